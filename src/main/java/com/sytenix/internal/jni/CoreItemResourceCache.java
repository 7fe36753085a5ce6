package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
  * Cache of item resources with load, cancelLoad and retryLoad APIs.
  * 
  */
public class CoreItemResourceCache implements Closeable, CoreLoadable
{
	/**
	 * Set once, so the native object is destroyed at most once, even when dispose and the
	 * finalizer both run or close is called from several threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * 0 means no native object: the no-arg constructor leaves it 0, and disposeInner resets it to
	 * 0.
	 */
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private long mDoneLoadingCallbackHandle;
	private long mLoadStatusChangedCallbackHandle;
	private long mRequestRequiredCallbackHandle;

	/**
	 * The listeners are held weakly, so setting them does not keep them alive; once one is
	 * collected, its events are dropped.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

	public CoreItemResourceCache()
	{
	}

	public CoreItemResourceCache(String path)
	{ 
		mHandle = nativeCreateWithPath(path);
	}

	/**
	  * For internal use only
	  * 
	*/
	public static CoreItemResourceCache createCoreItemResourceCacheFromHandle(long nativeHandle) 
	{

		// Returns null for a 0 handle. Otherwise the new instance owns the handle and destroys it
		// on dispose or finalize.
		if (nativeHandle != 0) {
			CoreItemResourceCache instance = new CoreItemResourceCache();
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = nativeHandle;
			return instance;
		}
		else
			return null;

	}

	/**
	  * Cancels a previous load request.
	*/
	@Override
	public void cancelLoad() 
	{

		nativeCancelLoad(this.getHandle());

	}

	/**
	  * Closes this object, dispose.
	*/
	@Override
	public void close() 
	{

		this.dispose();

	}

	/**
	  * Disposes this object.
	*/
	public void dispose() 
	{

		this.disposeInner();

	}

	/**
	  * Returns the native handle of this object, 0 if the handle was already disposed.
	  * 
	  */
	public long getHandle() 
	{

		return mHandle;

	}

	/**
	  * Returns the item of this cache.
	  * 
	 * @return CoreLocalItem
	  */
	public CoreLocalItem getItem() 
	{

		return CoreLocalItem.createCoreLocalItemFromHandle(nativeGetItem(this.getHandle()));

	}

