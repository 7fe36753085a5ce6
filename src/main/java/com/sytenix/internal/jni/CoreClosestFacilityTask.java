/*
 * Wraps a native closest-facility task behind a long handle. The handle is created from a
 * transportation network dataset, a service URL, or a geodatabase path with a network dataset
 * name, or it is adopted from an existing handle. Every public operation passes getHandle() to a
 * static native method and wraps what comes back: handles become CoreTask, info or dataset
 * objects, and byte arrays become UTF-8 strings. The three callback kinds share one weak global
 * reference helper, created on the first registration, and hold their listeners weakly. Disposal
 * runs once, through close, dispose or the finalizer, and releases the callbacks, then the helper,
 * then the native task.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClosestFacilityTask  implements Closeable, CoreAPIKeyResource, CoreLoadable, CoreResourceable{

    /**
     * A null dataset reaches native code as handle 0; only the dataset's handle is read here.
     */
    public CoreClosestFacilityTask(CoreTransportationNetworkDataset transportationNetworkDataset) {
        long nativeTransportationNetworkDataset = 0;
        if(null != transportationNetworkDataset){
            nativeTransportationNetworkDataset = transportationNetworkDataset.getHandle();
        }
        mHandle = nativeCreateWithDataset(nativeTransportationNetworkDataset);
    }

    public CoreClosestFacilityTask(String url) {
        mHandle = nativeCreateWithURL(url);
    }

    public CoreClosestFacilityTask(String geodatabasePath, String networkDatasetName) {
        mHandle = nativeCreateWithGeodatabase(geodatabasePath, networkDatasetName);
    }

    /**
     * Leaves mHandle at 0 so that createCoreClosestFacilityTaskFromHandle can fill it in
     * afterwards. Any method called on an instance still in this state passes 0 to native code.
     */
    public CoreClosestFacilityTask() {
        // Do nothing
    }

    /**
     * Adopts an existing native handle, so the returned wrapper destroys it on dispose, close or
     * finalization. A handle of 0 yields null instead of an empty wrapper, so callers of getters
     * built on this factory must be ready for null.
     */
    public static CoreClosestFacilityTask createCoreClosestFacilityTaskFromHandle(long handle) {
        if (handle == 0) return null;
        CoreClosestFacilityTask instance = new CoreClosestFacilityTask();
        if (instance.mHandle != 0) {
            nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }



    /**
     * Called by disposeInner at most once per owned handle, guarded by mDisposed.
     */
    public static native void nativeDestroy(long handle);




    /**
     * Returns the CoreTask that wraps the asynchronous native operation, not the parameters object
     * itself.
     */
    public CoreTask createDefaultParametersAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));
    }

    public CoreClosestFacilityTaskInfo getClosestFacilityTaskInfo() {
        return CoreClosestFacilityTaskInfo.createCoreClosestFacilityTaskInfoFromHandle(nativeGetClosestFacilityTaskInfo(getHandle()));
    }

    public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
        return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetTransportationNetworkDataset(getHandle()));
    }

    /**
     * A null parameters object is sent as handle 0. The parameters handle is only read, so this
     * call does not dispose the Java parameters object.
     */
    public CoreTask solveClosestFacilityAsync(CoreClosestFacilityParameters parameters) {
        long nativeParameters = 0;
        if(null != parameters){
            nativeParameters = parameters.getHandle();
        }
        return CoreTask.createCoreTaskFromHandle(nativeSolveClosestFacilityAsync(getHandle(), nativeParameters));
    }

    /**
     * Unregisters one callback, using this task's handle and the handle returned when the callback
     * was set. It is called only from the matching dispose method, and only while that stored
     * handle is non-zero.
     */
    private static native void nativeDestroyClosestFacilityTaskDoneLoadingCallback(long closestFacilityTaskHandle, long handle);


    private static native void nativeDestroyClosestFacilityTaskLoadStatusChangedCallback(long closestFacilityTaskHandle, long handle);


    private static native void nativeDestroyClosestFacilityTaskRequestRequiredCallback(long closestFacilityTaskHandle, long handle);


    private static native long nativeCreateDefaultParametersAsync(long closestFacilityTaskHandle);

    private static native long nativeGetClosestFacilityTaskInfo(long closestFacilityTaskHandle);

    private static native long nativeGetTransportationNetworkDataset(long closestFacilityTaskHandle);

    private static native long nativeSolveClosestFacilityAsync(long closestFacilityTaskHandle, long parametersHandle);


    /**
     * Native task handle. It is 0 after disposal, and any call made then passes 0 to native code.
     */
    protected long mHandle;
    /**
     * One helper shared by the three callback registrations. It is created lazily from this
     * object, freed in disposeInner, and stays 0 while no callback has ever been set.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Turns true on the first disposal, so that close, dispose and finalize together release
     * native resources at most once, even when called from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Order matters here. The callback unregistrations pass mHandle, so they run before the handle
     * is destroyed and zeroed. The helper is freed only after the callbacks registered with it are
     * gone.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if(getHandle() != 0){
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Disposes a wrapper that was collected without being closed. An exception from disposal is
     * printed to standard error rather than thrown, and super.finalize still runs.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityTask.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    private static native void nativeCancelLoad(long closestFacilityTaskHandle);

    @Override
    public String getAPIKey() {
        // Native code returns the key as UTF-8 bytes; a null array comes back as null instead of
        // being decoded. getURL below follows the same rule.
        byte[] bytes = nativeGetAPIKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        // The native int is mapped to a CoreLoadStatus constant through fromValue.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public long getHandle(){
        return mHandle;
    }

    public String getURL(){
        byte[] bytes = nativeGetURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    private static native void nativeLoad(long closestFacilityTaskHandle);

    private static native byte[] nativeGetAPIKey(long closestFacilityTaskHandle);

    private static native int nativeGetLoadStatus(long closestFacilityTaskHandle);

    private static native long nativeGetLoadError(long closestFacilityTaskHandle);

    private static native byte[] nativeGetURL(long closestFacilityTaskHandle);

    private static native void nativeSetAPIKey(long closestFacilityTaskHandle, String apiKey);

    /**
     * Receives the done-loading notification with an error handle. The error is wrapped first. If
     * a live listener exists, it receives the wrapper; otherwise a non-null wrapper is disposed
     * here so its native error is released.
     */
    public void onDoneLoading(long errorHandle){
        CoreError resultError = CoreError.createCoreErrorFromHandle(errorHandle);

        CoreDoneLoadingCallbackListener globalRefCallbackListener = null;

        if (mDoneLoadingCallbackListener != null) {

            // The listener is reached through a WeakReference, so it may already have been
            // collected even though the reference object itself is still set.
            if (mDoneLoadingCallbackListener.get() != null) {
                globalRefCallbackListener = (CoreDoneLoadingCallbackListener) mDoneLoadingCallbackListener.get();
            }
        }

        if (globalRefCallbackListener != null) {

            globalRefCallbackListener.doneLoading(resultError);

        }
        else {
            if(resultError != null){
                resultError.dispose();
            }
        }

    }
    /**
     * Unlike the other two notifications, nothing is wrapped before the listener check. With no
     * live listener the status value is simply dropped, and the int is converted to CoreLoadStatus
     * only when it will be delivered.
     */
    public void onLoadStatusChanged(int statusHandle){
        CoreLoadStatusChangedCallbackListener globalRefCallbackListener = null;

        if (mLoadStatusChangedCallbackListener != null) {

            if (mLoadStatusChangedCallbackListener.get() != null) {
                globalRefCallbackListener = (CoreLoadStatusChangedCallbackListener) mLoadStatusChangedCallbackListener.get();
            }
        }

        if (globalRefCallbackListener != null) {

            CoreLoadStatus resultStatus = CoreLoadStatus.fromValue(statusHandle);

            globalRefCallbackListener.loadStatusChanged(resultStatus);

        }
    }
    /**
     * Follows the same pattern as onDoneLoading. The request is wrapped before the listener lookup
     * and, when no listener is reachable, disposed here instead of being handed on.
     */
    public void onRequestRequired(long requestHandle){
        CoreRequest resultRequest = CoreRequest.createFromHandle(requestHandle);

        CoreRequestRequiredCallbackListener globalRefCallbackListener = null;

        if (mRequestRequiredCallbackListener != null) {

            if (mRequestRequiredCallbackListener.get() != null) {
                globalRefCallbackListener = (CoreRequestRequiredCallbackListener) mRequestRequiredCallbackListener.get();
            }
        }

        if (globalRefCallbackListener != null) {

            globalRefCallbackListener.requestRequired(resultRequest);

        }
        else {
            if(resultRequest != null){
                resultRequest.dispose();
            }
        }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    private static native void nativeRetryLoad(long closestFacilityTaskHandle);

    @Override
    public void setAPIKey(String apiKey) {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
        // Drops any previous registration first, so at most one native done-loading callback is
        // active and a null listener just clears it.
        disposeDoneLoadingCallback();

        if (callbackListener != null) {

            // Held weakly so that registering does not keep the listener alive. If the caller
            // drops it, later notifications fall through to the no-listener branch.
            mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);

            // Created once from this object and then reused by all three set methods.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper =
                        JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The returned handle is what disposeDoneLoadingCallback needs to unregister later.
            // This call reads mHandle directly, so registering after disposal passes 0.
            mDoneLoadingCallbackHandle =
                    nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The listener reference is cleared only when a native registration exists, which holds
     * whenever a non-null listener was set.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyClosestFacilityTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
        // Same replace-then-register sequence as setDoneLoadingCallback, for load status changes.
        disposeLoadStatusChangedCallback();

        if (callbackListener != null) {

            mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper =
                        JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mLoadStatusChangedCallbackHandle =
                    nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyClosestFacilityTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
        // Same replace-then-register sequence, for request-required notifications.
        disposeRequestRequiredCallback();

        if (callbackListener != null) {

            mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper =
                        JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mRequestRequiredCallbackHandle =
                    nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyClosestFacilityTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;

    private static native long nativeSetDoneLoadingCallback(long mHandle, long weakGlobalReferenceHelper);

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;

    private static native long nativeSetLoadStatusChangedCallback(long mHandle, long weakGlobalReferenceHelper);

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    private static native long nativeSetRequestRequiredCallback(long mHandle, long weakGlobalReferenceHelper);

    @Override
    public void setResourceProvider(CoreResourceProvider resourceProvider) {
        // A null provider is sent to native code as handle 0.
        long nativeResourceProvider = 0;
        if(null != resourceProvider){
            nativeResourceProvider = resourceProvider.getHandle();
        }
        nativeSetResourceProvider(getHandle(), nativeResourceProvider);
    }

    private static native void nativeSetResourceProvider(long closestFacilityTaskHandle, long handle);

    /**
     * Unregisters all three callback kinds; each step does nothing when its stored handle is 0.
     */
    private void disposeCallbacks(){
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private static native long nativeCreateWithDataset(long transportationNetworkDatasetHandle);

    private static native long nativeCreateWithGeodatabase(String geodatabasePath, String networkDatasetName);

    private static native long nativeCreateWithURL(String url);


    static {
        // Runs once when the class is initialized, which happens before any constructor or static
        // method here, native ones included, can execute.
        ArcGISEnvironment.initialize();
    }
}
