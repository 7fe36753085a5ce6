/*
 * Wraps a native feature handle kept in the inherited mHandle and forwards each operation to a
 * static native method, turning returned handles into wrapper objects through their
 * createXFromHandle factories. Three optional callbacks (done loading, load status changed,
 * request required) are registered with native code through the set…Callback methods. These keep
 * the listener only as a WeakReference and pass a weak global reference helper for this object;
 * native code later calls the public on… methods, which look the listener up again. Each callback
 * owns a native handle that must be destroyed before a new one is set and before the feature is
 * disposed, so dispose and finalize both run disposeInner once and then hand over to the
 * superclass.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISFeature extends CoreFeature implements CoreLoadable {
    /**
     * Guards disposeInner so callback teardown runs at most once, even when dispose and finalize
     * both run or race on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Native handles of the registered callbacks; 0 means none is registered, and the dispose
     * helpers check for that before destroying anything.
     */
    private long mDoneLoadingCallbackHandle;
    private long mLoadStatusChangedCallbackHandle;
    private long mRequestRequiredCallbackHandle;

    /**
     * Listeners are held weakly, so a listener that is garbage collected stops receiving events
     * without any error; callers must keep their own strong reference.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Private so instances come only from createCoreArcGISFeatureFromHandle.
     */
    private CoreArcGISFeature() {
    }

    /**
     * Wraps a native handle in a new instance.
     *
     * @param handle a native handle.
     * @return a new, non-null instance or null if handle value is 0.
     */
    public static CoreArcGISFeature createCoreArcGISFeatureFromHandle(long handle) {
        // A 0 handle yields null rather than a wrapper around nothing.
        if (handle != 0) {
            CoreArcGISFeature instance = new CoreArcGISFeature();
            // If the superclass constructor left a handle on the new instance, it is destroyed
            // here so that replacing it with the given handle does not leak it.
            if (instance.mHandle != 0) {
                CoreFeature.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }


    /**
     * Each helper destroys only its own callback and resets its own fields, so their order does
     * not matter.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            // Destroying needs both the feature handle and the callback handle, so it must run
            // while mHandle is still set; dispose runs disposeInner before super.dispose for this
            // reason.
            nativeDestroyArcGISFeatureDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            // Zeroing the handle makes a repeat call a no-op, which setDoneLoadingCallback relies
            // on when it clears before registering.
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false/* expected */, true /* new */)) {
            disposeCallbacks();
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyArcGISFeatureLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyArcGISFeatureRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }




    /**
     * The native call returns a task handle that CoreTask wraps; the attachment bytes go to native
     * code as the Java array.
     */
    public CoreTask addAttachment(String name, String contentType, byte[] data) {
        return CoreTask.createCoreTaskFromHandle(nativeAddAttachment(getHandle(), name, contentType, data));
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreTask deleteAttachment(CoreAttachment attachment) {
        // A null attachment is passed to native code as handle 0; the other methods that take
        // wrapper objects treat null the same way.
        return CoreTask.createCoreTaskFromHandle(nativeDeleteAttachment(getHandle(), attachment != null ? attachment.getHandle() : 0));
    }

    public CoreTask deleteAttachments(CoreVector attachments) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteAttachments(getHandle(), attachments != null ? attachments.getHandle() : 0));
    }

    @Override
    public void dispose() {
        // The finally block makes super.dispose run even if destroying a callback throws.
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    public CoreTask fetchAttachments() {
        return CoreTask.createCoreTaskFromHandle(nativeFetchAttachments(getHandle()));
    }

    @Override
    public void finalize() throws Throwable {
        // Exceptions from callback teardown are printed and swallowed, so super.finalize still
        // runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISFeature.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public boolean getCanEditAttachments() {
        return nativeGetCanEditAttachments(getHandle());
    }



    public boolean getCanUpdateGeometry() {
        return nativeGetCanUpdateGeometry(getHandle());
    }

    public CoreFeatureSubtype getFeatureSubtype() {
        return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetFeatureSubtype(getHandle()));
    }

    // Interface CoreLoadable
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public void load() {
        nativeLoad(getHandle());
    }


    // Dispatches the done-loading callback to the registered listener.
    public void onDoneLoading(long errorHandle) {
        // The error wrapper is built before the listener lookup so it can be disposed here when no
        // live listener takes it.
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        // The field is read into a local once, so a concurrent set or dispose that nulls it cannot
        // slip in between the null check and get().
        WeakReference<CoreDoneLoadingCallbackListener> wr = mDoneLoadingCallbackListener;
        CoreDoneLoadingCallbackListener l = wr != null ? wr.get() : null;
        if (l != null) {
            l.doneLoading(error);
        } else {
            // When a listener exists, the error is handed to it and is not disposed here.
            if (error != null) {
                error.dispose();
            }
        }
    }

    // Dispatches the load-status-changed callback to the registered listener.
    public void onLoadStatusChanged(int newLoadStatusValue) {
        WeakReference<CoreLoadStatusChangedCallbackListener> wr = mLoadStatusChangedCallbackListener;
        CoreLoadStatusChangedCallbackListener l = wr != null ? wr.get() : null;
        // The int status is mapped through CoreLoadStatus.fromValue only when a listener is alive
        // to receive it.
        if (l != null)
            l.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatusValue));
    }

    // Dispatches the request-required callback to the registered listener.
    public void onRequestRequired(long requestHandle) {
        // Same pattern as onDoneLoading: the request is disposed here only if no listener receives
        // it.
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        WeakReference<CoreRequestRequiredCallbackListener> wr = mRequestRequiredCallbackListener;
        CoreRequestRequiredCallbackListener l = wr != null ? wr.get() : null;
        if (l != null) {
            l.requestRequired(request);
        } else {
            if (request != null) {
                request.dispose();
            }
        }
    }

    // End Interface CoreLoadable

    public boolean refreshObjectId() {
        return nativeRefreshObjectId(getHandle());
    }

    public void relateFeature(CoreArcGISFeature featureToRelate) {
        nativeRelateFeature(getHandle(), featureToRelate != null ? featureToRelate.getHandle() : 0);
    }

    public void relateFeatureWithRelationshipInfo(CoreArcGISFeature featureToRelate, CoreRelationshipInfo info) {
        nativeRelateFeatureWithRelationshipInfo(getHandle(), featureToRelate != null ? featureToRelate.getHandle() : 0, info != null ? info.getHandle() : 0);
    }


    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    // Interface CoreLoadable
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // The previous callback is torn down first, so each feature has at most one native
        // done-loading callback.
        disposeDoneLoadingCallback();
        // A null listener only clears the existing callback.
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The helper is created lazily, once, and shared by all three callbacks.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    // End Interface CoreLoadable

    public void unrelateFeature(CoreArcGISFeature featureToUnrelate) {
        nativeUnrelateFeature(getHandle(), featureToUnrelate != null ? featureToUnrelate.getHandle() : 0);
    }

    public CoreTask updateAttachment(CoreAttachment attachment, String editedFileName, String contentType, byte[] editedAttachmentData) {
        return CoreTask.createCoreTaskFromHandle(nativeUpdateAttachment(getHandle(), attachment != null ? attachment.getHandle() : 0, editedFileName, contentType, editedAttachmentData));
    }

    // Begin Native Methods

    private static native long nativeAddAttachment(long handle, String fileName, String contentType, byte[] data);
    /**
     * Each static native method receives the feature handle explicitly; long results are handles
     * passed on to wrapper factories.
     */
    private static native void nativeCancelLoad(long handle);
    private static native long nativeDeleteAttachment(long handle, long attachment);
    private static native long nativeDeleteAttachments(long handle, long attachments);
    private static native void nativeDestroyArcGISFeatureDoneLoadingCallback(long handle, long doneLoadingCallbackHandle);
    private static native void nativeDestroyArcGISFeatureLoadStatusChangedCallback(long handle, long loadStatusChangedCallbackHandle);
    private static native void nativeDestroyArcGISFeatureRequestRequiredCallback(long handle, long requestRequiredCallbackHandle);
    private static native long nativeFetchAttachments(long handle);
    private static native boolean nativeGetCanEditAttachments(long handle);
   private static native boolean nativeGetCanUpdateGeometry(long handle);
    private static native long nativeGetFeatureSubtype(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native boolean nativeRefreshObjectId(long handle);
    private static native void nativeRelateFeature(long handle, long featureToRelate);
    private static native void nativeRelateFeatureWithRelationshipInfo(long handle, long featureToRelate, long info);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, long listener);
    private static native long nativeSetLoadStatusChangedCallback(long handle, long listener);
    private static native long nativeSetRequestRequiredCallback(long handle, long listener);
    private static native void nativeUnrelateFeature(long handle, long featureToUnrelatate);
    private static native long nativeUpdateAttachment(long handle, long arcGISAttachment, String editedFileName, String contentType, byte[] editedAttachmentData);
}
