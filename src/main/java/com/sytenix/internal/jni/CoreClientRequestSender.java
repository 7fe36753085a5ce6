/*
 * Sends native requests through two static methods and returns each one as a CoreTask wrapping the
 * handle that native code returns. One method takes a URL and an authentication mode; the other
 * takes a URL and a destination string. Instances only hold a native handle adopted by the factory
 * method, with the same once-only disposal as the other wrappers.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClientRequestSender implements Closeable {
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    /**
     * Allocates nothing, so mHandle stays 0 and the factory's destroy check is skipped.
     */
    public CoreClientRequestSender() {
    }

    static {
        ArcGISEnvironment.initialize();
    }

    private static native long nativeSendRequestAsync(String url, int authenticationMode, Object extension);

    private static native long nativeSendFileRequestAsync(String url, String destination, Object extension);

    public static native void nativeDestroy(long handle);

    public static CoreClientRequestSender createCoreClientRequestSenderFromHandle(long handle) {
        CoreClientRequestSender result;
        if (handle != 0L) {
            result = new CoreClientRequestSender();
            if (result.mHandle != 0L) nativeDestroy(result.mHandle);
            result.mHandle = handle;
        } else {
            result = null;
        }
        return result;
    }

    public static CoreTask sendRequestAsync(String url, CoreArcGISAuthenticationMode authenticationMode, Object extension) {
        // authenticationMode must not be null, since its int value is read here; extension is
        // passed to native code as an arbitrary Object.
        return CoreTask.createCoreTaskFromHandle(nativeSendRequestAsync(url, authenticationMode.getValue(), extension));
    }

    public static CoreTask sendFileRequestAsync(String url, String destination, Object extension) {
        return CoreTask.createCoreTaskFromHandle(nativeSendFileRequestAsync(url, destination, extension));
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
        // Only the first of dispose, close or finalize reaches nativeDestroy.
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
            System.err.println("Error - exception thrown in finalizer of CoreClientRequestSender.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
}
