/*
 * Wraps a native, loadable geodatabase sync task referenced by mHandle. Most public methods pass
 * that handle, plus the handles of any wrapper arguments, to a static native method and wrap the
 * returned handle in a task or job object. The done-loading, load-status-changed and
 * request-required listeners are kept through weak references. Registering any of them lazily
 * creates one weak global reference helper for this object, which all three share. Teardown runs
 * once whether reached through close, dispose or finalize: callbacks are unregistered first, then
 * the helper is destroyed, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The GeodatabaseSyncTask is a loadable type.
 *
 */
public class CoreGeodatabaseSyncTask implements Closeable, com.sytenix.internal.jni.CoreAPIKeyResource, com.sytenix.internal.jni.CoreLoadable
{
	/**
	 * Guards disposeInner so the native object is destroyed at most once, even when dispose, close
	 * and the finalizer run on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	/**
	 * Native registration handle for the done-loading callback, where 0 means none is registered;
	 * the two handle and listener pairs below follow the same rule.
	 */
	private long mDoneLoadingCallbackHandle;
	/**
	 * Held weakly, so a listener referenced only here can be garbage collected, after which the
	 * callback method finds no listener.
	 */
	private WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener; protected long mHandle;
	/**
	 * Created on the first callback registration from this object and shared by all three
	 * callbacks; it is 0 until then and again after disposal.
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * Leaves mHandle at 0; the handle-adopting factory below uses it and sets the handle itself.
	 */
	public CoreGeodatabaseSyncTask()
	{
		
	}
	
	public static CoreGeodatabaseSyncTask createCoreGeodatabaseSyncTaskFromHandle(long handle)
	{
		// Zero means there is no native object, so null is returned; otherwise the new wrapper
		// takes ownership and destroys the handle when it is disposed.
		if (handle != 0) {
			CoreGeodatabaseSyncTask item = new CoreGeodatabaseSyncTask();
			if (item.mHandle != 0)
				nativeDestroy(item.mHandle);
			
			item.mHandle = handle;
			return item;
		}
		return null;
	}
	
	public long getHandle()
	{
		return mHandle;
	}

	private static native long nativeCreateWithURL(String tasks_url);
	public CoreGeodatabaseSyncTask(String tasks_url) {
		mHandle = nativeCreateWithURL(tasks_url);
	}

