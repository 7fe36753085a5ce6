/*
 * Holds the settings for producing a chart image: size, screen scale, style and whether a legend
 * is generated. Every getter and setter forwards to a native method with the handle, so values
 * live only on the native side. The Java wrapper keeps nothing but the handle and its disposed
 * flag. Width and height are fixed at construction, with no setters, and disposal via close,
 * dispose or the finalizer destroys the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps the parameters used for creating the chart image.
 */
public class CoreChartImageParameters implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreChartImageParameters() {
        // Leaves the handle at 0 for createCoreChartImageParametersFromHandle to fill in.
        mHandle = 0;
    }

    public CoreChartImageParameters(int width, int height) {
        // Size is set only here; width and height go to native without any check on the Java side.
        mHandle = nativeCreateWithSize(width, height);
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    @Override
    public void close() {
        dispose();
    }

    public static CoreChartImageParameters createCoreChartImageParametersFromHandle(long binaryHandle) {
        if (binaryHandle != 0) {
            CoreChartImageParameters out = new CoreChartImageParameters();
            if (out.mHandle != 0) {
                CoreChartImageParameters.nativeDestroy(out.mHandle);
            }
            out.mHandle = binaryHandle;
            return out;
        } else
            return null;
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet guards against a second native destroy from repeated or concurrent
        // disposal.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                CoreChartImageParameters.nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreChartImageParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public boolean getGenerateLegend() {
        return nativeGetGenerateLegend(getHandle());
    }

    public long getHandle() {
        return mHandle;
    }

    public int getHeight() {
        return nativeGetHeight(getHandle());
    }

    public float getScreenScale() {
        return nativeGetScreenScale(getHandle());
    }

    public CoreChartImageStyle getStyle() {
        // Native returns an int code, which is mapped back through CoreChartImageStyle.fromValue;
        // for example, 2 becomes DARK.
        return CoreChartImageStyle.fromValue(nativeGetStyle(getHandle()));
    }

    public int getWidth() {
        return nativeGetWidth(getHandle());
    }

    public void setGenerateLegend( boolean  value) {
        nativeSetGenerateLegend(getHandle(),  value);
    }

    public void setScreenScale( float  value) {
        // The float scale is passed straight through with no range check on the Java side.
        nativeSetScreenScale(getHandle(),  value);
    }

    public void setStyle(CoreChartImageStyle value) {
        // Only the enum's integer code crosses to native, so a null style throws
        // NullPointerException here before any native call.
        nativeSetStyle(getHandle(), value.getValue());
    }

    private static native long nativeCreateWithSize(int width,  int height);

    public static native void nativeDestroy(long handle);

    private static native boolean nativeGetGenerateLegend(long handle);

    private static native int nativeGetHeight(long handle);

    private static native float nativeGetScreenScale(long handle);

    private static native int nativeGetStyle(long handle);

    private static native int nativeGetWidth(long handle);

    private static native void nativeSetGenerateLegend(long handle,  boolean value);

    private static native void nativeSetScreenScale(long handle,  float value);

    private static native void nativeSetStyle(long handle,  int value);
}
