package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds at most one isPaused-changed callback. The listener is only weakly referenced, so the
 * caller must keep it reachable or notifications stop silently.
 */
public class CoreFileRequest extends CoreRequest {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private WeakReference<CoreIsPausedChangedCallbackListener> mIsPausedChangedCallbackListener;
    private long mIsPausedChangedCallbackHandle;
    private static native void nativeDestroyFileRequestIsPausedChangedCallback(long nativeHandle, long callbackHandle);
    private static native byte[] nativeGetFilePath(long handle);
    private static native boolean nativeGetIsPaused(long handle);
    private static native byte[] nativeGetPersistentRequestId(long handle);
    private static native void nativeSetCurrentBytesReceived(long handle, long currentBytesReceived);
    private static native long nativeSetIsPausedChangedCallback(long nativeHandle, long helperHandle);
    private static native void nativeSetPersistentRequestId(long handle, String persistentRequestId);
    private static native void nativeSetTotalBytesToReceive(long handle, long totalBytesToReceive);


    private CoreFileRequest() {
    }

    /**
     * Wraps an existing native handle and returns null for 0. A handle already held by the new
     * object is destroyed before it is replaced.
     */
    public static CoreFileRequest createCoreFileRequestFromHandle(long handle) {
        if (handle != 0) {
            CoreFileRequest object = new CoreFileRequest();
            if (object.mHandle != 0) {
                CoreRequest.nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        }
        else {
            return null;
        }
    }

    /**
     * Dispose all registered callbacks.
     */
    private void disposeCallbacks() {
        disposeIsPausedChangedCallback();
    }

    /**
     * Disposes the callbacks of this object once.
     */
    private void disposeInner() {
        // compareAndSet makes callback teardown run once, even when dispose() and the finalizer
        // both reach it, possibly on different threads.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeIsPausedChangedCallback() {
        if (mIsPausedChangedCallbackHandle != 0) {
            // Uses mHandle directly. dispose() runs this before super.dispose(), while mHandle
            // still refers to the native request.
            nativeDestroyFileRequestIsPausedChangedCallback(mHandle, mIsPausedChangedCallbackHandle);
            mIsPausedChangedCallbackHandle = 0;
            mIsPausedChangedCallbackListener = null;
        }
    }

    /**
     * Disposes the callbacks, then the base object.
     */
    @Override
    public void dispose() {
        try {
            // Callbacks go first and the base object second. The finally block still disposes the
            // base object if callback teardown throws.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    /**
     * Called by Java's GC when running finalizers.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            // Exceptions are logged rather than propagated, and super.finalize() still runs.
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFileRequest.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public String getFilePath() {
        byte[] nativeArray = nativeGetFilePath(getHandle());
        return nativeArray != null ? new String(nativeArray, StandardCharsets.UTF_8) : null;
    }

    /**
     * Whether the request is paused.
     */
    public boolean getIsPaused() {
        return nativeGetIsPaused(getHandle());
    }

    /**
     * The persistent ID of the request.
     */
    public String getPersistentRequestId() {
        byte[] nativeArray = nativeGetPersistentRequestId(getHandle());
        return nativeArray != null ? new String(nativeArray, StandardCharsets.UTF_8) : null;
    }

    /**
     * Called by native code to notify a listener that the value has changed. This should not be called directly.
     */
    public void onIsPausedChanged() {
        // If the listener has been collected, the notification is dropped.
        CoreIsPausedChangedCallbackListener callbackListener = (mIsPausedChangedCallbackListener != null) ? mIsPausedChangedCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.isPausedChanged();
        }
    }

    /**
     * The client implementation should call this method to track the progress of the download in bytes.
     */
    public void setCurrentBytesReceived(long currentBytesReceived) {
        nativeSetCurrentBytesReceived(getHandle(), currentBytesReceived);
    }

    /**
     * Add a callback listener that will be invoked when the value changes. Only one callback
     may be set at one time.
     */
    public void setIsPausedChangedCallback(CoreIsPausedChangedCallbackListener listener) {
        // Any previous native callback is released first, so passing null simply removes the
        // current one.
        disposeIsPausedChangedCallback();

        if (listener != null) {
            mIsPausedChangedCallbackListener = new WeakReference<>(listener);
            // The helper is created once and reused for later registrations.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The stored handle lets disposeIsPausedChangedCallback release it later. A value of 0
            // means no callback is registered.
            mIsPausedChangedCallbackHandle = nativeSetIsPausedChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setPersistentRequestId(String persistentRequestId) {
        nativeSetPersistentRequestId(getHandle(), persistentRequestId);
    }

    /**
     * The client implementation should call this method to let the reporter know the total byte it must download.
     */
    public void setTotalBytesToReceive(long totalBytesToReceive) {
        nativeSetTotalBytesToReceive(getHandle(), totalBytesToReceive);
    }
}
