/*
 * Wraps a native picture marker symbol layer through the inherited handle, exposing its image, URI
 * and tint color and driving loading with load, retry and cancel. Three optional callbacks are
 * registered natively through one shared weak global reference helper, and each keeps a
 * registration id and a weakly held listener so the layer does not keep listeners alive. The on*
 * methods wrap incoming native handles or status codes and hand them to a still-reachable
 * listener, and otherwise dispose what they created. An atomic flag makes dispose and finalize
 * unregister the callbacks at most once before the base class cleanup runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePictureMarkerSymbolLayer extends com.sytenix.internal.jni.CoreMarkerSymbolLayer implements com.sytenix.internal.jni.CoreLoadable {
    /**
     * A value of 0 means no done-loading callback is registered; the two pairs that follow use the
     * same convention.
     */
    private long mDoneLoadingCallbackHandle;
    private WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    /**
     * Set by the first disposeInner call so later dispose or finalize calls skip callback
     * teardown.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CorePictureMarkerSymbolLayer(com.sytenix.internal.jni.CoreImage image) {
        // A null image becomes handle 0 for the native constructor.
        mHandle = nativeCreateWithImage(image != null ? image.getHandle() : 0);
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Takes a native handle wraps it within a new instance of this class.This method should be used with care, by someone who knows what they are doing.Ownership of the native handle is is taken from the caller.
     */
    public static com.sytenix.internal.jni.CorePictureMarkerSymbolLayer createCorePictureMarkerSymbolLayerFromHandle(
            long handle) {
        // A zero handle returns null instead of building an empty wrapper.
        if (handle != 0) {
            com.sytenix.internal.jni.CorePictureMarkerSymbolLayer instance = new com.sytenix.internal.jni.CorePictureMarkerSymbolLayer();
            // The private no-arg constructor allocates nothing itself, so this destroy only
            // happens if the base construction left a non-zero handle.
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    /**
     * Each helper tests its own id, so only registered callbacks reach native code.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // Clearing the id and listener after unregistering makes repeated calls harmless.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyPictureMarkerSymbolLayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeInner() {
        // Only the thread that swaps false to true runs teardown, so finalize after an explicit
        // dispose does nothing here.
        if (mDisposed.compareAndSet(false /* expected boolean value */, true /* new boolean value to set */)) {
            disposeCallbacks();
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyPictureMarkerSymbolLayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyPictureMarkerSymbolLayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    public void dispose() {
        try {
            // finally guarantees super.dispose runs even if unregistering throws, and it always
            // runs after the callbacks are gone.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Exceptions are logged, not propagated, so super.finalize in the finally block is
            // still reached.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePictureMarkerSymbolLayer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public com.sytenix.internal.jni.CoreImage getImage() {
        return com.sytenix.internal.jni.CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
    }

    @Override
    public com.sytenix.internal.jni.CoreError getLoadError() {
        return com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public com.sytenix.internal.jni.CoreLoadStatus getLoadStatus() {
        return com.sytenix.internal.jni.CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public com.sytenix.internal.jni.CoreColor getTintColor() {
        return com.sytenix.internal.jni.CoreColor.createFromHandle(nativeGetTintColor(getHandle()));
    }

    public String getURI() {
        // The URI arrives as UTF-8 bytes and a null array maps to a null string.
        byte[] _uRI = nativeGetURI(getHandle());
        if (_uRI != null) {
            // Convert from UTF8
            return new String(_uRI, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    public void onDoneLoading(long error) {
        // The error wrapper is built up front and is owned by the listener if one exists, and
        // otherwise it is disposed below.
        com.sytenix.internal.jni.CoreError nonNullError = com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(error);
        // A single read of the field guards against a concurrent setter clearing it between the
        // check and the call.
        WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener> localWeakRef = mDoneLoadingCallbackListener;
        com.sytenix.internal.jni.CoreDoneLoadingCallbackListener listener = localWeakRef != null ? localWeakRef.get() : null;
        if (listener != null) {
            listener.doneLoading(nonNullError);
        } else {
            if (nonNullError != null) {
                nonNullError.dispose();
            }
        }
    }

    public void onLoadStatusChanged(int newStatus) {
        WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener> localWeakRef = mLoadStatusChangedCallbackListener;
        com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener listener = localWeakRef != null ? localWeakRef.get() : null;
        if (listener != null) {
            // Status codes are converted only when a live listener exists.
            listener.loadStatusChanged(com.sytenix.internal.jni.CoreLoadStatus.fromValue(newStatus));
        }
    }

    public void onRequestRequired(long request) {
        // The request wrapper follows the same rule: it is handed to the listener or disposed
        // here, never dropped.
        com.sytenix.internal.jni.CoreRequest nonNullRequest = com.sytenix.internal.jni.CoreRequest.createFromHandle(request);
        WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener> localWeakRef = mRequestRequiredCallbackListener;
        com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener = localWeakRef != null ? localWeakRef.get() : null;
        if (listener != null) {
            listener.requestRequired(nonNullRequest);
        } else {
            if (nonNullRequest != null) {
                nonNullRequest.dispose();
            }
        }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(
            com.sytenix.internal.jni.CoreDoneLoadingCallbackListener listener) {
        // Clearing the previous registration first means a second call replaces the listener
        // rather than adding one, and null just removes it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener>(listener);
            // The weak global reference helper is made on first need and shared by all three
            // callback kinds.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The id is stored so disposeDoneLoadingCallback can unregister this exact
            // registration.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(
            com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(
            com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setTintColor(com.sytenix.internal.jni.CoreColor color) {
        // A null color is sent to native code as handle 0.
        nativeSetTintColor(getHandle(), color != null ? color.getHandle() : 0);
    }

    /**
     * Allocates no native object, leaving the handle to be set by
     * createCorePictureMarkerSymbolLayerFromHandle.
     */
    private CorePictureMarkerSymbolLayer() {
    }

    public CorePictureMarkerSymbolLayer(String uri) {
        mHandle = nativeCreateWithURI(uri);
    }

    private static native void nativeCancelLoad(long handle);

    private static native long nativeCreateWithImage(long handle);

    private static native long nativeCreateWithURI(String uRI);

    private static native void nativeDestroyPictureMarkerSymbolLayerDoneLoadingCallback(long object,
                                                                                       long id);

    private static native void nativeDestroyPictureMarkerSymbolLayerLoadStatusChangedCallback(long object,
                                                                                              long id);

    private static native void nativeDestroyPictureMarkerSymbolLayerRequestRequiredCallback(long object,
                                                                                            long id);

    private static native long nativeGetImage(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetTintColor(long handle);

    private static native byte[] nativeGetURI(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long object, long weakGlobalReferenceHelper);

    private static native long nativeSetLoadStatusChangedCallback(long object, long weakGlobalReferenceHelper);

    private static native long nativeSetRequestRequiredCallback(long object, long weakGlobalReferenceHelper);

    private static native void nativeSetTintColor(long handle, long color);
}
