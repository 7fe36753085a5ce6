/*
 * Wraps a native geotriggers-info object identified by a long handle, and exposes its geotriggers
 * vector and its load lifecycle (load, cancel, retry, status, error) as static native calls that
 * all take that handle. Three callbacks (done loading, request required, load status changed) are
 * registered natively against one weak global reference helper, created lazily from this object.
 * The matching on... method then forwards each event to a weakly held listener. Disposal through
 * close, dispose or the finalizer runs at most once, unregisters the callbacks, frees the helper
 * and then destroys the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeotriggersInfo implements Closeable, CoreLoadable
{
	/**
	 * Native handle owned by this object, where zero means none. It is reset to zero on disposal,
	 * so later calls pass zero to native code.
	 */
	protected long mHandle;

	/**
	 * Lets disposeInner tear down native state only once, even when dispose, close and the
	 * finalizer overlap.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public long getHandle()
	{
		return mHandle;
	}

	static {
		ArcGISEnvironment.initialize();
	}

	/**
	 * Adopts an existing native handle instead of creating one, and returns null for a zero
	 * handle. If the freshly built wrapper already holds a handle, that handle is destroyed first,
	 * so the wrapper owns only the adopted one and destroys it on disposal.
	 */
	public static CoreGeotriggersInfo createCoreGeotriggersInfoFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreGeotriggersInfo item = new CoreGeotriggersInfo();
			if(item.mHandle != 0)
			{
				nativeDestroy(item.mHandle);
			}
			item.mHandle = handle;
			return item;
		}

		return null;
	}

	public native static void nativeDestroy(long handle);

	private void disposeInner()
	{
		// compareAndSet lets exactly one caller past this point; every later call does nothing.
		if (mDisposed.compareAndSet(false, true))
		{
			// Callbacks are unregistered while mHandle is still valid, because each unregister
			// call passes mHandle to native code.
			disposeCallbacks();
			if(mWeakGlobalReferenceHelper != 0)
			{
				// The shared helper is freed only after all three callback registrations that used
				// it have been removed.
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			mHandle = 0;
		}
	}

	@Override
	public void close()
	{
		dispose();
	}

	/**
	 * Frees all Arc GIS resources of this object, including pointers to all callbacks.
	 */
	public void dispose()
	{
		disposeInner();
	}

	@Override
	public void finalize() throws Throwable
	{
		// Exceptions from disposal are printed rather than rethrown, and super.finalize still runs
		// in the finally block.
		try
		{
			disposeInner();
		}
		catch (Exception ex)
		{
			System.err.println("Error - exception thrown in finalizer of CoreGeotriggersInfo.\n" + ex.getMessage());
			ex.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	public CoreVector getGeotriggers()
	{
		return CoreVector.createCoreVectorFromHandle(nativeGetGeotriggers(getHandle()));
	}

	private native static long nativeGetGeotriggers(long handle);

	@Override
	public CoreError getLoadError()
	{
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	private native static long nativeGetLoadError(long handle);

	@Override
	public CoreLoadStatus getLoadStatus()
	{
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	private native static int nativeGetLoadStatus(long handle);

	@Override
	public void load()
	{
		nativeLoad(getHandle());
	}

	private native static void nativeLoad(long handle);

	@Override
	public void cancelLoad()
	{
		nativeCancelLoad(getHandle());
	}

	private native static void nativeCancelLoad(long handle);

	@Override
	public void retryLoad()
	{
		nativeRetryLoad(getHandle());
	}

	private native static void nativeRetryLoad(long handle);

	/**
	 * Unregisters using both the object handle and the token returned at registration, then clears
	 * the listener and token, so a second call is a no-op.
	 */
	private void disposeDoneLoadingCallback() {
		if (mDoneLoadingCallbackHandle != 0) {
			nativeDestroyGeotriggersInfoDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackListener = null;
			mDoneLoadingCallbackHandle = 0;
		}
	}
	/**
	 * Token returned by nativeSetDoneLoadingCallback; zero means no done-loading callback is
	 * registered.
	 */
	private long mDoneLoadingCallbackHandle;

	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
		// Any earlier registration is removed first, so at most one done-loading listener is
		// active; passing null only unregisters.
		disposeDoneLoadingCallback();

		if (listener != null) {
			// Held weakly, so registering does not keep the listener alive; once it is collected,
			// onDoneLoading finds no listener.
			mDoneLoadingCallbackListener = new WeakReference<>(listener);
			long weakRef = mWeakGlobalReferenceHelper;
			// The helper is shared by all three callbacks and created on first use; later
			// registrations reuse it.
			if (weakRef == 0) {
				mWeakGlobalReferenceHelper = weakRef = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, weakRef);
		}
	}

	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

	private native static long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

	private native static void nativeDestroyGeotriggersInfoDoneLoadingCallback(long handle, long callbackHandle);

	/**
	 * Receives a native error handle when loading finishes and hands the wrapped error to the
	 * listener. When no listener is reachable, the wrapper is disposed here so the error is still
	 * released.
	 */
	public void onDoneLoading(long callbackArgErrorSPtr) {
		CoreError callbackArgError = CoreError.createCoreErrorFromHandle(callbackArgErrorSPtr);

		// The field is read once into a local, so a concurrent re-registration cannot change it
		// between the null check and get.
		WeakReference<CoreDoneLoadingCallbackListener> listenerRef = mDoneLoadingCallbackListener;
		CoreDoneLoadingCallbackListener listener = null;
		if (listenerRef != null) {
			listener = listenerRef.get();
		}

		if (listener != null) {
			listener.doneLoading(callbackArgError);
		}
		else if (callbackArgError != null) {
			callbackArgError.dispose();
		}

	}

	/**
	 * Same teardown as for done loading: unregister with both handles, then clear the listener and
	 * token.
	 */
	private void disposeRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0) {
			nativeDestroyGeotriggersInfoRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackListener = null;
			mRequestRequiredCallbackHandle = 0;
		}
	}
	private long mRequestRequiredCallbackHandle;

	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
		// Replaces any earlier request-required listener; null only unregisters.
		disposeRequestRequiredCallback();

		if (listener != null) {
			mRequestRequiredCallbackListener = new WeakReference<>(listener);
			long weakRef = mWeakGlobalReferenceHelper;
			if (weakRef == 0) {
				mWeakGlobalReferenceHelper = weakRef = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, weakRef);
		}
	}

	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

	private native static long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

	private native static void nativeDestroyGeotriggersInfoRequestRequiredCallback(long handle, long callbackHandle);

	/**
	 * Wraps the native request handle; if the listener is gone, the request wrapper is disposed
	 * instead of delivered.
	 */
	public void onRequestRequired(long callbackArgRequestSPtr) {
		CoreRequest callbackArgRequest = CoreRequest.createFromHandle(callbackArgRequestSPtr);

		WeakReference<CoreRequestRequiredCallbackListener> listenerRef = mRequestRequiredCallbackListener;
		CoreRequestRequiredCallbackListener listener = null;
		if (listenerRef != null) {
			listener = listenerRef.get();
		}

		if (listener != null) {
			listener.requestRequired(callbackArgRequest);
		}
		else if (callbackArgRequest != null) {
			callbackArgRequest.dispose();
		}

	}

	/**
	 * Unregisters the status callback and clears its listener and token; does nothing when none is
	 * registered.
	 */
	private void disposeLoadStatusChangedCallback() {
		if (mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyGeotriggersInfoLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackListener = null;
			mLoadStatusChangedCallbackHandle = 0;
		}
	}
	private long mLoadStatusChangedCallbackHandle;

	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
		disposeLoadStatusChangedCallback();

		if (listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
			long weakRef = mWeakGlobalReferenceHelper;
			if (weakRef == 0) {
				mWeakGlobalReferenceHelper = weakRef = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, weakRef);
		}
	}

	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

	private native static long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

	private native static void nativeDestroyGeotriggersInfoLoadStatusChangedCallback(long handle, long callbackHandle);

	/**
	 * Converts the int status with CoreLoadStatus.fromValue only when a listener is reachable;
	 * unlike the other events, there is no wrapper to dispose otherwise.
	 */
	public void onLoadStatusChanged(int callbackArgNewLoadStatus) {
		WeakReference<CoreLoadStatusChangedCallbackListener> listenerRef = mLoadStatusChangedCallbackListener;
		CoreLoadStatusChangedCallbackListener listener = null;
		if (listenerRef != null) {
			listener = listenerRef.get();
		}

		if (listener != null) {
			listener.loadStatusChanged(CoreLoadStatus.fromValue(callbackArgNewLoadStatus));
		}
	}

	/**
	 * Helper handle shared by all callback registrations. It is zero until the first listener is
	 * set and reset to zero on disposal.
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * Removes all three registrations; each one is skipped if it was never set.
	 */
	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}}