	/**
	 * Each step does nothing when its callback handle is already 0, so a wrapper with no
	 * registrations passes straight through.
	 */
	private void disposeCallbacks()
	{
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	private void disposeDoneLoadingCallback()
	{
		if (mDoneLoadingCallbackHandle != 0) {
			// Needs the still-valid mHandle as the caller, which is why disposeInner runs this
			// before the native task is destroyed and mHandle is cleared.
			nativeDestroyGeodatabaseSyncTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeInner()
	{
		// compareAndSet lets only the first of dispose, close or finalize do the teardown; later
		// calls see true and return immediately.
		if (mDisposed.compareAndSet(false, true)) {
						
			// Callbacks are unregistered before the helper they were registered with and the
			// native task itself are destroyed.
			disposeCallbacks();

			if (mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}

			if (getHandle() != 0)
				nativeDestroy(getHandle());
			
			// From here on mHandle is 0, so any later call on this wrapper passes handle 0 to
			// native code.
			mHandle = 0;
		}
	}

	private void disposeLoadStatusChangedCallback()
	{
		if (mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyGeodatabaseSyncTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback()
	{
		if (mRequestRequiredCallbackHandle != 0) {
			nativeDestroyGeodatabaseSyncTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	@Override
	public void close()
	{
		dispose();
	}
	
	public void dispose()
	{
		disposeInner();
	}

	@Override	
	public void finalize() throws Throwable {

		// Exceptions from teardown are printed to standard error instead of propagated, and
		// super.finalize runs in finally either way.
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreGeodatabaseSyncTask.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}	

	private static native long nativeExportDeltaAsync(long geodatabase_handle, String geodatabase_path);
	/**
	 * Static, so it works from the given geodatabase and path without any task handle; a null
	 * geodatabase is sent as handle 0.
	 */
	public static CoreTask exportDeltaAsync(CoreGeodatabase geodatabase, String geodatabase_path) {
		return CoreTask.createCoreTaskFromHandle(nativeExportDeltaAsync(geodatabase != null ? geodatabase.getHandle() : 0, geodatabase_path));
	}

	private static native long nativeImportDeltaAsync(long geodatabase_handle, String geodatabase_path);
	/**
	 * Mirrors exportDeltaAsync, with the same null-to-0 handling for the geodatabase.
	 */
	public static CoreTask importDeltaAsync(CoreGeodatabase geodatabase, String geodatabase_path) {
		return CoreTask.createCoreTaskFromHandle(nativeImportDeltaAsync(geodatabase != null ? geodatabase.getHandle() : 0, geodatabase_path));
	}

	private static native void nativeCancelLoad(long handle);
	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	private static native long nativeCreateDefaultGenerateGeodatabaseParametersAsync(long handle, long geometry_handle);
	public CoreTask createDefaultGenerateGeodatabaseParametersAsync(CoreGeometry area_of_interest) {
		return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultGenerateGeodatabaseParametersAsync(getHandle(), area_of_interest != null ? area_of_interest.getHandle() : 0));
	}

	private static native long nativeCreateDefaultSyncGeodatabaseParametersAsync(long handle, long geodatabase_handle);
	public CoreTask createDefaultSyncGeodatabaseParametersAsync(CoreGeodatabase geodatabase) {
		return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultSyncGeodatabaseParametersAsync(getHandle(), geodatabase != null ? geodatabase.getHandle() : 0));
	}

	private static native long nativeCreateDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(long handle, long geodatabase_handle, int direction);
	public CoreTask createDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(CoreGeodatabase geodatabase, CoreSyncDirection direction) {
		// direction must not be null because getValue is called on it directly and would throw
		// NullPointerException, while a null geodatabase is sent as handle 0.
		return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(getHandle(), geodatabase != null ? geodatabase.getHandle() : 0, direction.getValue()));
	}

	private static native long nativeGenerateGeodatabase(long handle, long parameters_handle, String geodatabase_path);
	public CoreGenerateGeodatabaseJob generateGeodatabase(CoreGenerateGeodatabaseParameters generateGeodatabaseParameters, String geodatabase_path) {
		// Returns a job wrapper rather than a task; null parameters are sent as handle 0 alongside
		// the target path.
		return CoreGenerateGeodatabaseJob.createCoreGenerateGeodatabaseJobFromHandle(nativeGenerateGeodatabase(getHandle(), generateGeodatabaseParameters != null ? generateGeodatabaseParameters.getHandle() : 0, geodatabase_path));
	}

	private static native byte[] nativeGetAPIKey(long handle);
	@Override
	public String getAPIKey() {
		// Native code returns raw bytes, which are decoded as UTF-8. A null array means no key and
		// yields null, not an empty string.
		byte[] bytes = nativeGetAPIKey(getHandle());
		if (bytes != null)
			return new String(bytes, StandardCharsets.UTF_8);
		return null;
	}

	private static native long nativeGetFeatureServiceInfo(long handle);
	public CoreArcGISFeatureServiceInfo getFeatureServiceInfo() {
		return CoreArcGISFeatureServiceInfo.createCoreArcGISFeatureServiceInfoFromHandle(nativeGetFeatureServiceInfo(getHandle()));
	}

	private static native long nativeGetLoadError(long handle);
	@Override
	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	private static native int nativeGetLoadStatus(long handle);
	@Override
	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	private static native byte[] nativeGetURL(long handle);
	public String getURL() {
		// Same UTF-8 decoding and null handling as getAPIKey.
		byte[] bytes = nativeGetURL(getHandle());
		if (bytes != null)
			return new String(bytes, StandardCharsets.UTF_8);
		return null;
	}

	private static native void nativeLoad(long handle);
	@Override
	public void load() {
		nativeLoad(getHandle());
	}

	private static native long nativeRegisterSyncEnabledGeodatabaseAsync(long handle, long geodatabase_handle);
	public CoreTask registerSyncEnabledGeodatabaseAsync(CoreGeodatabase geodatabase) {
		return CoreTask.createCoreTaskFromHandle(nativeRegisterSyncEnabledGeodatabaseAsync(getHandle(), geodatabase != null ? geodatabase.getHandle() : 0));
	}

	private static native void nativeRetryLoad(long handle);
	@Override
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	private static native void nativeSetAPIKey(long handle, String value);
	@Override
	public void setAPIKey(String value) {
		nativeSetAPIKey(getHandle(), value);
	}

	private static native long nativeSetDoneLoadingCallback(long handle, long weakRefBase_handle);
	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener l) {
		// Any earlier registration is removed first, so calling this again replaces the listener,
		// and passing null only unregisters.
		disposeDoneLoadingCallback();
		
		if (l != null) {
			mDoneLoadingCallbackListener = new WeakReference<>(l);		
			// Reuses the helper if another callback has already created it.
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			// The returned handle is what disposeDoneLoadingCallback later passes back to native
			// code to unregister.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}		
	}

	public void onDoneLoading(long p0) {		
			// Wraps p0 as an error, which may be null. If the listener is gone, the error is
			// disposed here; otherwise it is handed to the listener and not disposed here.
			CoreError error = CoreError.createCoreErrorFromHandle(p0); 
			CoreDoneLoadingCallbackListener l = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;		
			
			if (l != null)
				l.doneLoading(error);
			else if (error != null)
				error.dispose();
	}


	private static native void nativeDestroyGeodatabaseSyncTaskDoneLoadingCallback(long callerHandle, long handle);

	private static native long nativeSetLoadStatusChangedCallback(long handle, long weakRefBase_handle);
	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener l) {
		disposeLoadStatusChangedCallback();
		
		if (l != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<>(l);		
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}		
	}

	/**
	 * Converts the raw int with CoreLoadStatus.fromValue only when a listener is reachable;
	 * otherwise the value is dropped.
	 */
	public void onLoadStatusChanged(int p0) {		
			CoreLoadStatusChangedCallbackListener l = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;		
			
			if (l != null)
				l.loadStatusChanged(CoreLoadStatus.fromValue(p0));
		
	}

	private static native void nativeDestroyGeodatabaseSyncTaskLoadStatusChangedCallback(long callerHandle, long handle);
	private static native long nativeSetRequestRequiredCallback(long handle, long weakRefBase_handle);
	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener l) {
		// Same replace-then-register sequence as setDoneLoadingCallback, sharing the same helper.
		disposeRequestRequiredCallback();
		
		if (l != null) {
			mRequestRequiredCallbackListener = new WeakReference<>(l);		
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}		
	}

	public void onRequestRequired(long p0) {		
			// Like onDoneLoading, the wrapped request is disposed here only when no listener is
			// reachable.
			CoreRequest request = CoreRequest.createFromHandle(p0); 
			CoreRequestRequiredCallbackListener l = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;		
			
			if (l != null)
				l.requestRequired(request);
			else if (request != null)
				request.dispose();
	}


	private static native void nativeDestroyGeodatabaseSyncTaskRequestRequiredCallback(long callerHandle, long handle);

	private static native long nativeSyncGeodatabase(long handle, long parameters_handle, long geodatabase_handle);
	public CoreSyncGeodatabaseJob syncGeodatabase(CoreSyncGeodatabaseParameters parameters, CoreGeodatabase geodatabase) {
		return CoreSyncGeodatabaseJob.createCoreSyncGeodatabaseJobFromHandle(nativeSyncGeodatabase(getHandle(), parameters != null ? parameters.getHandle() : 0, geodatabase != null ? geodatabase.getHandle() : 0));
	}

	private static native long nativeSyncGeodatabaseWithSyncDirection(long handle, int syncDirection, boolean rollbackOnFailure, long geodatabase_handle);
	public CoreSyncGeodatabaseJob syncGeodatabaseWithSyncDirection(CoreSyncDirection direction, boolean rollbackOnFailure, CoreGeodatabase geodatabase) {
		// direction is dereferenced without a null check, while rollbackOnFailure is passed
		// through as given.
		return CoreSyncGeodatabaseJob.createCoreSyncGeodatabaseJobFromHandle(nativeSyncGeodatabaseWithSyncDirection(getHandle(), direction.getValue(), rollbackOnFailure, geodatabase != null ? geodatabase.getHandle() : 0));
	}

	private static native long nativeUnregisterGeodatabaseAsync(long handle, long geodatabase_handle);
	public CoreTask unregisterGeodatabaseAsync(CoreGeodatabase geodatabase) {
		return CoreTask.createCoreTaskFromHandle(nativeUnregisterGeodatabaseAsync(getHandle(), geodatabase != null ? geodatabase.getHandle() : 0));
	}

	private static native long nativeUnregisterGeodatabaseWithSyncIdAsync(long handle, long geodatabaseNodeId);
	public CoreTask unregisterGeodatabaseWithSyncIdAsync(CoreGUID geodatabaseNodeId) {
		// The GUID is sent as its native handle, or 0 when null.
		return CoreTask.createCoreTaskFromHandle(nativeUnregisterGeodatabaseWithSyncIdAsync(getHandle(), geodatabaseNodeId != null ? geodatabaseNodeId.getHandle() : 0));
	}

	/**
	 * Frees a native task handle; disposeInner calls it at most once per wrapper.
	 */
	public static native void nativeDestroy(long handle);

	static {
		// Runs when the class is initialized, so it runs before any of this class's native methods
		// can be reached through a constructor or static call.
		ArcGISEnvironment.initialize();
	}

}
