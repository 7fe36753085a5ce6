/*
 * Wraps a native handle that describes one change to a dynamic entity: whether the entity was
 * purged, and the observation received or purged. Each getter passes the handle to a static native
 * method and wraps any returned handle in a new observation wrapper. disposeInner releases the
 * handle once, whichever of dispose, close or finalize gets there first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityChangedInfo implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Guards teardown so nativeDestroy runs at most once across dispose, close and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * A zero handle gives null; otherwise the wrapper adopts the handle, which the caller must
     * dispose or leave to finalize.
     */
    public static CoreDynamicEntityChangedInfo createCoreDynamicEntityChangedInfoFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreDynamicEntityChangedInfo obj = new CoreDynamicEntityChangedInfo();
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
            // After teardown getHandle returns 0, which is what later getter calls pass to the
            // native side.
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
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityChangedInfo.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public boolean getDynamicEntityPurged() {
        return nativeGetDynamicEntityPurged(getHandle());
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreDynamicEntityObservation getPurgedObservation() {
        // Each call builds a new wrapper around the returned handle, and that wrapper is disposed
        // separately from this object.
        return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetPurgedObservation(getHandle()));
    }

    public CoreDynamicEntityObservation getReceivedObservation() {
        return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetReceivedObservation(getHandle()));
    }

    public static native void nativeDestroy(long handle);

    private static native boolean nativeGetDynamicEntityPurged(long handle);

    private static native long nativeGetPurgedObservation(long handle);

    private static native long nativeGetReceivedObservation(long handle);
    
    public CoreDynamicEntityChangedInfo() {
        // Use a factory method to construct
    }
}
