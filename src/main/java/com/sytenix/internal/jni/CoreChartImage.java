/*
 * Wraps a native chart image result by handle and hands out its image as a CoreImage wrapper.
 * Instances come from createCoreChartImageFromHandle, since the public constructor leaves the
 * handle at 0. They are freed once through disposeInner, whether by close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A chart image and the corresponding legend image.
 */
public class CoreChartImage implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreChartImage() {
        mHandle = 0;
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    @Override
    public void close() {
        dispose();
    }

    public static CoreChartImage createCoreChartImageFromHandle(long binaryHandle) {
        // A zero handle yields null instead of an empty wrapper.
        if (binaryHandle != 0) {
            CoreChartImage out = new CoreChartImage();
            if (out.mHandle != 0) {
                CoreChartImage.nativeDestroy(out.mHandle);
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
        // Only the first disposal call passes compareAndSet, so the native destroy cannot run
        // twice.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                CoreChartImage.nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreChartImage.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreImage getImage() {
        // Each call builds a new CoreImage wrapper with its own handle to dispose, or returns null
        // when native returns 0.
        return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
    }

    public static native void nativeDestroy(long handle);

    private static native long nativeGetImage(long handle);
}
