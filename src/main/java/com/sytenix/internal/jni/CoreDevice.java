/*
 * Holds a native device handle created by createOGL and frees it once, on close or dispose.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDevice implements Closeable {
    private final AtomicBoolean mDisposed;
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private static native long nativeCreateOGL();

    public static native void nativeDestroy(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Allocates nothing, and the handle stays 0 until createCoreDeviceFromHandle sets it.
     */
    public CoreDevice() {
        this.mDisposed = new AtomicBoolean(false);
    }

    public long getHandle() {
        return this.mHandle;
    }

    /**
     * A 0 handle returns null; otherwise the wrapper takes ownership of the handle.
     */
    public static CoreDevice createCoreDeviceFromHandle(long nativeHandle) {
        CoreDevice object = null;
        if (nativeHandle != 0) {
            object = new CoreDevice();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
        }
        return object;
    }

    /**
     * Returns null if the native call yields handle 0.
     */
    public static CoreDevice createOGL() {
        return createCoreDeviceFromHandle(nativeCreateOGL());
    }

    /**
     * This class defines no finalizer, so the handle is released only when close or dispose is
     * called, and compareAndSet turns repeat calls into no-ops.
     */
    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            this.mHandle = 0;
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }
}
