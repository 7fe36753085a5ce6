/*
 * Wraps a native floor-manager object held as a long handle, turning handles returned by static
 * native getters into wrapper objects and forwarding the load calls. Native code reports events
 * back through onDoneLoading, onLoadStatusChanged and onRequestRequired. It reaches this object
 * through one weak global reference helper, which is created on the first callback registration
 * and shared by all three callbacks. Each handler then looks up its listener through a weak
 * reference. Teardown runs once, from close, dispose or finalize: registered callbacks go first,
 * then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFloorManager implements Closeable, CoreInstanceId, CoreLoadable {
    static {
        // Runs when the class is initialized, so environment setup comes before any native method
        // of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Lets only the first of close, dispose or finalize do the teardown, even when they run on
     * different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Null until getInstanceId first asks native code; volatile so a value written by one thread
     * is seen by the others.
     */
    private volatile Long mInstanceId;
    protected long mHandle;
    /**
     * Zero until a callback is first registered, then reused by all three setters and freed in
     * disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Nonzero only while a done-loading callback is registered; it is paired with the listener
     * below and both are cleared together.
     */
    private long mDoneLoadingCallbackHandle;
    /**
     * Held weakly, so registering does not keep the listener alive; once it is collected, events
     * are dropped.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Returns null for handle 0; otherwise the new wrapper adopts the handle, and disposing the
     * wrapper destroys the native object.
     */
    public static CoreFloorManager createCoreFloorManagerFromHandle(long handle) {
        if (handle != 0) {
            CoreFloorManager coreFloorManager = new CoreFloorManager();
            if (coreFloorManager.mHandle != 0) {
                nativeDestroy(coreFloorManager.mHandle);
            }
            coreFloorManager.mHandle = handle;
            return coreFloorManager;
        }
        return null;
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Does nothing when nothing is registered, so it is safe both on the first set call and during
     * teardown.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            // Native destroy needs the owner handle as well, so this must run while mHandle is
            // still valid.
            nativeDestroyFloorManagerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Order matters: callbacks are destroyed while mHandle is still valid, then the helper, then
     * the native object itself.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After teardown getHandle returns 0, so later calls pass 0 to native code.
            mHandle = 0;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyFloorManagerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyFloorManagerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    private static native void nativeCancelLoad(long __handle);

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Errors from teardown are printed rather than rethrown, so the finally block still
            // calls super.finalize.
            System.err.println("Error - exception thrown in finalizer of CoreFloorManager.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreArray getFacilities() {
        return CoreArray.createFromHandle(nativeGetFacilities(getHandle()));
    }

    private static native long nativeGetFacilities(long __handle);

    public CoreLayer getFacilityLayer() {
        return CoreLayer.createFromHandle(nativeGetFacilityLayer(getHandle()));
    }

    private static native long nativeGetFacilityLayer(long __handle);

    public long getHandle() {
        return mHandle;
    }

    @Override
    public Long getInstanceId() {
        // The id is fetched from native code once and then served from the cache.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeGetInstanceId(long __handle);

    public CoreLayer getLevelLayer() {
        return CoreLayer.createFromHandle(nativeGetLevelLayer(getHandle()));
    }

    private static native long nativeGetLevelLayer(long __handle);

    public CoreArray getLevels() {
        return CoreArray.createFromHandle(nativeGetLevels(getHandle()));
    }

    private static native long nativeGetLevels(long __handle);

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    private static native long nativeGetLoadError(long __handle);

    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    private static native int nativeGetLoadStatus(long __handle);

    public CoreLayer getSiteLayer() {
        return CoreLayer.createFromHandle(nativeGetSiteLayer(getHandle()));
    }

    private static native long nativeGetSiteLayer(long __handle);

    public CoreArray getSites() {
        return CoreArray.createFromHandle(nativeGetSites(getHandle()));
    }

    private static native long nativeGetSites(long __handle);

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    private static native void nativeLoad(long __handle);

    public static native void nativeDestroy(long __handle);

    private static native void nativeDestroyFloorManagerDoneLoadingCallback(long __handle, long __callbackHandle);

    private static native void nativeDestroyFloorManagerLoadStatusChangedCallback(long __handle, long __callbackHandle);

    private static native void nativeDestroyFloorManagerRequestRequiredCallback(long __handle, long __callbackHandle);

    /**
     * Wraps the native error handle; a live listener receives it, and otherwise the wrapper is
     * disposed here so it is not left undisposed.
     */
    public void onDoneLoading(long cError) {
        CoreError value = CoreError.createCoreErrorFromHandle(cError);

        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null) {
            listener = mDoneLoadingCallbackListener.get();
        }
        if (listener != null) {
            listener.doneLoading(value);
        } else {
            if (value != null) {
                value.dispose();
            }
        }
    }

    public void onLoadStatusChanged(int value) {
        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = mLoadStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            // Native code sends the raw int, which CoreLoadStatus.fromValue maps to a constant.
            listener.loadStatusChanged(CoreLoadStatus.fromValue(value));
        }
    }

    /**
     * Same pattern as onDoneLoading: the request goes to a live listener, or is disposed if none
     * exists.
     */
    public void onRequestRequired(long cRequest) {
        CoreRequest value = CoreRequest.createFromHandle(cRequest);

        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }
        if (listener != null) {
            listener.requestRequired(value);
        } else {
            if (value != null) {
                value.dispose();
            }
        }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    private static native void nativeRetryLoad(long __handle);

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Any earlier registration is destroyed first, so passing null just unregisters and a
        // second set does not leave a stale native callback.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is kept so disposeDoneLoadingCallback can destroy this
            // registration later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetDoneLoadingCallback(long __handle, long __weakGlobalReferenceHelper);

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Replace-then-register, as in setDoneLoadingCallback; a null listener only unregisters.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetLoadStatusChangedCallback(long __handle, long __weakGlobalReferenceHelper);

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Replace-then-register, as in setDoneLoadingCallback; a null listener only unregisters.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetRequestRequiredCallback(long __handle, long __weakGlobalReferenceHelper);
}
