/*
 * Wraps a native set of purge limits for a dynamic entity data source: a maximum duration, a
 * maximum total observation count and a maximum count per track. Each getter and setter passes the
 * handle and value straight to a static native method, with no check or conversion in Java.
 * Instances come from the handle factory and are torn down once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityDataSourcePurgeOptions implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Set on the first teardown, so repeated dispose, close or finalize calls skip nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * A zero handle gives null; otherwise the wrapper adopts the handle.
     */
    public static CoreDynamicEntityDataSourcePurgeOptions createCoreDynamicEntityDataSourcePurgeOptionsFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreDynamicEntityDataSourcePurgeOptions obj = new CoreDynamicEntityDataSourcePurgeOptions();
        if (obj.mHandle != 0) {
            nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After teardown getHandle returns 0, and later getter or setter calls forward that 0.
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
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityDataSourcePurgeOptions.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public double getMaximumDuration() {
        return nativeGetMaximumDuration(getHandle());
    }

    /**
     * The total limit is a long, while the per-track limit is an int, so callers keep the
     * per-track value within int range.
     */
    public long getMaximumObservations() {
        return nativeGetMaximumObservations(getHandle());
    }

    public int getMaximumObservationsPerTrack() {
        return nativeGetMaximumObservationsPerTrack(getHandle());
    }

    public void setMaximumDuration(double maximumDuration) {
        // No range check is made here, so zero or negative values reach the native call as given.
        nativeSetMaximumDuration(getHandle(), maximumDuration);
    }

    public void setMaximumObservations(long maximumObservations) {
        nativeSetMaximumObservations(getHandle(), maximumObservations);
    }

    public void setMaximumObservationsPerTrack(int maximumObservationsPerTrack) {
        nativeSetMaximumObservationsPerTrack(getHandle(), maximumObservationsPerTrack);
    }

    public static native void nativeDestroy(long handle);

    private static native double nativeGetMaximumDuration(long handle);

    private static native long nativeGetMaximumObservations(long handle);

    private static native int nativeGetMaximumObservationsPerTrack(long handle);

    private static native void nativeSetMaximumDuration(long handle, double maximumDuration);

    private static native void nativeSetMaximumObservations(long handle, long maximumObservations);

    private static native void nativeSetMaximumObservationsPerTrack(long handle, int maximumObservationsPerTrack);
    
    public CoreDynamicEntityDataSourcePurgeOptions() {
        // Use a factory method to construct
    }
}
