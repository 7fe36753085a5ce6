/*
 * Owns a native service-area task that is built from a transportation network dataset, from the
 * two strings geodatabaseURL and throughDataLocalDataset, or from a URL. The task can then be
 * loaded, queried and asked to solve. Solving and creating default parameters both return CoreTask
 * wrappers around native asynchronous work. Three optional listeners (done loading, load status
 * changed and request required) are held only through WeakReference. Registering any of them
 * creates one shared weak global reference helper that is passed to the native side with each
 * registration. Disposal removes the callbacks first, then the helper, then the task handle, and
 * it runs at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaTask implements Closeable, CoreAPIKeyResource, CoreLoadable, CoreResourceable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native registration handle for the done-loading callback; 0 means nothing is registered. The
     * same convention applies to the other two callback handle fields.
     */
    private long mDoneLoadingCallbackHandle;
    /**
     * Held weakly, so registering does not keep the listener alive; once it is collected,
     * onDoneLoading finds no listener and drops the event.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    protected long mHandle;
    /**
     * Created lazily by the first listener registration and shared by all three callbacks; it is
     * freed only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
        
    }
    public CoreServiceAreaTask(CoreTransportationNetworkDataset dataset) {
        // A null dataset is passed to native code as handle 0.
        mHandle = nativeCreateWithDataset(dataset != null ? dataset.getHandle() : 0);

    }
    public CoreServiceAreaTask(String geodatabaseURL, String throughDataLocalDataset) {
        mHandle = nativeCreateWithGeodatabase(geodatabaseURL, throughDataLocalDataset);

    }
    public CoreServiceAreaTask(String url) {
        mHandle = nativeCreateWithURL(url);

    }
    public static CoreServiceAreaTask createCoreServiceAreaTaskFromHandle(long handle) {
        if (handle != 0) {
            // The no-arg constructor creates no native object, so mHandle is 0 here and the
            // adopted handle becomes the only one this wrapper frees.
            CoreServiceAreaTask r = new CoreServiceAreaTask();
            if (r.mHandle != 0) {
                nativeDestroy(r.mHandle);
            }
            
            r.mHandle = handle;

            return r;
        } else {
            return null;
        }
    }

    /**
     * Each dispose step checks its own handle, so it is a no-op for a callback that was never
     * registered or is already removed.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            // Unregistration takes the task handle, so it must happen before nativeDestroy in
            // disposeInner.
            nativeDestroyServiceAreaTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            // Dropping the listener reference means a late callback finds no listener and takes
            // the no-listener path.
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeInner() {
        // Order matters here: callbacks are removed while mHandle is still valid, then the helper
        // passed to native code at registration is freed, and the task is destroyed last.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyServiceAreaTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyServiceAreaTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    @Override
    public void close() {
        dispose();
    }
    
    /**
     * Returns a CoreTask around the native asynchronous work; the parameters themselves are not
     * produced by this call.
     */
    public CoreTask createDefaultParametersAsync() {
        CoreTask r = CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));

        return r;
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Calls disposeInner if close or dispose was not called first; the flag in disposeInner makes
     * a second release a no-op.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaTask.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public String getAPIKey() {
        String r = null;
        // Native code returns UTF-8 bytes; a null array gives a null key, not an empty string.
        byte[] aux = nativeGetAPIKey(getHandle());
        if (aux != null) {
            r = new String(aux, StandardCharsets.UTF_8);
        }

        return r;
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public CoreError getLoadError() {
        CoreError r = CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));

        return r;
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        CoreLoadStatus r = CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));

        return r;
    }

    public CoreServiceAreaTaskInfo getServiceAreaTaskInfo() {
        CoreServiceAreaTaskInfo r = CoreServiceAreaTaskInfo.createCoreServiceAreaTaskInfoFromHandle(nativeGetServiceAreaTaskInfo(getHandle()));

        return r;
    }

    public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
        CoreTransportationNetworkDataset r = CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetTransportationNetworkDataset(getHandle()));

        return r;
    }

    public String getURL() {
        String r = null;
        // Decoded the same way as getAPIKey: the bytes are read as UTF-8, and a null array gives
        // null.
        byte[] aux = nativeGetURL(getHandle());
        if (aux != null) {
            r = new String(aux, StandardCharsets.UTF_8);
        }

        return r;
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * The error handle is wrapped first. If no listener was set, or the weak reference has been
     * cleared, the wrapper is disposed here; otherwise it goes to the listener without being
     * disposed.
     */
    public void onDoneLoading(long error) {
        CoreDoneLoadingCallbackListener listener = null;
        CoreError arg0Aux = CoreError.createCoreErrorFromHandle(error);

        if (mDoneLoadingCallbackListener != null) {
            listener = mDoneLoadingCallbackListener.get();
        }

        if (listener != null) {
            listener.doneLoading(arg0Aux);
        } else {
            if (null != arg0Aux) {
                arg0Aux.dispose();
            }
        }
    }

    /**
     * The int code is converted through CoreLoadStatus.fromValue only when a live listener exists;
     * otherwise the event is ignored.
     */
    public void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = null;

        if (mLoadStatusChangedCallbackListener != null) {
            listener = mLoadStatusChangedCallbackListener.get();
        }

        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }

    /**
     * Follows the same ownership rule as onDoneLoading: the CoreRequest wrapper is handed to a
     * live listener, and it is disposed here when there is none.
     */
    public void onRequestRequired(long request) {
        CoreRequestRequiredCallbackListener listener = null;
        CoreRequest arg0Aux = CoreRequest.createFromHandle(request);

        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }

        if (listener != null) {
            listener.requestRequired(arg0Aux);
        } else {
            if (null != arg0Aux) {
                arg0Aux.dispose();
            }
        }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setAPIKey(String value) {
        nativeSetAPIKey(getHandle(), value);
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Any earlier registration is removed first. Passing null therefore just clears the
        // callback, and calling twice never leaves two native registrations.
        disposeDoneLoadingCallback();
        if (null != listener) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // One helper serves all three callbacks, so it is created only if no earlier
            // registration made it.
            if (mWeakGlobalReferenceHelper == 0) mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            // The returned registration handle is kept so that disposeDoneLoadingCallback can
            // unregister it later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Same replace-then-register pattern as setDoneLoadingCallback; null only unregisters.
        disposeLoadStatusChangedCallback();
        if (null != listener) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Same replace-then-register pattern; a null listener leaves no request-required callback
        // registered.
        disposeRequestRequiredCallback();
        if (null != listener) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setResourceProvider(CoreResourceProvider value) {
        // A null provider is sent as handle 0.
        nativeSetResourceProvider(getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreTask solveServiceAreaAsync(CoreServiceAreaParameters parameters) {
        // Null parameters are sent as handle 0; the solve result comes through the returned
        // CoreTask, not from this call.
        CoreTask r = CoreTask.createCoreTaskFromHandle(nativeSolveServiceAreaAsync(getHandle(), parameters != null ? parameters.getHandle() : 0));

        return r;
    }

    /*
     * native implementations
     */

    private static native void nativeCancelLoad(long jniHandle);

    private static native long nativeCreateDefaultParametersAsync(long jniHandle);

    private static native long nativeCreateWithDataset(long dataset);

    private static native long nativeCreateWithGeodatabase(String geodatabaseURL, String throughDataLocalDataset);

    private static native long nativeCreateWithURL(String url);

    public static native void nativeDestroy(long handle);

    private static native void nativeDestroyServiceAreaTaskDoneLoadingCallback(long jniHandle, long listenerHandle);

    private static native void nativeDestroyServiceAreaTaskLoadStatusChangedCallback(long jniHandle, long listenerHandle);

    private static native void nativeDestroyServiceAreaTaskRequestRequiredCallback(long jniHandle, long listenerHandle);

    private static native byte[] nativeGetAPIKey(long jniHandle);

    private static native long nativeGetLoadError(long jniHandle);

    private static native int nativeGetLoadStatus(long jniHandle);

    private static native long nativeGetServiceAreaTaskInfo(long jniHandle);

    private static native long nativeGetTransportationNetworkDataset(long jniHandle);

    private static native byte[] nativeGetURL(long jniHandle);

    private static native void nativeLoad(long jniHandle);

    private static native void nativeRetryLoad(long jniHandle);

    private static native void nativeSetAPIKey(long jniHandle, String value);

    /**
     * The returned handle is stored in the matching callback-handle field and later passed to the
     * corresponding nativeDestroy…Callback call.
     */
    private static native long nativeSetDoneLoadingCallback(long jniHandle, long callbacks);

    private static native long nativeSetLoadStatusChangedCallback(long jniHandle, long callbacks);

    private static native long nativeSetRequestRequiredCallback(long jniHandle, long callbacks);

    private static native void nativeSetResourceProvider(long jniHandle, long value);

    private static native long nativeSolveServiceAreaAsync(long jniHandle, long parameters);

    public CoreServiceAreaTask() {
    }
}
