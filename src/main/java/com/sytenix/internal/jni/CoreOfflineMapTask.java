/*
 * Wraps a native offline map task behind a long handle and forwards its operations as static
 * native calls that take that handle first. A task is built from a map or portal item, or adopted
 * from an existing handle, and then loaded. Parameter-building and capability queries return task
 * wrappers, while the generate and download calls return job wrappers. The set*Callback methods
 * register weakly held listeners, and the on* methods look those listeners up when a callback
 * fires. Disposal runs once and releases the callback registrations, then the shared
 * weak-reference helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapTask implements Closeable, CoreLoadable
{
	/**
	 * Makes disposeInner tear down at most once, even when dispose, close and finalize race on
	 * different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Each callback kind pairs a native registration handle with a weak reference to its listener;
	 * the handle is 0 when nothing is registered. Because the reference is weak, the listener can
	 * be garbage collected, and after that the matching on* method does nothing.
	 */
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mEnsureOnlineMapHasRequestHandlerCallbackHandle;
	private WeakReference<CoreEnsureOnlineMapHasRequestHandlerCallbackListener> mEnsureOnlineMapHasRequestHandlerCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

	/**
	 * Native object handle; 0 means no native object exists or it has already been destroyed.
	 */
	protected long mHandle;
	/**
	 * Handle to a native weak global reference to this wrapper. The first set*Callback call with a
	 * listener creates it lazily, all four callback registrations share it, and only disposeInner
	 * frees it.
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * Runs environment initialization when the class first loads, before any native method here
	 * can be reached.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * Leaves mHandle at 0, so createCoreOfflineMapTaskFromHandle can adopt a handle into the
	 * instance.
	 */
	public CoreOfflineMapTask()
	{
	}

	public CoreOfflineMapTask(CoreMap onlineMap)
	{
		// A null map is passed to native code as handle 0; the portal item constructor below does
		// the same.
		mHandle = nativeCreateWithOnlineMap((onlineMap == null) ? 0 : onlineMap.getHandle());
	}

	public CoreOfflineMapTask(CorePortalItem portalItem)
	{
		mHandle = nativeCreateWithPortalItem((portalItem == null) ? 0 : portalItem.getHandle());
	}

	/**
	 * Called from disposeInner while mHandle is still valid, because each native destroy call
	 * needs the task handle.
	 */
	private void disposeCallbacks()
	{
		disposeDoneLoadingCallback();
		disposeEnsureOnlineMapHasRequestHandlerCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	/**
	 * Does nothing when no registration exists. Otherwise it clears both the handle and the
	 * listener, so a later set call starts fresh; the other three dispose*Callback methods follow
	 * the same pattern.
	 */
	private void disposeDoneLoadingCallback()
	{
		if (mDoneLoadingCallbackHandle != 0)
		{
			nativeDestroyOfflineMapTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeEnsureOnlineMapHasRequestHandlerCallback()
	{
		if (mEnsureOnlineMapHasRequestHandlerCallbackHandle != 0)
		{
			nativeDestroyOfflineMapTaskEnsureOnlineMapHasRequestHandlerCallback(mHandle, mEnsureOnlineMapHasRequestHandlerCallbackHandle);
			mEnsureOnlineMapHasRequestHandlerCallbackHandle = 0;
			mEnsureOnlineMapHasRequestHandlerCallbackListener = null;
		}
	}

	private void disposeInner()
	{
		// Only the first caller gets through; later dispose, close or finalize calls return
		// without touching native state.
		if (mDisposed.compareAndSet(false, true))
		{
			// Callbacks are torn down first because their native destroy calls pass mHandle, which
			// is still live at this point.
			disposeCallbacks();

			// The helper is freed only after every callback registration that used it has been
			// destroyed.
			if (mWeakGlobalReferenceHelper != 0)
			{
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}

			if (getHandle() != 0)
				nativeDestroy(getHandle());

			// Zeroing the handle makes later getHandle calls return 0 rather than the released
			// value.
			mHandle = 0;
		}
	}

	private void disposeLoadStatusChangedCallback()
	{
		if (mLoadStatusChangedCallbackHandle != 0)
		{
			nativeDestroyOfflineMapTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback()
	{
		if (mRequestRequiredCallbackHandle != 0)
		{
			nativeDestroyOfflineMapTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	@Override
	public void cancelLoad()
	{
		nativeCancelLoad(getHandle());
	}

	@Override
	public void close()
	{
		dispose();
	}

	/**
	 * Returns a task wrapper around the native asynchronous operation, and a null area is sent as
	 * handle 0. The three sibling methods below differ only in the inputs they pass.
	 */
	public CoreTask createDefaultDownloadPreplannedOfflineMapParametersAsync(CorePreplannedMapArea preplannedMapArea)
	{
		return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultDownloadPreplannedOfflineMapParametersAsync(getHandle(), (preplannedMapArea == null) ? 0 : preplannedMapArea.getHandle()));
	}

	public CoreTask createDefaultGenerateOfflineMapParametersAsync(CoreGeometry areaOfInterest)
	{
		return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultGenerateOfflineMapParametersAsync(getHandle(), (areaOfInterest == null) ? 0 : areaOfInterest.getHandle()));
	}

	/**
	 * minScale and maxScale are passed through unchanged.
	 */
	public CoreTask createDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(CoreGeometry areaOfInterest, double minScale, double maxScale)
	{
		return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(getHandle(), (areaOfInterest == null) ? 0 : areaOfInterest.getHandle(), minScale, maxScale));
	}

	public CoreTask createGenerateOfflineMapParameterOverridesAsync(CoreGenerateOfflineMapParameters parameters)
	{
		return CoreTask.createCoreTaskFromHandle(nativeCreateGenerateOfflineMapParameterOverridesAsync(getHandle(), (parameters == null) ? 0 : parameters.getHandle()));
	}

	/**
	 * Same as close; after the first call, further calls have no effect.
	 */
	public void dispose()
	{
		disposeInner();
	}

	/**
	 * Wraps the native job handle in a job wrapper. A null parameters object becomes handle 0, and
	 * directory is passed as a Java string.
	 */
	public CoreDownloadPreplannedOfflineMapJob downloadPreplannedOfflineMapWithParameters(CoreDownloadPreplannedOfflineMapParameters parameters, String directory)
	{
		return CoreDownloadPreplannedOfflineMapJob.createCoreDownloadPreplannedOfflineMapJobFromHandle(nativeDownloadPreplannedOfflineMapWithParameters(getHandle(), (parameters == null) ? 0 : parameters.getHandle(), directory));
	}

	/**
	 * Fallback release for wrappers that were never closed. Any exception from disposeInner is
	 * printed to stderr instead of propagating, and super.finalize runs in every case.
	 */
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception ex)
		{
			System.err.println("Error - exception thrown in finalizer of CoreOfflineMapTask.\n" + ex.getMessage());
			ex.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	/**
	 * Like the overload below, but without overrides; null parameters become handle 0.
	 */
	public CoreGenerateOfflineMapJob generateOfflineMap(CoreGenerateOfflineMapParameters parameters, String downloadDirectory)
	{
		return CoreGenerateOfflineMapJob.createCoreGenerateOfflineMapJobFromHandle(nativeGenerateOfflineMap(getHandle(), (parameters == null) ? 0 : parameters.getHandle(), downloadDirectory));
	}

	/**
	 * Both parameter objects are reduced to handles, and a null overrides argument is sent as 0.
	 */
	public CoreGenerateOfflineMapJob generateOfflineMapWithParametersDownloadDirectoryParameterOverrides(CoreGenerateOfflineMapParameters mapParameters, String downloadDirectory, CoreGenerateOfflineMapParameterOverrides overrides)
	{
		return CoreGenerateOfflineMapJob.createCoreGenerateOfflineMapJobFromHandle(nativeGenerateOfflineMapWithParametersDownloadDirectoryParameterOverrides(getHandle(), (mapParameters == null) ? 0 : mapParameters.getHandle(), downloadDirectory, (overrides == null) ? 0 : overrides.getHandle()));
	}

	public long getHandle()
	{
		return mHandle;
	}

	@Override
	public CoreError getLoadError()
	{
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	@Override
	public CoreLoadStatus getLoadStatus()
	{
		// The native load status arrives as an int and is mapped to the enum with fromValue.
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	public CoreTask getOfflineMapCapabilitiesAsync(CoreGenerateOfflineMapParameters parameters)
	{
		return CoreTask.createCoreTaskFromHandle(nativeGetOfflineMapCapabilitiesAsync(getHandle(), (parameters == null) ? 0 : parameters.getHandle()));
	}

	public CoreMap getOnlineMap()
	{
		return CoreMap.createCoreMapFromHandle(nativeGetOnlineMap(getHandle()));
	}

	public CorePortalItem getPortalItem()
	{
		return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
	}

	public CoreTask getPreplannedMapAreasAsync()
	{
		return CoreTask.createCoreTaskFromHandle(nativeGetPreplannedMapAreasAsync(getHandle()));
	}

	@Override
	public void load()
	{
		nativeLoad(getHandle());
	}

	/**
	 * Entry point for the callback registered in setDoneLoadingCallback. The listener reference is
	 * read once into a local, so a concurrent set call cannot swap it between the check and the
	 * call. A live listener receives the error undisposed. Otherwise the error wrapper is disposed
	 * here, so its native object is not left behind.
	 */
	public void onDoneLoading(long errorHandle)
	{
		final CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);

		final WeakReference<CoreDoneLoadingCallbackListener> listenerReference = mDoneLoadingCallbackListener;
		final CoreDoneLoadingCallbackListener listenerInstance = (listenerReference != null) ? listenerReference.get() : null;

		if (listenerInstance != null)
			listenerInstance.doneLoading(error);
		else if (error != null)
			error.dispose();
	}

	/**
	 * Does nothing when no listener was registered or the listener has been collected.
	 */
	public void onEnsureOnlineMapHasRequestHandler()
	{
		final WeakReference<CoreEnsureOnlineMapHasRequestHandlerCallbackListener> listenerReference = mEnsureOnlineMapHasRequestHandlerCallbackListener;
		final CoreEnsureOnlineMapHasRequestHandlerCallbackListener listenerInstance = (listenerReference != null) ? listenerReference.get() : null;

		if (listenerInstance != null)
			listenerInstance.ensureOnlineMapHasRequestHandler();
	}

	/**
	 * Converts the int status with CoreLoadStatus.fromValue before passing it to the listener.
	 */
	public void onLoadStatusChanged(int status)
	{
		final WeakReference<CoreLoadStatusChangedCallbackListener> listenerReference = mLoadStatusChangedCallbackListener;
		final CoreLoadStatusChangedCallbackListener listenerInstance = (listenerReference != null) ? listenerReference.get() : null;

		if (listenerInstance != null)
			listenerInstance.loadStatusChanged(CoreLoadStatus.fromValue(status));
	}

	/**
	 * Same pattern as onDoneLoading: a live listener receives the request wrapper; otherwise a
	 * non-null request is disposed here.
	 */
	public void onRequestRequired(long requestHandle)
	{
		final CoreRequest request = CoreRequest.createFromHandle(requestHandle);

		final WeakReference<CoreRequestRequiredCallbackListener> listenerReference = mRequestRequiredCallbackListener;
		final CoreRequestRequiredCallbackListener listenerInstance = (listenerReference != null) ? listenerReference.get() : null;

		if (listenerInstance != null)
			listenerInstance.requestRequired(request);
		else if (request != null)
			request.dispose();
	}

	@Override
	public void retryLoad()
	{
		nativeRetryLoad(getHandle());
	}

	/**
	 * Removes any earlier registration first, so at most one native done-loading registration
	 * exists, and passing null just clears it. All four set*Callback methods share this pattern.
	 */
	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)
	{
		disposeDoneLoadingCallback();

		if (listener != null)
		{
			mDoneLoadingCallbackListener = new WeakReference<>(listener);
			// Reuses the shared helper when one exists, so every callback kind hands native code
			// the same weak reference to this object.
			long weakReferenceHelper = (mWeakGlobalReferenceHelper != 0) ? mWeakGlobalReferenceHelper : JniHelper.createWeakGlobalReferenceHelper(this);

			mWeakGlobalReferenceHelper = weakReferenceHelper;
			// The registration is made against mHandle, and its returned handle is kept so
			// disposeDoneLoadingCallback can undo it.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, weakReferenceHelper);
		}
	}

	public void setEnsureOnlineMapHasRequestHandlerCallback(CoreEnsureOnlineMapHasRequestHandlerCallbackListener listener)
	{
		disposeEnsureOnlineMapHasRequestHandlerCallback();

		if (listener != null)
		{
			mEnsureOnlineMapHasRequestHandlerCallbackListener = new WeakReference<>(listener);
			long weakReferenceHelper = (mWeakGlobalReferenceHelper != 0) ? mWeakGlobalReferenceHelper : JniHelper.createWeakGlobalReferenceHelper(this);

			mWeakGlobalReferenceHelper = weakReferenceHelper;
			mEnsureOnlineMapHasRequestHandlerCallbackHandle = nativeSetEnsureOnlineMapHasRequestHandlerCallback(mHandle, weakReferenceHelper);
		}
	}

	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener)
	{
		disposeLoadStatusChangedCallback();

		if (listener != null)
		{
			mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
			long weakReferenceHelper = (mWeakGlobalReferenceHelper != 0) ? mWeakGlobalReferenceHelper : JniHelper.createWeakGlobalReferenceHelper(this);

			mWeakGlobalReferenceHelper = weakReferenceHelper;
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, weakReferenceHelper);
		}
	}

	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener)
	{
		disposeRequestRequiredCallback();

		if (listener != null)
		{
			mRequestRequiredCallbackListener = new WeakReference<>(listener);
			long weakReferenceHelper = (mWeakGlobalReferenceHelper != 0) ? mWeakGlobalReferenceHelper : JniHelper.createWeakGlobalReferenceHelper(this);

			mWeakGlobalReferenceHelper = weakReferenceHelper;
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, weakReferenceHelper);
		}
	}

	/**
	 * Adopts a handle produced elsewhere and returns null for 0. The new instance takes over the
	 * handle and destroys it on dispose or finalization, so the same handle must not be wrapped
	 * twice.
	 */
	public static CoreOfflineMapTask createCoreOfflineMapTaskFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreOfflineMapTask instance = new CoreOfflineMapTask();
			if (instance.mHandle != 0)
				CoreOfflineMapTask.nativeDestroy(instance.mHandle);
			instance.mHandle = handle;
			return instance;
		}
		else
			return null;
	}

	/**
	 * Each native takes the task handle as its first argument; the long results are handles that
	 * the public methods wrap.
	 */
	private static native void nativeCancelLoad(long instance);
	private static native long nativeCreateDefaultDownloadPreplannedOfflineMapParametersAsync(long instance, long preplannedMapArea);
	private static native long nativeCreateDefaultGenerateOfflineMapParametersAsync(long instance, long areaOfInterest);
	private static native long nativeCreateDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(long instance, long areaOfInterest, double minScale, double maxScale);
	private static native long nativeCreateGenerateOfflineMapParameterOverridesAsync(long instance, long parameters);
	private static native long nativeCreateWithOnlineMap(long onlineMap);
	private static native long nativeCreateWithPortalItem(long portalItem);
	public static native void nativeDestroy(long instance);
	private static native void nativeDestroyOfflineMapTaskDoneLoadingCallback(long instance, long listener);
	private static native void nativeDestroyOfflineMapTaskEnsureOnlineMapHasRequestHandlerCallback(long instance, long listener);
	private static native void nativeDestroyOfflineMapTaskLoadStatusChangedCallback(long instance, long listener);
	private static native void nativeDestroyOfflineMapTaskRequestRequiredCallback(long instance, long listener);
	private static native long nativeDownloadPreplannedOfflineMapWithParameters(long instance, long parameters, String directory);
	private static native long nativeGenerateOfflineMap(long instance, long parameters, String downloadDirectory);
	private static native long nativeGenerateOfflineMapWithParametersDownloadDirectoryParameterOverrides(long instance, long mapParameters, String downloadDirectory, long overrides);
	private static native long nativeGetLoadError(long instance);
	private static native int nativeGetLoadStatus(long instance);
	private static native long nativeGetOfflineMapCapabilitiesAsync(long instance, long generateOfflineMapParameters);
	private static native long nativeGetOnlineMap(long instance);
	private static native long nativeGetPortalItem(long instance);
	private static native long nativeGetPreplannedMapAreasAsync(long instance);
	private static native void nativeLoad(long instance);
	private static native void nativeRetryLoad(long instance);
	private static native long nativeSetDoneLoadingCallback(long instance, long listener);
	private static native long nativeSetEnsureOnlineMapHasRequestHandlerCallback(long instance, long listener);
	private static native long nativeSetLoadStatusChangedCallback(long instance, long listener);
	private static native long nativeSetRequestRequiredCallback(long instance, long listener);
}
