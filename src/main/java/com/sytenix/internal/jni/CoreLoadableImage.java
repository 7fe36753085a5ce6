/*
 * Wraps a native loadable image, held through mHandle, and exposes its load lifecycle (load,
 * cancel, retry, status, error) along with its image and URI. Up to three event callbacks can be
 * registered. Each setter first removes any earlier registration for its slot, keeps the listener
 * only through a WeakReference, and passes the native side one weak global reference helper for
 * this object, which all three slots share. onDoneLoading, onLoadStatusChanged and
 * onRequestRequired take the raw event arguments, wrap them and forward them to the listener if it
 * is still reachable. dispose, close and the finalizer all lead to disposeInner, which runs at
 * most once and releases the callbacks, then the helper, then the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LoadableImage is a simple image that can be optionally loaded.
 * 
 */
public class CoreLoadableImage implements Closeable, CoreLoadable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * compareAndSet on this flag lets exactly one caller of disposeInner run the teardown, even if
     * dispose, close and the finalizer overlap.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * A native handle to listener invoked when load is done.
     */
    private long mDoneLoadingCallbackHandle;
    /**
     * Holds the value returned by nativeSetLoadStatusChangedCallback; 0 means nothing is
     * registered, and disposeLoadStatusChangedCallback relies on that to skip the native destroy.
     */
    private long mLoadStatusChangedCallbackHandle;
    /**
     * A native handle to listener invoked when a request is required.
     */
    private long mRequestRequiredCallbackHandle;
    /**
     * Created lazily by the first setter that receives a non-null listener, then reused by all
     * three slots; clearing a single callback leaves it in place, and only disposeInner releases
     * it.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Listeners are held weakly, so the caller must keep its own strong reference; once a listener
     * is collected, its events are dropped without notice.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Adopts an existing native handle and destroys it on dispose; a handle of 0 yields null. The
     * no-argument constructor leaves mHandle at 0, so the destroy branch is skipped here.
     */
    public static CoreLoadableImage createCoreLoadableImageFromHandle(long handle) {
        if (handle != 0) {
            CoreLoadableImage obj = new CoreLoadableImage();
            if (obj.mHandle != 0) {
                CoreLoadableImage.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    /**
     * Leaves mHandle at 0, so getHandle returns 0 until the factory assigns a handle.
     */
    public CoreLoadableImage() {
    }

    public CoreLoadableImage(CoreImage image) {
        // A null image reaches the native create as handle 0.
        mHandle = CoreLoadableImage.nativeCreateWithImage(image != null ? image.getHandle() : 0);
    }

    public CoreLoadableImage(String uri) {
        mHandle = CoreLoadableImage.nativeCreateWithURI(uri);
    }

    private static native long nativeCreateWithImage(long image);

    private static native long nativeCreateWithURI(String uri);

    /**
     * Each step is a no-op when its callback handle is already 0, so calling this twice is
     * harmless.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            // Passes mHandle, so this must run before disposeInner destroys the handle and sets it
            // to 0.
            nativeDestroyLoadableImageDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first because their destroy calls still need a valid mHandle;
            // the helper they reference is released next, and the handle last.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            // A wrapper that never received a handle keeps 0 here and skips the native destroy.
            if (getHandle() != 0) {
                CoreLoadableImage.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyLoadableImageLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyLoadableImageRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    public void cancelLoad() {
        CoreLoadableImage.nativeCancelLoad(getHandle());
    }

    private static native void nativeCancelLoad(long handle);

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finalize() throws Throwable {
        // Catching the exception turns a failed teardown into a logged message, and the finally
        // block makes sure super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLoadableImage.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public static native void nativeDestroy(long nativeHandle);

    private static native void nativeDestroyLoadableImageDoneLoadingCallback(long handle, long callbackHandle);

    private static native void nativeDestroyLoadableImageLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyLoadableImageRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Returns the native handle for this object, which may be 0 if the object has been disposed.
     * @return Native handle for this object.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns the image of the loadable image.
     * @return The Image.
     */
    public CoreImage getImage() {
        return CoreImage.createCoreImageFromHandle(CoreLoadableImage.nativeGetImage(getHandle()));
    }

    private static native long nativeGetImage(long handle);

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(CoreLoadableImage.nativeGetLoadError(getHandle()));
    }

    private static native long nativeGetLoadError(long handle);

    @Override
    public CoreLoadStatus getLoadStatus() {
        // fromValue throws for any code outside -1..3.
        return CoreLoadStatus.fromValue(CoreLoadableImage.nativeGetLoadStatus(getHandle()));
    }

    private static native int nativeGetLoadStatus(long handle);

    /**
     * The image's URI.
     *
     * @return URI or null if the image does not have one.
     */
    public String getURI() {
        // The native side returns the URI as UTF-8 bytes; null bytes give a null String, not an
        // empty one.
        byte[] bytes = CoreLoadableImage.nativeGetURI(getHandle());
        String str = null;
        if (bytes != null) {
            str = new String(bytes, StandardCharsets.UTF_8);
        }
        return str;
    }

    private static native byte[] nativeGetURI(long handle);

    @Override
    public void load() {
        CoreLoadableImage.nativeLoad(getHandle());
    }

    private static native void nativeLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, long helper);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long helper);

    private static native long nativeSetRequestRequiredCallback(long handle, long helper);

    public void onDoneLoading(long eArg1) {
        // The error is wrapped before the listener is looked up; if no listener is left, the
        // wrapper is disposed here because nothing else will receive it.
        CoreError expArg1 = CoreError.createCoreErrorFromHandle(eArg1);
        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null) {
            listener = mDoneLoadingCallbackListener.get();
        }
        if (listener != null) {
            listener.doneLoading(expArg1);
        } else {
            if (expArg1 != null) {
                expArg1.dispose();
            }
        }
    }

    public void onLoadStatusChanged(int eArg1) {
        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = mLoadStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            // The status arrives as a plain int, so when no listener is left there is nothing to
            // dispose.
            listener.loadStatusChanged(CoreLoadStatus.fromValue(eArg1));
        }
    }

    public void onRequestRequired(long eArg1) {
        // Same pattern as onDoneLoading: the request wrapper goes to the listener, or is disposed
        // if the listener is gone.
        CoreRequest expArg1 = CoreRequest.createFromHandle(eArg1);
        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }
        if (listener != null) {
            listener.requestRequired(expArg1);
        } else {
            if (expArg1 != null) {
                expArg1.dispose();
            }
        }
    }

    @Override
    public void retryLoad() {
        CoreLoadableImage.nativeRetryLoad(getHandle());
    }

    private static native void nativeRetryLoad(long handle);

    /**
     * When load is done (either successfully or in failure), this callback will be called.
     * @param callback Listener to be invoked (pass null to clear).
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
        // Removing the old registration first means a null argument just unregisters, and a new
        // listener never leaves two native callbacks active for one slot.
        disposeDoneLoadingCallback();
        if (callback != null) {
            mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(callback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is kept so disposeDoneLoadingCallback can later remove this
            // native registration.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * When the load status of this loadable changes, this callback will be called.
     * @param callback Listener to be invoked (pass null to clear).
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
        disposeLoadStatusChangedCallback();
        if (callback != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(callback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * When this image requires a request to be handled, this callback will be called.
     * @param callback Listener to be invoked (pass null to clear).
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
        disposeRequestRequiredCallback();
        if (callback != null) {
            mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(callback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
}
