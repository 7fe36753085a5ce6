/*
 * Wraps a native ENC exchange set held as a long handle in mHandle. Every getter, load, retry and
 * cancel call passes that handle to a static native method. Three listener setters register native
 * callbacks that call back into this object through one shared weak global reference helper,
 * created on the first registration. The native side then invokes onDoneLoading,
 * onLoadStatusChanged or onRequestRequired, which forward to the listener only if it is still
 * reachable. Listeners are held only by WeakReference, so the caller must keep its own strong
 * reference for callbacks to arrive. dispose, close and finalize all lead to disposeInner, which
 * runs once and tears down callbacks, then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A container of one or more ENC cells.
 */
public class CoreENCExchangeSet implements Closeable, CoreLoadable {
	
	/**
	* Gets a list of datasets within the exchange set.
	*/
	public CoreArray  getDatasets() {
		// Each call wraps the native result in a new CoreArray through CoreArray.createFromHandle.
		return (CoreArray.createFromHandle(nativeGetDatasets(getHandle())));
	}
	
	private native static long nativeGetDatasets(long HANDLE);
	
	/**
	* Gets the file paths of the ENC cells which comprise this
	*  CoreENCExchangeSet.
	*/
	public CoreArray  getPaths() {
		return (CoreArray.createFromHandle(nativeGetPaths(getHandle())));
	}
	
	private native static long nativeGetPaths(long HANDLE);

	/**
	* Gets the readme of the exchange set.
	*/
	public String  getReadme() {
		// A null byte array from native becomes a null String; otherwise the bytes are decoded as
		// UTF-8.
		byte[] bytes = (nativeGetReadme(getHandle()));
		if(bytes != null) {
			return new String(bytes, StandardCharsets.UTF_8);
		}
		return null;
	}
	
	private native static byte[] nativeGetReadme(long HANDLE);

	public void onDoneLoading(long tempError) {
		// The error is wrapped before the listener lookup so that, when no listener is reachable,
		// it can be disposed below instead of being dropped; the null check there covers a factory
		// that returns null.
		CoreError error = CoreError.createCoreErrorFromHandle(tempError);
		CoreDoneLoadingCallbackListener listener;
		// The reference is null before any registration and after the callback is disposed; get()
		// also yields null once the listener has been garbage-collected.
		if(mDoneLoadingCallbackListener != null) {
			listener = mDoneLoadingCallbackListener.get();
		} else {
			listener = null;
		}
		if(listener != null) {
			listener.doneLoading(error);
		} else {
			if(error != null) {
				// When a listener exists it receives the error and is responsible for it;
				// otherwise the wrapper is released here.
				error.dispose();
			}
		}
	}

	private native static long nativeSetDoneLoadingCallback(long HANDLE, long weakGlobalReferenceHelper);
	
	private native static void nativeDestroyENCExchangeSetDoneLoadingCallback(long HANDLE, long callbackHANDLE);

	/**
	 * Only an int arrives here, so there is nothing to release when the listener is gone; the
	 * value is mapped through CoreLoadStatus.fromValue.
	 */
	public void onLoadStatusChanged(int tempLoadStatus) {
		CoreLoadStatusChangedCallbackListener listener;
		if(mLoadStatusChangedCallbackListener != null) {
			listener = mLoadStatusChangedCallbackListener.get();
		} else {
			listener = null;
		}
		if(listener != null) {
			listener.loadStatusChanged(CoreLoadStatus.fromValue(
					tempLoadStatus));
		}
	}

	private native static long nativeSetLoadStatusChangedCallback(long HANDLE, long weakGlobalReferenceHelper);
	
	private native static void nativeDestroyENCExchangeSetLoadStatusChangedCallback(long HANDLE, long callbackHANDLE);

	public void onRequestRequired(long tempRequest) {
		CoreRequest request = CoreRequest.createFromHandle(tempRequest);
		CoreRequestRequiredCallbackListener listener;
		if(mRequestRequiredCallbackListener != null) {
			listener = mRequestRequiredCallbackListener.get();
		} else {
			listener = null;
		}
		if(listener != null) {
			listener.requestRequired(request);
		} else {
			// As with the error above, an unhandled request wrapper is disposed so its native
			// object is freed.
			if(request != null) {
				request.dispose();
			}
		}
	}

	private native static long nativeSetRequestRequiredCallback(long HANDLE, long weakGlobalReferenceHelper);
	
