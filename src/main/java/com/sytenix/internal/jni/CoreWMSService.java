package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides information needed to add a WMS layer to a map.
 */
public class CoreWMSService implements Closeable, CoreLoadable {

    static {
        // Runs ArcGISEnvironment.initialize() when the class is first loaded, so it comes before
        // any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Whether or not this instance has been disposed.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Internal handle storing a pointer to the native object.
     */
    protected long mHandle;

    /**
     * Internal handle storing a weak global reference helper reference.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Handle to a done loading callback registered with the native object.
     */
    private long mDoneLoadingCallbackHandle;

    /**
     * Keeps track of a weak reference done loading callback registered from the Java side.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    /**
     * Handle to a load status changed callback registered with the native object.
     */
    private long mLoadStatusChangedCallbackHandle;

    /**
     * Keeps track of a weak reference load status changed callback registered from the Java side.
     */
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    /**
     * Handle to a request required callback registered with the native object.
     */
    private long mRequestRequiredCallbackHandle;

    /**
     * Keeps track of a weak reference request required callback registered from the Java side.
     */
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Creates a CoreWMSService with the given service URL.
     *
     * @param url The service URL.
     */
    public CoreWMSService(String url) {
        // The new native object belongs to this instance until dispose, close or the finalizer
        // releases it.
        this.mHandle = nativeCreateWithURL(url);
    }

    /**
     * Creates a CoreWMSService from an existing native handle.
     * This method allows a Core object to be created using a handle created from native code.
     *
     * @param nativeHandle The native handle of the object to be constructed.
     */
    public static CoreWMSService createCoreWMSServiceFromHandle(long nativeHandle) {
        // A zero handle means there is no native object, so callers get null rather than a wrapper
        // around nothing.
        if (nativeHandle == 0) return null;

        CoreWMSService outCoreWMSService = new CoreWMSService();
        if (outCoreWMSService.mHandle != 0) nativeDestroy(outCoreWMSService.mHandle);
        // From here on the wrapper owns the handle, and disposing it destroys that native object.
        outCoreWMSService.mHandle = nativeHandle;
        return outCoreWMSService;
    }

    /**
     * Disposes all of the callbacks that have been registered.
     */
    private void disposeCallbacks() {
        // Each helper returns at once when its callback is not registered, so this can run
        // whatever was set.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Disposes the doneLoading callback.
     */
    private void disposeDoneLoadingCallback() {
        // A zero callback handle means nothing is registered, so calling this again does nothing.
        if (this.mDoneLoadingCallbackHandle != 0) {
            // The native registration is removed first, while mHandle is still valid, and only
            // then are the Java fields cleared.
            nativeDestroyWMSServiceDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
            this.mDoneLoadingCallbackHandle = 0;
            this.mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * @hidden
     */
    private void disposeInner() {
        // compareAndSet lets only the first of dispose, close or the finalizer run the teardown,
        // even when they race.
        if (this.mDisposed.compareAndSet(false, true)) {
            // Callbacks go first, because their destroy calls still need the live mHandle.
            disposeCallbacks();
            if (this.mWeakGlobalReferenceHelper != 0) {
                // Dropping the helper after the callbacks means native code has nothing left to
                // reach this object through.
                JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
                this.mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // The handle is zeroed so later calls pass 0 instead of a pointer that has already
            // been freed.
            this.mHandle = 0;
        }
    }

    /**
     * Disposes the loadStatusChanged callback.
     */
    private void disposeLoadStatusChangedCallback() {
        if (this.mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyWMSServiceLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
            this.mLoadStatusChangedCallbackHandle = 0;
            this.mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Disposes the requestRequired callback.
     */
    private void disposeRequestRequiredCallback() {
        if (this.mRequestRequiredCallbackHandle != 0) {
            nativeDestroyWMSServiceRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
            this.mRequestRequiredCallbackHandle = 0;
            this.mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * Cancels the loading of the service.
     */
    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Calls {@link CoreWMSService#dispose()}
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Explicitly destroys the native CoreWMSService.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * @hidden
     */
    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {
        // Any exception is caught and printed so it does not escape the finalizer, and
        // super.finalize runs in every case.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSService.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the extra parameters that will be passed to the WMS server.
     *
     * @return The dictionary of custom parameters.
     */
    public CoreDictionary getCustomParameters() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(getHandle()));
    }

    /**
     * This handle is encapsulated and has no meaningful value outside of this class.
     */
    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Gets the error that occurred during loading, or null if there is none.
     *
     * @return The currently recorded load error or null.
     */
    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /**
     * Gets the current load status.
     *
     * @return The current status of the loadable object.
     */
    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * Gets the service information.
     *
     * @return The service information.
     */
    public CoreWMSServiceInfo getServiceInfo() {
        return CoreWMSServiceInfo.createCoreWMSServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
    }

    /**
     * Gets the service URL.
     *
     * @return The service URL.
     */
    public String getURL() {
        // Native code returns UTF-8 bytes, or null when there is no value; decoding them as UTF-8
        // keeps the result independent of the platform charset.
        byte[] returnVal = nativeGetURL(getHandle());
        return returnVal != null ? new String(returnVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets which version of the WMS specification this service implements.
     *
     * @return The WMS version.
     */
    public CoreWMSVersion getVersion() {
        return CoreWMSVersion.fromValue(nativeGetVersion(getHandle()));
    }

    /**
     * Loads the object.
     */
    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Native to Java callback for DoneLoadingCallbackListener. Dispatches the sender-less event to
     * the registered Java listener.
     *
     * @param errorHandle The error encountered during loading the source.
     */
    @SuppressWarnings("unused")
    public void onDoneLoading(long errorHandle) {
        // The error is wrapped before the listener is checked, so the wrapper can still be
        // disposed when there is nobody to receive it.
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        // The listener is held weakly and may already have been collected; in that case the event
        // is dropped.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ?
                mDoneLoadingCallbackListener.get() : null;
        if (listener != null) {
            // The listener receives the error wrapper, which may be null when the handle is zero.
            listener.doneLoading(error);
        } else {
            if (error != null) {
                // With no listener, the error is disposed here so its native handle is released.
                error.dispose();
            }
        }
    }

    /**
     * Native to Java callback for LoadStatusChangedCallbackListener. Dispatches the sender-less event to
     * the registered Java listener.
     *
     * @param status The loadstatus of the source.
     */
    @SuppressWarnings("unused")
    public void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ?
                mLoadStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            // The raw int is mapped through CoreLoadStatus.fromValue before it is passed on.
            listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }

    /**
     * Native to Java callback for RequestRequiredCallbackListener. Dispatches the sender-less event to
     * the registered Java listener.
     *
     * @param requestHandle The request being sent to the WMS server.
     */
    @SuppressWarnings("unused")
    public void onRequestRequired(long requestHandle) {
        // Wrapped first so the request can be disposed when no listener takes it.
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ?
                mRequestRequiredCallbackListener.get() : null;
        if (listener != null) {
            listener.requestRequired(request);
        } else {
            if (request != null) {
                // With no listener, nobody else receives the request, so it is disposed here.
                request.dispose();
            }
        }
    }

    /**
     * Retries loading the object.
     */
    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Sets the extra parameters that will be passed to the WMS server.
     *
     * @param customParameters The CoreDictionary of custom parameters.
     */
    public void setCustomParameters(CoreDictionary customParameters) {
        // A null dictionary is passed to native code as handle 0.
        nativeSetCustomParameters(getHandle(), customParameters != null ? customParameters.getHandle() : 0);
    }

    /**
     * Set the doneLoading callback.
     *
     * @param doneLoadingCallbackListener The doneLoading callback.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener doneLoadingCallbackListener) {
        // Any earlier registration is removed first, so at most one native doneLoading callback
        // exists at a time; passing null simply unregisters.
        disposeDoneLoadingCallback();
        if (doneLoadingCallbackListener != null) {
            // Only a weak reference is kept, so the caller must hold the listener strongly or
            // events are silently dropped.
            this.mDoneLoadingCallbackListener = new WeakReference<>(doneLoadingCallbackListener);
            // One helper is created lazily and shared by all three callbacks; only disposeInner
            // destroys it.
            if (this.mWeakGlobalReferenceHelper == 0) this.mWeakGlobalReferenceHelper =
                    JniHelper.createWeakGlobalReferenceHelper(this);
            // Native code receives the helper, not the listener, and reports events back through
            // onDoneLoading.
            this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle,
                    this.mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Set the loadStatusChanged callback.
     *
     * @param loadStatusChangedCallbackListener The loadStatusChanged callback.
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener) {
        // Any earlier registration is removed first; passing null only unregisters.
        disposeLoadStatusChangedCallback();
        if (loadStatusChangedCallbackListener != null) {
            this.mLoadStatusChangedCallbackListener = new WeakReference<>(loadStatusChangedCallbackListener);
            if (this.mWeakGlobalReferenceHelper == 0) this.mWeakGlobalReferenceHelper =
                    JniHelper.createWeakGlobalReferenceHelper(this);
            this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle,
                    this.mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Set the requestRequired callback.
     *
     * @param requestRequiredCallbackListener The requestRequired callback.
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener) {
        // Any earlier registration is removed first; passing null only unregisters.
        disposeRequestRequiredCallback();
        if (requestRequiredCallbackListener != null) {
            // The listener is held weakly, as for the other callbacks.
            this.mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallbackListener);
            if (this.mWeakGlobalReferenceHelper == 0) this.mWeakGlobalReferenceHelper =
                    JniHelper.createWeakGlobalReferenceHelper(this);
            this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle,
                    this.mWeakGlobalReferenceHelper);
        }
    }

    /**
     * @hidden
     */
    public CoreWMSService() {
    }

    private static native void nativeCancelLoad(long handle);

    private static native long nativeCreateWithURL(String url);

    public static native void nativeDestroy(long handle);

    private static native void nativeDestroyWMSServiceDoneLoadingCallback(long handle,
                                                                         long callbackHandle);

    private static native void nativeDestroyWMSServiceLoadStatusChangedCallback(long handle,
                                                                                long callbackHandle);

    private static native void nativeDestroyWMSServiceRequestRequiredCallback(long handle,
                                                                              long callbackHandle);

    private static native long nativeGetCustomParameters(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetServiceInfo(long handle);

    private static native byte[] nativeGetURL(long handle);

    private static native int nativeGetVersion(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native void nativeSetCustomParameters(long mHandle,
                                                         long customParametersHandle);

    private static native long nativeSetDoneLoadingCallback(long handle,
                                                            long weakGlobalReferenceHelper);

    private static native long nativeSetLoadStatusChangedCallback(long handle,
                                                                  long weakGlobalReferenceHelper);

    private static native long nativeSetRequestRequiredCallback(long handle,
                                                                long weakGlobalReferenceHelper);
}
