/*
 * Wraps a native drawing-info object, held as a long handle, and exposes read-only queries on it.
 * Instances come from createCoreDrawingInfoFromHandle, which adopts the handle. Each getter passes
 * that handle to a static native method and wraps any returned handle in another wrapper. dispose,
 * close and finalize all go through disposeInner, which releases the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDrawingInfo implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Set by the first teardown, so later dispose, close or finalize calls do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is first initialized, so it comes before any native method of this
        // class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * A zero handle yields null rather than a wrapper; otherwise the returned object takes over
     * the handle and releases it on disposal.
     */
    public static CoreDrawingInfo createCoreDrawingInfoFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreDrawingInfo obj = new CoreDrawingInfo();
        if (obj.mHandle != 0) {
            nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }

    private void disposeInner() {
        // compareAndSet lets exactly one caller through: after dispose(), a later close() or
        // finalize() sees true and skips nativeDestroy, so the handle is destroyed only once.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes getHandle return 0 after disposal, and later getters
            // forward that 0.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreDrawingInfo.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The returned array wraps its own handle and is disposed apart from this object.
     */
    public CoreArray getLabelingInfo() {
        return CoreArray.createFromHandle(nativeGetLabelingInfo(getHandle()));
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public boolean getScaleSymbols() {
        return nativeGetScaleSymbols(getHandle());
    }

    public boolean getShowLabels() {
        return nativeGetShowLabels(getHandle());
    }

    public double getTransparency() {
        return nativeGetTransparency(getHandle());
    }

    public static native void nativeDestroy(long handle);

    private static native long nativeGetLabelingInfo(long handle);

    private static native long nativeGetRenderer(long handle);

    private static native boolean nativeGetScaleSymbols(long handle);

    private static native boolean nativeGetShowLabels(long handle);

    private static native double nativeGetTransparency(long handle);
    
    public CoreDrawingInfo() {
        // Use a factory method to construct
    }
}
