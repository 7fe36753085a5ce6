/*
 * Wraps a native observation-info handle whose only content exposed here is an observation,
 * fetched by getObservation. It owns the handle: close, dispose and finalize each go through
 * disposeInner, which destroys the handle once and zeroes mHandle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityObservationInfo implements Closeable {
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    public static native void nativeDestroy(long nativeHandle);

    private static native long nativeGetObservation(long nativeHandle);

    public static CoreDynamicEntityObservationInfo createCoreDynamicEntityObservationInfoFromHandle(long handle) {
        CoreDynamicEntityObservationInfo instance = null;
        if (handle != 0L) {
            instance = new CoreDynamicEntityObservationInfo();
            if (instance.mHandle != 0L) {
                CoreDynamicEntityObservationInfo.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }
        return instance;
    }

    private void disposeInner() {
        // The atomic flag makes a second dispose, or a finalize after close, do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreDynamicEntityObservationInfo.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityObservationInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns null when native code gives back 0, because the observation factory maps 0 to null;
     * otherwise it returns a wrapper that destroys that handle on its own dispose.
     */
    public CoreDynamicEntityObservation getObservation() {
        return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(CoreDynamicEntityObservationInfo.nativeGetObservation(getHandle()));
    }

    static {
        ArcGISEnvironment.initialize();
    }
}
