/*
 * Wraps a native mobile map package: opening it from a path, loading it, reading its maps, item,
 * locator task, expiration, path and version, and unpacking a package file into a directory
 * through a static task. Three optional listeners (done loading, load status changed, request
 * required) are held through weak references. All three registrations share one lazily created
 * weak global reference helper, which is given to the native registration calls. Incoming events
 * reach the public on* methods, which look up the listener and forward the event. dispose or the
 * finalizer tears down the callbacks, then the helper, then the native handle, exactly once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMobileMapPackage implements CoreLoadable {

    static {
        // Runs when the class is initialized, so the environment is set up before any native
        // method here is called.
        ArcGISEnvironment.initialize();
    }

    // MARK: - Callback
    private long mDoneLoadingCallbackHandle;

    /**
     * Held weakly so this object does not keep the listener alive; once the listener is collected,
     * done-loading events find no listener.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    
    /**
     * Native registration token for the load-status callback. Zero means no callback is
     * registered, which is what the matching dispose method checks.
     */
    private long mLoadStatusChangedCallbackHandle;

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    
    private long mRequestRequiredCallbackHandle;

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    

    // MARK: - Main
    protected long mHandle;
    /**
     * Created on the first callback registration and reused by all three kinds, then released in
     * disposeInner after the callbacks are removed.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Ensures disposeInner runs its teardown at most once, even if both dispose and the finalizer
     * call it.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Creates a CoreMobileMapPackage from a native handle.
     * The returned instance will have ownership of the handle.
     */
    public static CoreMobileMapPackage createCoreMobileMapPackageFromHandle(long handle) {
        // A zero handle produces null instead of a wrapper.
        if (handle == 0) return null;
        CoreMobileMapPackage item = new CoreMobileMapPackage();
        if (item.mHandle != 0) {
            nativeDestroy(item.mHandle);
        }
        item.mHandle = handle;
        return item;
    }

    public CoreMobileMapPackage() {
    }

    public CoreMobileMapPackage(String path) {
        // Creates a new native package for the path; the no-argument constructor instead leaves
        // mHandle at 0.
        mHandle = nativeCreateWithPath(path);
    }
    
    private void disposeCallbacks() {
        // Each of these removes its registration only when its token is nonzero, so calling this
        // with no callbacks set does nothing.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }
    
    private void disposeDoneLoadingCallback() {
        // Remove the currently set listener, if any
        if (mDoneLoadingCallbackHandle != 0L) {
            // mHandle is still valid here, because disposeInner removes the callbacks before
            // destroying the native object.
            nativeDestroyMobileMapPackageDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            // Clearing the token and the listener marks the slot empty, so a second call skips the
            // native destroy.
            mDoneLoadingCallbackHandle = 0L;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeInner() {
        // Ensure that disposal only occurs once.
        if (mDisposed.compareAndSet(false, true)) {
            // Call to remove the listeners from the JNI
            disposeCallbacks();

            // The helper is released only after the callbacks that were given it have been
            // unregistered above.
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) nativeDestroy(getHandle());

            // Zeroing the handle makes later getHandle() calls return 0 instead of a destroyed
            // handle.
            mHandle = 0;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        // Remove the currently set listener, if any
        if (mLoadStatusChangedCallbackHandle != 0L) {
            nativeDestroyMobileMapPackageLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0L;
            mLoadStatusChangedCallbackListener = null;
        }
    }
    
    private void disposeRequestRequiredCallback() {
        // Remove the currently set listener, if any
        if (mRequestRequiredCallbackHandle != 0L) {
            nativeDestroyMobileMapPackageRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0L;
            mRequestRequiredCallbackListener = null;
        }
    }
    
    public static CoreTask unpackAsync(String mmpkPath, String outputDirPath) {
        // Static, so it needs no package instance; the native task handle is wrapped in a new
        // CoreTask.
        return CoreTask.createCoreTaskFromHandle(nativeUnpackAsync(mmpkPath, outputDirPath));
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public void close() {
        // Calls the native close on the handle but leaves the wrapper, its callbacks and the
        // handle in place; dispose is what releases those.
        nativeClose(getHandle());
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() throws Throwable {
        try {
            // Uses the same once-only teardown as dispose, so an object that was already disposed
            // does nothing more here.
            disposeInner();
        } catch (Exception e) {
            // Exceptions are printed rather than rethrown, and the finally block still runs the
            // superclass finalizer.
            System.err.println("Error - exception thrown in finalizer of CoreMobileMapPackage.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreExpiration getExpiration() {
        return CoreExpiration.createCoreExpirationFromHandle(nativeGetExpiration(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreItem getItem() {
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CoreLocatorTask getLocatorTask() {
        return CoreLocatorTask.createCoreLocatorTaskFromHandle(nativeGetLocatorTask(getHandle()));
    }

    public CoreArray getMaps() {
        return CoreArray.createFromHandle(nativeGetMaps(getHandle()));
    }

    public String getPath() {
        byte[] byteArr = nativeGetPath(getHandle());
        return byteArr != null ? new String(byteArr, StandardCharsets.UTF_8) : null;
    }

    public String getVersion() {
        byte[] byteArr = nativeGetVersion(getHandle());
        return byteArr != null ? new String(byteArr, StandardCharsets.UTF_8) : null;
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }
    
    public void onDoneLoading(long errorHandle) {
        // The error is wrapped before the listener lookup so it can be disposed when no listener
        // takes it. A listener that receives it is not followed by a dispose here.
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (listener != null) listener.doneLoading(error);
        else if (error != null) error.dispose();
    }

    public void onLoadStatusChanged(int newLoadStatus) {
        // get() returns null once the weakly held listener has been collected, and in that case
        // the status change is ignored.
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The raw int status is converted with CoreLoadStatus.fromValue before it is delivered.
        if (listener != null) listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
    }

    public void onRequestRequired(long requestHandle) {
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // As in onDoneLoading, a request that no listener receives is disposed here.
        if (listener != null) listener.requestRequired(request);
        else if (request != null) request.dispose();
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Remove the currently set listener, if any
        disposeDoneLoadingCallback();

        // Save the new listener
        if (listener != null) {
            // The old registration was removed first, so at most one native done-loading callback
            // exists; a null listener only clears it.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);

            // The helper is created lazily and shared with the other two callback kinds, so it is
            // made at most once per object until disposal.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The returned token is kept so that disposeDoneLoadingCallback can remove this
            // registration.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Remove the currently set listener, if any
        disposeLoadStatusChangedCallback();

        // Save the new listener
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Same pattern as the done-loading case: the token is stored so the registration can
            // be removed later.
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Remove the currently set listener, if any
        disposeRequestRequiredCallback();

        // Save the new listener
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Registers with the shared helper created from this object and stores the token for
            // later removal.
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    
    // MARK: - JNI Methods

    private static native void nativeCancelLoad(long handle);

    private static native void nativeClose(long handle);

    private static native long nativeCreateWithPath(String path);

    /**
     * Public, unlike the other native methods here; it is called by the factory and by
     * disposeInner.
     */
    public static native void nativeDestroy(long handle);

    private static native void nativeDestroyMobileMapPackageDoneLoadingCallback(long handle, long callbackHandle);

    private static native void nativeDestroyMobileMapPackageLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyMobileMapPackageRequestRequiredCallback(long handle, long callbackHandle);

    private static native long nativeGetExpiration(long handle);

    private static native long nativeGetItem(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetLocatorTask(long handle);

    private static native long nativeGetMaps(long handle);

    private static native byte[] nativeGetPath(long handle);

    private static native byte[] nativeGetVersion(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Takes the package file path and the output directory path, and returns a native task handle.
     */
    private static native long nativeUnpackAsync(String mmpkPath, String outputDirPath);

}
