/*
 * Wraps a loadable native contingent values definition. load, retryLoad and cancelLoad drive
 * loading in native code, which reports back through onDoneLoading, onLoadStatusChanged and
 * onRequestRequired. Each set...Callback method registers with native code through one weak global
 * reference helper shared by all three callbacks, and keeps its listener only through a
 * WeakReference. Disposal runs once: it unregisters the callbacks, then frees the helper, then
 * destroys the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingentValuesDefinition implements Closeable, CoreLoadable {

	public static CoreContingentValuesDefinition createCoreContingentValuesDefinitionFromHandle(long handle) {

		if (handle != 0) {
			CoreContingentValuesDefinition obj = new CoreContingentValuesDefinition();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	/**
	 * Unregisters all three callbacks. Each step is skipped when its callback handle is 0, so
	 * calling this with nothing registered is harmless.
	 */
	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}
	/**
	 * Native unregistration needs both the object handle and the callback handle, so it must run
	 * while mHandle is still set. Clearing the callback handle and listener afterwards marks the
	 * slot empty.
	 */
	private void disposeDoneLoadingCallback() {
		if (mDoneLoadingCallbackHandle != 0L) {

			nativeDestroyContingentValuesDefinitionDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0L;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeInner() {

		if (mDisposed.compareAndSet(false, true)) {

			// Callbacks go first because their teardown passes mHandle, which is only set to 0 at
			// the end of this block.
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
		if (mLoadStatusChangedCallbackHandle != 0L) {

			nativeDestroyContingentValuesDefinitionLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0L;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0L) {

			nativeDestroyContingentValuesDefinitionRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0L;
			mRequestRequiredCallbackListener = null;
		}
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	/**
	 * A callback handle of 0 means that callback is not registered, and the matching listener
	 * field is then null.
	 */
	private long mDoneLoadingCallbackHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Listeners are held weakly, so a caller must keep its own strong reference, or callbacks stop
	 * reaching it once it is collected.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	public void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreContingentValuesDefinition.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	public CoreArray getFieldGroups() {
		return CoreArray.createFromHandle(nativeGetFieldGroups(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	public void load() {
		nativeLoad(getHandle());
	}

	/**
	 * Called from native code with an error handle. The wrapper goes to the listener, which then
	 * owns it. With no listener, or one already collected, the wrapper is disposed here so the
	 * native error is still released.
	 */
	public void onDoneLoading(long error) {

		CoreError errorCopy = CoreError.createCoreErrorFromHandle(error);
		CoreDoneLoadingCallbackListener listener_ = null;

		if (mDoneLoadingCallbackListener != null) {
			listener_ = mDoneLoadingCallbackListener.get();
		}

		if (listener_ != null) {
			listener_.doneLoading(errorCopy);
		}
		else {

			if (errorCopy != null) {
				errorCopy.dispose();
			}

		}
	}

	/**
	 * The raw status code is converted through CoreLoadStatus.fromValue. Nothing needs releasing
	 * when no listener is live, so the event is simply dropped.
	 */
	public void onLoadStatusChanged(int loadStatus) {

		CoreLoadStatusChangedCallbackListener listener_ = null;

		if (mLoadStatusChangedCallbackListener != null) {
			listener_ = mLoadStatusChangedCallbackListener.get();
		}

		if (listener_ != null) {
			listener_.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
		}
	}

	/**
	 * Same ownership rule as onDoneLoading: the request wrapper belongs to the listener, or is
	 * disposed here when no listener is reachable.
	 */
	public void onRequestRequired(long request) {

		CoreRequest requestCopy = CoreRequest.createFromHandle(request);
		CoreRequestRequiredCallbackListener listener_ = null;

		if (mRequestRequiredCallbackListener != null) {
			listener_ = mRequestRequiredCallbackListener.get();
		}

		if (listener_ != null) {
			listener_.requestRequired(requestCopy);
		}
		else {

			if (requestCopy != null) {
				requestCopy.dispose();
			}

		}
	}
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	/**
	 * Replaces any earlier done-loading callback by unregistering it first, and passing null just
	 * clears it. The helper is created once, on the first registration, and reused by the other
	 * two setters. The handle native code returns is kept for unregistering later.
	 */
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {

		disposeDoneLoadingCallback();

		if (listener != null) {
			mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
			if (mWeakGlobalReferenceHelper == 0L) {
				mWeakGlobalReferenceHelper =
						JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Works like setDoneLoadingCallback, replacing or clearing the load status listener.
	 */
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {

		disposeLoadStatusChangedCallback();

		if (listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
			if (mWeakGlobalReferenceHelper == 0L) {
				mWeakGlobalReferenceHelper =
						JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Works like setDoneLoadingCallback, for the request-required listener.
	 */
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {

		disposeRequestRequiredCallback();

		if (listener != null) {
			mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
			if (mWeakGlobalReferenceHelper == 0L) {
				mWeakGlobalReferenceHelper =
						JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	static {
		ArcGISEnvironment.initialize();
	}

	private static native void nativeCancelLoad(long handle);
	public static native void nativeDestroy(long handle);
	private static native void nativeDestroyContingentValuesDefinitionDoneLoadingCallback(long handle,long callbackHandle);
	private static native void nativeDestroyContingentValuesDefinitionLoadStatusChangedCallback(long handle,long callbackHandle);
	private static native void nativeDestroyContingentValuesDefinitionRequestRequiredCallback(long handle,long callbackHandle);
	private static native long nativeGetFieldGroups(long handle);
	private static native long nativeGetLoadError(long handle);
	private static native int nativeGetLoadStatus(long handle);
	private static native void nativeLoad(long handle);
	private static native void nativeRetryLoad(long handle);
	private static native long nativeSetDoneLoadingCallback(long handle,long weakGlobalReferenceHelper);
	private static native long nativeSetLoadStatusChangedCallback(long handle,long weakGlobalReferenceHelper);
	private static native long nativeSetRequestRequiredCallback(long handle,long weakGlobalReferenceHelper);
}
