/*
 * Wraps a native asynchronous task handle. Callers can cancel it, poll whether it is done or
 * canceled, block with waitNative, fetch the result element or error, and register one completion
 * listener. The listener is held weakly and is reached from native code through a weak global
 * reference helper, which is created lazily for this object. onTaskCompleted is the entry point
 * that forwards completion to that listener. Disposal runs once and tears down the callback and
 * the helper before it destroys the task handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTask implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean();
    public static CoreTask createCoreTaskFromHandle(long handle) {
        if(handle == 0) return null;
        CoreTask result = new CoreTask();
        if(result.getHandle() != 0) {
            nativeDestroy(result.getHandle());
        }
        result.mHandle = handle;
        return result;
    }

    /**
     * Native registration handle of the current completion callback; 0 means none is registered.
     */
    private long mTaskCompletedCallbackHandle;
    /**
     * Weak, so the task does not keep the listener alive: if the caller drops its own reference,
     * completions are silently skipped.
     */
    private WeakReference<CoreCompletedCallbackListener> mTaskCompletedCallbackListener;

    private void disposeCallbacks() {
        disposeTaskCompletedCallback();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {

            // The callback is unregistered first because that native call needs mHandle, which is
            // zeroed below.
            disposeCallbacks();

            if(mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            // Call the native delete method
            // Protect from being called more than once
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    public void close()
    {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Call the internal dispose to clean mHandle
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreTask.class.getSimpleName() + ".\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreTask() {}

    public static native void nativeDestroy(long handle);

    public boolean cancel()
    {
        return nativeCancel(getHandle());
    }
    private static native boolean nativeCancel(long handle);

    public CoreElement get()
    {
        return CoreElement.createCoreElementFromHandle(nativeGet(getHandle()));
    }
    private static native long nativeGet(long handle);

    public CoreError getError()
    {
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }
    private static native long nativeGetError(long handle);

    public boolean isCanceled()
    {
        return nativeIsCanceled(getHandle());
    }
    private static native boolean nativeIsCanceled(long handle);

    public boolean isDone()
    {
        return nativeIsDone(getHandle());
    }
    private static native boolean nativeIsDone(long handle);

    public CoreTaskStatus waitNative()
    {
        // Maps the native status code through CoreTaskStatus.fromValue, so for example 1 becomes
        // CANCELED.
        return CoreTaskStatus.fromValue(nativeWait(getHandle()));
    }
    private static native int nativeWait(long handle);

    public void onTaskCompleted() {
        // Both an unset listener and one that has already been collected give null, in which case
        // nothing happens.
        CoreCompletedCallbackListener taskCompletedCallbackListener = mTaskCompletedCallbackListener != null ? mTaskCompletedCallbackListener.get() : null;
        if(taskCompletedCallbackListener != null) taskCompletedCallbackListener.completed();
    }

    private void disposeTaskCompletedCallback() {
        // Does nothing when no callback is registered; otherwise it unregisters the callback
        // natively and forgets the listener.
        if(mTaskCompletedCallbackHandle != 0) {
            nativeDestroyTaskTaskCompletedCallback(mHandle, mTaskCompletedCallbackHandle);
            mTaskCompletedCallbackHandle = 0;
            mTaskCompletedCallbackListener = null;
        }
    }

    private static native void nativeDestroyTaskTaskCompletedCallback(long handle, long taskCompletedCallbackHandle);

    public void setTaskCompletedCallback(CoreCompletedCallbackListener listener) {
        // Invalidate the current taskCompletedCallback
        disposeTaskCompletedCallback();

        if (listener != null) {
            mTaskCompletedCallbackListener = new WeakReference<>(listener);

            // The helper is created once and reused for later registrations; disposeInner destroys
            // it.
            if(mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mTaskCompletedCallbackHandle = nativeSetTaskCompletedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetTaskCompletedCallback(long handle, long weakGlobalReferenceHelperHandle);

    public long getHandle() {
        return mHandle;
    }

}
