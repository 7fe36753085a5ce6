/*
 * Wraps a native handle from which the linked dynamic entity can be read; the handle is released
 * once through disposeInner on dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityInfo implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * A zero handle returns null; otherwise the new wrapper adopts the handle.
     */
    public static CoreDynamicEntityInfo createCoreDynamicEntityInfoFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreDynamicEntityInfo obj = new CoreDynamicEntityInfo();
        if (obj.mHandle != 0) {
            nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }

    private void disposeInner() {
        // compareAndSet makes sure only the first teardown call reaches nativeDestroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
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
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityInfo.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public CoreDynamicEntity getDynamicEntity() {
        // Each call builds a new CoreDynamicEntity wrapper with no change listener set, and that
        // wrapper is disposed apart from this object.
        return CoreDynamicEntity.createCoreDynamicEntityFromHandle(nativeGetDynamicEntity(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public static native void nativeDestroy(long handle);

    private static native long nativeGetDynamicEntity(long handle);
    
    public CoreDynamicEntityInfo() {
        // Use a factory method to construct
    }

}
