/*
 * Wraps a native geo package handle so Java can load it, read its load state, error, path, feature
 * tables and rasters, and receive three native callbacks through Java listeners. Each query passes
 * mHandle to a static native method and wraps any handle that comes back. Listeners are held
 * weakly, and all three callbacks register through one shared weak global reference helper that is
 * created on the first registration. disposeInner tears things down in a fixed order: callbacks
 * first, then the helper, then the native object. mDisposed makes that teardown happen once,
 * whether dispose or the finalizer reaches it first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoPackage implements CoreInstanceId, CoreLoadable {
	/**
	 * Native pointer owned by this wrapper. It is 0 when there is none, as after disposal, and
	 * every accessor passes it to native code without checking.
	 */
	protected long mHandle;
    /**
     * Helper handle given to each native callback registration. It stays 0 until the first
     * listener is set, and that one helper is then reused by all three callbacks.
     */
    protected long mWeakGlobalReferenceHelper;

	/**
	 * Lets disposeInner's teardown run exactly once, even if dispose and the finalizer overlap.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);


	public CoreGeoPackage(String path) {
        mHandle = nativeCreateWithPath(path);
	}
	
	static {
		// Runs environment initialization when the class loads, before any native method of this
		// class can be called.
		ArcGISEnvironment.initialize();

	}
	
	/**
	 * Adopts an existing native handle: 0 gives null, and any other value gives a wrapper that
	 * destroys that handle when disposed. The check frees any native object the constructor might
	 * have made; the empty constructor shown leaves mHandle at 0.
	 */
	public static CoreGeoPackage createCoreGeoPackageFromHandle(long handle) {
		if (handle != 0) {
			CoreGeoPackage returnObject = new CoreGeoPackage();
			if (returnObject.mHandle != 0) {
				CoreGeoPackage.nativeDestroy(returnObject.mHandle);
			}
			returnObject.mHandle = handle;
			return returnObject;
		}
		return null;
	}
	
	private native static long nativeCreateWithPath(String path);
	
	public static native void nativeDestroy(long handle);


	private native static void nativeCancelLoad(long handle);
	private native static void nativeClose(long handle);
	private native static void nativeDestroyGeoPackageDoneLoadingCallback(long handle, long callbackHandle);
	private native static void nativeDestroyGeoPackageLoadStatusChangedCallback(long handle, long callbackHandle);
	private native static void nativeDestroyGeoPackageRequestRequiredCallback(long handle, long callbackHandle);
	private native static long nativeGetGeoPackageFeatureTables(long handle);
	private native static long nativeGetGeoPackageRasters(long handle);
	private native static long nativeGetInstanceId(long handle);
	private native static long nativeGetLoadError(long handle);
	private native static int nativeGetLoadStatus(long handle);
	private native static byte[] nativeGetPath(long handle);
	private native static void nativeLoad(long handle);
	private native static void nativeRetryLoad(long handle);
	private native static long nativeSetDoneLoadingCallback(long handle, long jniHelperHandle);
	private native static long nativeSetLoadStatusChangedCallback(long handle, long jniHelperHandle);
	private native static long nativeSetRequestRequiredCallback(long handle, long jniHelperHandle);

	public void cancelLoad() {
		CoreGeoPackage.nativeCancelLoad(this.getHandle());
	}

	/**
	 * Calls the native close but does not dispose, so the handle stays set until dispose or the
	 * finalizer.
	 */
	public void close() {
		CoreGeoPackage.nativeClose(this.getHandle());
	}

	public void dispose() {
		this.disposeInner();
	}

	/**
	 * Teardown for wrappers that were never disposed. Errors are printed rather than propagated,
	 * and super.finalize always runs.
	 */
	public void finalize() throws Throwable {
		try {
			this.disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreGeoPackage.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public CoreArray getGeoPackageFeatureTables() {
		return CoreArray.createFromHandle(CoreGeoPackage.nativeGetGeoPackageFeatureTables(this.getHandle()));
	}

	public CoreArray getGeoPackageRasters() {
		return CoreArray.createFromHandle(CoreGeoPackage.nativeGetGeoPackageRasters(this.getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 * Cached instance id, volatile so other threads see a filled value. Two threads may both fetch
	 * it before the cache is set, in which case the later write wins.
	 */
	private volatile Long mInstanceId;
	public Long getInstanceId() {
		Long longValue = mInstanceId;
		if (longValue == null) {
			 mInstanceId = longValue = CoreGeoPackage.nativeGetInstanceId(this.getHandle());
		}
		return longValue;
	}

	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(CoreGeoPackage.nativeGetLoadError(this.getHandle()));
	}

	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(CoreGeoPackage.nativeGetLoadStatus(this.getHandle()));
	}

	/**
	 * Decodes the native bytes as UTF-8; a null array gives null, not an empty string.
	 */
	public String getPath() {
		String javaString = null;
		byte[] nativeString = CoreGeoPackage.nativeGetPath(this.getHandle());
		if (nativeString != null) {
			javaString = new String(nativeString, java.nio.charset.StandardCharsets.UTF_8);
		}
		return javaString;
	}

	public void load() {
		CoreGeoPackage.nativeLoad(this.getHandle());
	}

	public void retryLoad() {
		CoreGeoPackage.nativeRetryLoad(this.getHandle());
	}

    /**
     * The callbacks are deregistered while mHandle is still valid, because each deregistration
     * passes it to native code. Only after that are the helper freed and the native object
     * destroyed. Zeroing both fields means later calls see no handle.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Remove all native callbacks.
            this.disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (this.getHandle() != 0) {
                CoreGeoPackage.nativeDestroy(this.getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
	}

    public CoreGeoPackage()
    {
    }

    // DoneLoading callback.

    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Native registration token for the done-loading callback; 0 means nothing is registered.
     */
    private long mDoneLoadingCallbackHandle;

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            // Remove the listener from the native core.
            CoreGeoPackage.nativeDestroyGeoPackageDoneLoadingCallback(this.getHandle(), mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

	/**
	 * Clears any earlier registration first, so at most one done-loading callback exists at a
	 * time, and null only clears. The listener is held weakly, so this object does not keep it
	 * alive.
	 */
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        this.disposeDoneLoadingCallback();
        if (listener != null) {
            // Keep weak reference to the listener.
            this.mDoneLoadingCallbackListener =
                    new WeakReference<CoreDoneLoadingCallbackListener>(listener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Register with the native core.
            this.mDoneLoadingCallbackHandle =
                    CoreGeoPackage.nativeSetDoneLoadingCallback(this.getHandle(), mWeakGlobalReferenceHelper);
        }
	}
    /**
     * Wraps the error handle and gives it to the listener if the listener is still reachable.
     * Otherwise the wrapper is disposed here so the native error is released. A collected listener
     * counts the same as an unset one.
     */
    public void onDoneLoading(long error){

        CoreError cError = CoreError.createCoreErrorFromHandle(error);

        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null) {
            listener = this.mDoneLoadingCallbackListener.get();
        }

        if (listener != null) {
            listener.doneLoading(cError);
        } else {
            if (cError != null) {
                cError.dispose();
            }
        }
    }

    // LoadStatusChanged callback.

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            // Remove the listener from the native core.
            CoreGeoPackage.nativeDestroyGeoPackageLoadStatusChangedCallback(this.getHandle(), mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

	/**
	 * Follows the same clear-then-register pattern as the done-loading setter, using the shared
	 * helper.
	 */
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        this.disposeLoadStatusChangedCallback();
        if (listener != null) {
            // Keep weak reference to the listener.
            this.mLoadStatusChangedCallbackListener =
                    new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Register with the native core.
            this.mLoadStatusChangedCallbackHandle =
                    CoreGeoPackage.nativeSetLoadStatusChangedCallback(this.getHandle(), mWeakGlobalReferenceHelper);
        }
	}
    /**
     * Converts the raw int with CoreLoadStatus.fromValue. With no reachable listener the event is
     * simply dropped, since an int holds no native resource.
     */
    public void onLoadStatusChanged(int loadStatus){

        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = this.mLoadStatusChangedCallbackListener.get();
        }

        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
        }
    }

    // RequestRequired callback.

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            // Remove the listener from the native core.
            CoreGeoPackage.nativeDestroyGeoPackageRequestRequiredCallback(this.getHandle(), mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        this.disposeRequestRequiredCallback();
        if (listener != null) {
            // Keep weak reference to the listener.
            this.mRequestRequiredCallbackListener =
                    new WeakReference<CoreRequestRequiredCallbackListener>(listener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Register with the native core.
            this.mRequestRequiredCallbackHandle =
                    CoreGeoPackage.nativeSetRequestRequiredCallback(this.getHandle(), mWeakGlobalReferenceHelper);
        }
	}
    /**
     * Like onDoneLoading: the request wrapper goes to a reachable listener, or is otherwise
     * disposed here so the native request is released.
     */
    public void onRequestRequired(long request){

        CoreRequest cRequest = CoreRequest.createFromHandle(request);

        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = this.mRequestRequiredCallbackListener.get();
        }

        if (listener != null) {
            listener.requestRequired(cRequest);
        } else {
            if (cRequest != null) {
                cRequest.dispose();
            }
        }
    }
}