	private native static void nativeDestroyENCExchangeSetRequestRequiredCallback(long HANDLE, long callbackHANDLE);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	/**
	 * Each callback handle is zero while no native callback is registered, and the dispose helpers
	 * use that as their guard, so repeated calls do nothing.
	 */
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	
	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}
	
	private void disposeDoneLoadingCallback() {
		if(mDoneLoadingCallbackHandle != 0) {
			// The native callback is destroyed while mHandle is still valid, which is why
			// disposeInner runs disposeCallbacks before nativeDestroy.
			nativeDestroyENCExchangeSetDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}
	private void disposeLoadStatusChangedCallback() {
		if(mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyENCExchangeSetLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}
	private void disposeRequestRequiredCallback() {
		if(mRequestRequiredCallbackHandle != 0) {
			nativeDestroyENCExchangeSetRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}
	
	/**
	 * Leaves mHandle at zero; createCoreENCExchangeSetFromHandle uses it and assigns the handle
	 * afterwards.
	 */
	public CoreENCExchangeSet (){}
	static
	{
		// Runs once per class load, so the environment is initialized before any native method of
		// this class is called.
		ArcGISEnvironment.initialize();
	}

	public CoreENCExchangeSet(CoreArray  paths) {
		// A null paths array is passed to native as handle 0.
		mHandle = nativeCreateWithPaths(paths != null ? paths.getHandle() : 0);
	}

	private native static long nativeCreateWithPaths(long paths);

	public long getHandle() {
		return mHandle;
	}

	public void load() {
		nativeLoad(getHandle());
	}

	private native static void nativeLoad(long HANDLE);

	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	private native static void nativeRetryLoad(long HANDLE);

	/**
	 This CoreENCExchangeSet LoadStatus.
	 */
	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	private native static int nativeGetLoadStatus(long HANDLE);

	/**
	 The error that occurred during a load operation.
	 */
	public CoreError getLoadError() {
		return (CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle())));
	}

	private native static long nativeGetLoadError(long HANDLE);

	/**
	 Set a callback to execute logic when this CoreENCExchangeSet is done loading.
	 */
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
		// Any earlier done-loading callback is destroyed first, so passing null simply
		// unregisters, and re-registering never leaves two native callbacks active.
		disposeDoneLoadingCallback();
		if(listener != null) {
			mDoneLoadingCallbackListener = new WeakReference<>(listener);
			long weakHelper;
			// The helper is created lazily on first need and reused by all three callback kinds;
			// only disposeInner frees it.
			if(mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
				weakHelper = mWeakGlobalReferenceHelper;
			} else {
				weakHelper = mWeakGlobalReferenceHelper;
			}
			// The returned handle is kept so disposeDoneLoadingCallback can destroy exactly this
			// registration later.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, weakHelper);
		}
	}

	/**
	 Set a callback to execute logic when this CoreENCExchangeSet CoreLoadStatus changes.
	 */
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
		disposeLoadStatusChangedCallback();
		if(listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
			long weakHelper;
			if(mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
				weakHelper = mWeakGlobalReferenceHelper;
			} else {
				weakHelper = mWeakGlobalReferenceHelper;
			}
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, weakHelper);
		}
	}

	/**
	 Set a callback to execute logic when this CoreENCExchangeSet requires a CoreRequest.
	 */
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
		disposeRequestRequiredCallback();
		if(listener != null) {
			mRequestRequiredCallbackListener = new WeakReference<>(listener);
			long weakHelper;
			if(mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
				weakHelper = mWeakGlobalReferenceHelper;
			} else {
				weakHelper = mWeakGlobalReferenceHelper;
			}
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, weakHelper);
		}
	}

	/**
	 Cancel loading.
	 */
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	private native static void nativeCancelLoad(long HANDLE);

	/**
	 Create CoreENCExchangeSet from a native handle.

	 @hide
	 */
	public static CoreENCExchangeSet createCoreENCExchangeSetFromHandle (long handle) {
		if(handle == 0) {
			return null;
		}
		CoreENCExchangeSet returnValue = new CoreENCExchangeSet();
		if(returnValue.mHandle != 0) {
			nativeDestroy(returnValue.mHandle);
		}
		// The wrapper takes ownership of the given handle, which nativeDestroy releases when this
		// instance is disposed or finalized.
		returnValue.mHandle = handle;
		return returnValue;
	}
	
	/**
	 Releases the callbacks and the native object held by this instance.
	 */
	public void dispose() {
		disposeInner();
	}
	
	/**
	 AutoCloseable dispose method.
	 */
	@Override
	public void close() {
		dispose();
	}
	
	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch(Exception e) {
			// Exceptions are logged rather than rethrown so the finally block still reaches
			// super.finalize.
			System.err.println("Error - exception thrown in finalizer of CoreENCExchangeSet.\n"+e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	private void disposeInner() {
		// compareAndSet lets only the first of dispose, close or the finalizer perform teardown,
		// even if they race or repeat.
		if(mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
			// Freed after disposeCallbacks, because the native callbacks still referenced this
			// helper until then.
			if(mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Zeroing the handle makes later getHandle calls return 0 instead of a freed native
			// pointer.
			mHandle = 0;
		}
	}

	/** @hide */
	public static native void nativeDestroy(long HANDLE);
}