	/**
	  * Returns the error that occurred during load.
	  * 
	 * @return CoreError
	  */
	@Override
	public CoreError getLoadError() 
	{

		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));

	}

	/**
	  * Returns the load status of this object.
	  * 
	 * @return CoreLoadStatus
	  */
	@Override
	public CoreLoadStatus getLoadStatus() 
	{

		return CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));

	}

	/**
	  * Gets the file path for this object.
	  * 
	 * @return String representing the file path
	  */
	public String getPath() 
	{

		// The native side returns UTF-8 bytes; null is passed through as null.
		byte[] encoded = nativeGetPath(this.getHandle());
		if (encoded != null)
			return new String(encoded, StandardCharsets.UTF_8);
		else
			return null;

	}

	/**
	  * Loads the item cache.
	  * 
	  * - see also: getLoadStatus
	*/
	@Override
	public void load() 
	{

		nativeLoad(this.getHandle());

	}

	private void disposeInner() 
	{
		// Order matters: the callbacks are removed while mHandle is still valid, because their
		// destroy calls pass it. Only then are the helper and the native object freed.
		if (mDisposed.compareAndSet(false, true)) {
			this.disposeCallbacks();

			if (mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}

			if (this.getHandle() != 0)
				nativeDestroy(this.getHandle());
			mHandle = 0;
		}

	}

	/**
	  * Called from finalizer to do class specific cleanup
	  * 
	*/
	 @Override 
	public void finalize() throws Throwable 
	{

		// Exceptions are reported, not rethrown, so super.finalize always runs.
		try {
			this.disposeInner();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreItemResourceCache.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}

	}

	/**
	  * Retries loading the item cache.
	  * - see also: load()  cancelLoad()
	*/
	@Override
	public void retryLoad() 
	{

		nativeRetryLoad(this.getHandle());

	}

	/**
	  * Sets a listener to be called when a load request finishes.
	  * 
	  * - param callback The callback is invoked with an Error after the load operation
	  * is completed. 
	  * - see also:load()
	  */
	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) 
	{

		// Any earlier callback is removed first, so at most one is registered; passing null only
		// clears it.
		this.disposeDoneLoadingCallback();

		if (callback != null) {
			mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(callback);

			// One helper is created lazily and shared by all three callbacks. It is freed only in
			// disposeInner.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.getHandle(), mWeakGlobalReferenceHelper);
		}

	}

	/**
	  * Sets a listener to be called when the load status changes.
	  */
	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) 
	{

		this.disposeLoadStatusChangedCallback();

		if (callback != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(callback);

			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.getHandle(), mWeakGlobalReferenceHelper);
		}

	}

	/**
	  * Sets a listener to be called when the cache requires a request to be executed
	  * by clients.
	  * 
	  * - param callback The callback is invoked with a Request. 
	  */
	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) 
	{

		this.disposeRequestRequiredCallback();

		if (callback != null) {
			mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(callback);

			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.getHandle(), mWeakGlobalReferenceHelper);
		}

	}

	/**
	 * Called from native code when loading is done; disposes the error if no listener takes it.
	 * 
	 * @param requestHandle handle of the load error, 0 if none
	 */
	public void onDoneLoading(long requestHandle) 
	{

		// If no listener is still reachable, the error is disposed here. When a listener is
		// called, this method does not dispose the error.
		CoreError error = CoreError.createCoreErrorFromHandle(requestHandle);
		CoreDoneLoadingCallbackListener localDoneLoadingListener = null;
		if (mDoneLoadingCallbackListener != null) {
			localDoneLoadingListener = mDoneLoadingCallbackListener.get();
		}
		if (localDoneLoadingListener != null ){
			localDoneLoadingListener.doneLoading(error);
		}
		else {
			if (error != null)
			error.dispose();
		}

	}

	/**
	 * Called from native code when a request is required; disposes the request if no listener takes it.
	 * 
	 * @param requestHandle handle of the request
	 */
	public void onRequestRequired(long requestHandle) 
	{

		// Same ownership rule as onDoneLoading: the request is disposed here only when no listener
		// receives it.
		CoreRequest request = CoreRequest.createFromHandle(requestHandle);
		CoreRequestRequiredCallbackListener localRequestRequiredListener = null;
		if (mRequestRequiredCallbackListener != null) {
			localRequestRequiredListener = mRequestRequiredCallbackListener.get();
		}
		if (localRequestRequiredListener != null )
			localRequestRequiredListener.requestRequired(request);
		else {
			if (request != null)
			request.dispose();
		}
	}

	/**
	  * Disposes the callback set to listen for load status change events.
	  */
	private void disposeLoadStatusChangedCallback() 
	{
		// The listener reference is cleared only when a native callback was registered.
		if (mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyItemResourceCacheLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);

			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}

	}

	private void disposeCallbacks() 
	{
		this.disposeDoneLoadingCallback();
		this.disposeLoadStatusChangedCallback();
		this.disposeRequestRequiredCallback();

	}

	/**
	  * Disposes the callback set to listen for doneLoading events.
	  */
	private void disposeDoneLoadingCallback() 
	{
		if (mDoneLoadingCallbackHandle != 0) {
			nativeDestroyItemResourceCacheDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);

			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}

	}

	/**
	  * Called from native code when the load status changes.
	*/
	public void onLoadStatusChanged(int nativeStatusCode) 
	{

		// With no live listener the status change is dropped; there is nothing to dispose.
		CoreLoadStatusChangedCallbackListener localLoadStatusChangedListener = null;
		if (mLoadStatusChangedCallbackListener != null) {
			localLoadStatusChangedListener = mLoadStatusChangedCallbackListener.get();
		}
		if (localLoadStatusChangedListener != null)
			localLoadStatusChangedListener.loadStatusChanged(CoreLoadStatus.fromValue(nativeStatusCode));

	}

	/**
	  * Disposes the callback set to listen for requestRequired events.
	  */
	private void disposeRequestRequiredCallback() 
	{
		if (mRequestRequiredCallbackHandle != 0) {
			nativeDestroyItemResourceCacheRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);

			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}

	}

	private static native long nativeCreateWithPath(String path);

	public static native void nativeDestroy(long handle);

	private static native long nativeGetItem(long handle);

	private static native long nativeGetLoadError(long handle);

	private static native int nativeGetLoadStatus(long handle);

	private static native byte[] nativeGetPath(long handle);

	private static native void nativeLoad(long handle);

	private static native void nativeCancelLoad(long handle);

	private static native void nativeRetryLoad(long handle);

	private static native long nativeSetDoneLoadingCallback(long handle, long helperHandle);

	private static native long nativeSetLoadStatusChangedCallback(long handle, long helperHandle);

	private static native long nativeSetRequestRequiredCallback(long handle, long helperHandle);

	private static native void nativeDestroyItemResourceCacheLoadStatusChangedCallback(long handle, long callbackHandle);

	private static native void nativeDestroyItemResourceCacheRequestRequiredCallback(long handle, long callbackHandle);

	private static native void nativeDestroyItemResourceCacheDoneLoadingCallback(long handle, long callbackHandle);

	static {
		// Runs before any native method of this class is used.
		ArcGISEnvironment.initialize();
	}

}
