/*
 * Holds a native byte buffer by handle and exposes its contents and size. Instances come from
 * createCoreByteArrayFromHandle, since the public constructor leaves the handle at 0. Disposal via
 * close, dispose or the finalizer destroys the handle once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreByteArray implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }
    
    public CoreByteArray() {
        mHandle = 0;
    }
    
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    @Override
    public void close() {
        dispose();
    }
    
    public static CoreByteArray createCoreByteArrayFromHandle(long binaryHandle) {
        // A zero handle means there is no native array, so null is returned instead of a wrapper.
        if (binaryHandle != 0) {
            CoreByteArray out = new CoreByteArray();
            if (out.mHandle != 0) {
                CoreByteArray.nativeDestroy(out.mHandle);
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
        // The atomic flag makes repeated or concurrent disposal destroy the handle only once.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                CoreByteArray.nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreByteArray.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public byte[] getByteArray() {
        // Contents are read through nativeGetByteArray on every call, using the current handle.
        return nativeGetByteArray(getHandle());
    }
    
    public long getHandle() {
        return mHandle;
    }
    
    public long getSize() {
        return nativeGetSize(getHandle());
    }

    public static native void nativeDestroy(long handle);

    private static native byte[] nativeGetByteArray(long handle);

    private static native long nativeGetSize(long handle);
}
