/*
 * Wraps a native response handle given to createCoreClientResponseFromHandle. getResponse returns
 * its payload as a plain Java Object, and getData wraps its bytes in a CoreByteArray. The no-arg
 * constructor leaves the handle at 0, so an instance refers to a native object only after the
 * factory assigns one.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClientResponse implements Closeable {
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    public CoreClientResponse() {
    }

    static {
        ArcGISEnvironment.initialize();
    }

    private static native Object nativeGetResponse(long handle);

    private static native long nativeGetData(long handle);

    public static native void nativeDestroy(long handle);

    /**
     * Handle 0 returns null; a nonzero handle is owned by the returned wrapper and freed when that
     * wrapper is disposed.
     */
    public static CoreClientResponse createCoreClientResponseFromHandle(long handle) {
        CoreClientResponse result;
        if (handle != 0L) {
            result = new CoreClientResponse();
            if (result.mHandle != 0L) nativeDestroy(result.mHandle);
            result.mHandle = handle;
        } else {
            result = null;
        }
        return result;
    }

    public Object getResponse() {
        return nativeGetResponse(getHandle());
    }

    public CoreByteArray getData() {
        return CoreByteArray.createCoreByteArrayFromHandle(nativeGetData(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet limits nativeDestroy to one call even if dispose and the finalizer race.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0L) {
                nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClientResponse.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
}
