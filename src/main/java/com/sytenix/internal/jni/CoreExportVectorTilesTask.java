package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A task used for exporting vector tiles and style resources.
 */
public class CoreExportVectorTilesTask implements Closeable, CoreAPIKeyResource, CoreLoadable {
  /**
   * Native handle owned by this wrapper; 0 means no native object, either from the no-arg
   * constructor or after disposal.
   */
  protected long mHandle;
  /**
   * Listeners are held weakly, so registering one does not keep it alive; once it is collected,
   * callbacks from native code find no listener and are dropped.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreEnsurePortalItemHasRequestHandlerCallbackListener> mEnsurePortalItemHasRequestHandlerCallbackListener;
  private long mEnsurePortalItemHasRequestHandlerCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;

  /**
   * Guards disposeInner so its body runs at most once, even when close, dispose and finalize all
   * run or race on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Created lazily by the first callback setter, then shared by all four callback registrations;
   * destroyed only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Creates a task without a native handle; used when wrapping an existing native handle.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreExportVectorTilesTask() {
  }

  /**
   * Creates an export vector tiles task with the url provided.
   *
   * @param url The input url.
   */
  public CoreExportVectorTilesTask(String url) {
    mHandle = nativeCreateWithURL(url);
  }

  /**
   * Creates a task that produces default export vector tiles parameters for the given geometry.
   *
   * @param geometry        The input geometry.
   * @param resamplingRatio The resampling ratio.
   */
  public CoreTask createDefaultExportVectorTilesParametersAsync(CoreGeometry geometry, double resamplingRatio) {
    // A null geometry is passed to native code as handle 0.
    long result_ = nativeCreateDefaultExportVectorTilesParametersAsync(getHandle(), geometry != null ? geometry.getHandle() : 0, resamplingRatio);
    return CoreTask.createCoreTaskFromHandle(result_);
  }

  /**
   * Creates an export style resource cache job.
   *
   * @param outputStyleResourceCachePath The path of the export style resource cache job to create.
   */
  public CoreExportVectorTilesJob exportStyleResourceCache(String outputStyleResourceCachePath) {
    long result_ = nativeExportStyleResourceCache(getHandle(), outputStyleResourceCachePath);
    return CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(result_);
  }

  /**
   * Creates an export vector tiles job.
   *
   * @param parameters The parameters for generating vector tiles.
   * @param outputVTPKPath The path of the export vector tiles job to create.
   */
  public CoreExportVectorTilesJob exportVectorTiles(CoreExportVectorTilesParameters parameters, String outputVTPKPath) {
    long result_ = nativeExportVectorTiles(getHandle(), parameters != null ? parameters.getHandle() : 0, outputVTPKPath);
    return CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(result_);
  }

  /**
   * Creates an export vector tiles job that also exports the item resource cache.
   *
   * @param parameters The parameters for generating vector tiles.
   * @param outputVTPKPath The path of the export vector tiles job to create.
   * @param outputItemResourceCachePath The path of the export item resource cache job to create.
   */
  public CoreExportVectorTilesJob exportVectorTilesWithItemResourceCache(CoreExportVectorTilesParameters parameters, String outputVTPKPath, String outputItemResourceCachePath) {
    long result_ = nativeExportVectorTilesWithItemResourceCache(getHandle(), parameters != null ? parameters.getHandle() : 0, outputVTPKPath, outputItemResourceCachePath);
    return CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(result_);
  }

  /**
   * Gets the API key used to access protected resources.
   */
  @Override
  public String getAPIKey() {
    // The key arrives as UTF-8 bytes; a null array gives a null string rather than an empty one.
    byte[] result_ = nativeGetAPIKey(getHandle());
    String apiKey = null;
    if (result_ != null) {
      apiKey = new String(result_, StandardCharsets.UTF_8);
    }
    return apiKey;
  }

  /**
   * Gets whether the vector tiles source has style resources in it. Returns true if the source has style resources otherwise false.
   */
  public boolean getHasStyleResources() {
    return nativeGetHasStyleResources(getHandle());
  }

  /**
   * Gets the load error, if any.
   */
  @Override
  public CoreError getLoadError() {
    long result_ = nativeGetLoadError(getHandle());
    return CoreError.createCoreErrorFromHandle(result_);
  }

  /**
   * The current load status of the object.
   */
  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  /**
   * Gets the portal item used to create this task.
   */
  public CorePortalItem getPortalItem() {
    long result_ = nativeGetPortalItem(getHandle());
    return CorePortalItem.createCorePortalItemFromHandle(result_);
  }

  /**
   * The url of the vector tile service.
   */
  public String getURL() {
    byte[] result_ = nativeGetURL(getHandle());
    String url = null;
    if (result_ != null) {
      url = new String(result_, StandardCharsets.UTF_8);
    }
    return url;
  }

  /**
   * Gets the vector tile source of the tasks.
   */
  public CoreVectorTileSourceInfo getVectorTileSourceInfo() {
    long result_ = nativeGetVectorTileSourceInfo(getHandle());
    return CoreVectorTileSourceInfo.createCoreVectorTileSourceInfoFromHandle(result_);
  }

  /**
   * Loads the task.
   */
  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * Cancels loading the task.
   */
  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  /**
   * Called from native code when loading is done; disposes the error if no listener takes it.
   */
  public void onDoneLoading(long error_) {
    // The error is wrapped before the listener is looked up, so it can still be disposed when no
    // listener takes it.
    CoreError error = CoreError.createCoreErrorFromHandle(error_);
    CoreDoneLoadingCallbackListener localCallback = null;
    // The field is copied to a local so that a setter replacing or clearing it on another thread
    // cannot change it between the null check and get().
    WeakReference<CoreDoneLoadingCallbackListener> localCallbackRef = mDoneLoadingCallbackListener;
    if (localCallbackRef != null) {
      localCallback = localCallbackRef.get();
    }
    if (localCallback != null) {
      // The listener receives the error and takes over disposing it.
      localCallback.doneLoading(error);
    }
    else if (error != null) {
      // Without a live listener nobody owns the error, so it is disposed here.
      error.dispose();
    }
  }

  /**
   * Called from native code when the portal item needs a request handler.
   */
  public void onEnsurePortalItemHasRequestHandler() {
    CoreEnsurePortalItemHasRequestHandlerCallbackListener localCallback = null;
    WeakReference<CoreEnsurePortalItemHasRequestHandlerCallbackListener> localCallbackRef = mEnsurePortalItemHasRequestHandlerCallbackListener;
    if (localCallbackRef != null) {
      localCallback = localCallbackRef.get();
    }
    if (localCallback != null) {
      localCallback.ensurePortalItemHasRequestHandler();
    }
  }

  /**
   * Called from native code when the load status changes.
   */
  public void onLoadStatusChanged(int loadStatus) {
    CoreLoadStatusChangedCallbackListener localCallback = null;
    WeakReference<CoreLoadStatusChangedCallbackListener> localCallbackRef = mLoadStatusChangedCallbackListener;
    if (localCallbackRef != null) {
      localCallback = localCallbackRef.get();
    }
    if (localCallback != null) {
      localCallback.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
    }
  }

  /**
   * Called from native code when a request is required; disposes the request if no listener takes it.
   */
  public void onRequestRequired(long requestRef) {
    // Wrapped first, for the same reason as in onDoneLoading: an unclaimed request must still be
    // disposed.
    CoreRequest request = CoreRequest.createFromHandle(requestRef);
    CoreRequestRequiredCallbackListener localCallback = null;
    WeakReference<CoreRequestRequiredCallbackListener> localCallbackRef = mRequestRequiredCallbackListener;
    if (localCallbackRef != null) {
      localCallback = localCallbackRef.get();
    }
    if (localCallback != null) {
      localCallback.requestRequired(request);
    }
    else if (request != null) {
      // Only disposed when no listener received it; a listener that did takes over the request.
      request.dispose();
    }
  }

  /**
   * Attempts to retry loading the object.
   */
  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
   * Sets the API key.
   */
  @Override
  public void setAPIKey(String apiKey) {
    nativeSetAPIKey(getHandle(), apiKey);
  }

  /**
   * Sets a CoreDoneLoadingCallback that will be run when loading is complete.
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
    // Any earlier registration is destroyed first, so at most one native callback of this kind
    // exists; passing null only unregisters.
    disposeDoneLoadingCallback();
    if (callback != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(callback);
      // Reuses one helper for every callback kind instead of creating one per registration.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned handle is kept so disposeDoneLoadingCallback can unregister it later; it must
      // be destroyed while mHandle is still valid.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Sets a CoreEnsurePortalItemHasRequestHandler callback that will be run when the portal item needs a request handler.
   */
  public void setEnsurePortalItemHasRequestHandlerCallback(CoreEnsurePortalItemHasRequestHandlerCallbackListener callback) {
    // Same replace-then-register pattern as setDoneLoadingCallback.
    disposeEnsurePortalItemHasRequestHandlerCallback();
    if (callback != null) {
      mEnsurePortalItemHasRequestHandlerCallbackListener = new WeakReference<>(callback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mEnsurePortalItemHasRequestHandlerCallbackHandle = nativeSetEnsurePortalItemHasRequestHandlerCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Sets a CoreLoadStatusChangedCallback that will be run when the load status changes.
   */
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
    // Same replace-then-register pattern as setDoneLoadingCallback.
    disposeLoadStatusChangedCallback();
    if (callback != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(callback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Sets a CoreRequestRequiredCallback that will be run when a request is required.
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
    // Same replace-then-register pattern as setDoneLoadingCallback.
    disposeRequestRequiredCallback();
    if (callback != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(callback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Creates an export vector tiles task from a portal item.
   */
  public CoreExportVectorTilesTask(CorePortalItem portalItem) {
    // A null portal item is passed to native code as handle 0.
    long result_ = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
    mHandle = result_;
  }

  /**
   * Disposes this export vector tiles task.
   */
  @Override
  public void close() {
    dispose();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions are only logged so that super.finalize still runs; if the object was already
      // disposed, mDisposed makes this a no-op.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreExportVectorTilesTask.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      //noinspection SingleStatementInBlock
      super.finalize();
    }
  }

  /**
   * Creates an CoreExportVectorTilesTask from the given native handle.
   *
   * @param nativeHandle
   * @return CoreExportVectorTilesTask
   */
  public static CoreExportVectorTilesTask createCoreExportVectorTilesTaskFromHandle(long nativeHandle) {
    // A zero handle yields null rather than a wrapper with no native object.
    if (nativeHandle != 0) {
      CoreExportVectorTilesTask exportVectorTilesTask = new CoreExportVectorTilesTask();
      // The no-arg constructor leaves mHandle at 0, so nothing is destroyed here; the check keeps
      // a handle from leaking if one was set before it is overwritten.
      if (exportVectorTilesTask.mHandle != 0) {
        nativeDestroy(exportVectorTilesTask.mHandle);
      }
      // The wrapper takes ownership: nativeHandle is destroyed when this object is disposed or
      // finalized.
      exportVectorTilesTask.mHandle = nativeHandle;
      return exportVectorTilesTask;
    }
    return null;
  }

  /**
   * Releases any resources used by this task.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Each step below is a no-op when that callback is not registered.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeEnsurePortalItemHasRequestHandlerCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    // A zero callback handle means nothing is registered, so repeated calls do nothing.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyExportVectorTilesTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeEnsurePortalItemHasRequestHandlerCallback() {
    if (mEnsurePortalItemHasRequestHandlerCallbackHandle != 0) {
      nativeDestroyExportVectorTilesTaskEnsurePortalItemHasRequestHandlerCallback(mHandle, mEnsurePortalItemHasRequestHandlerCallbackHandle);
      mEnsurePortalItemHasRequestHandlerCallbackHandle = 0;
      mEnsurePortalItemHasRequestHandlerCallbackListener = null;
    }
  }

  /**
   * Order matters: callbacks are unregistered with mHandle still valid, then the shared helper is
   * destroyed, then the task handle itself.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        CoreExportVectorTilesTask.nativeDestroy(getHandle());
      }
      // Zeroed so later calls pass 0 instead of a destroyed handle.
      mHandle = 0;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyExportVectorTilesTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyExportVectorTilesTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  private static native long nativeCreateDefaultExportVectorTilesParametersAsync(long nativeHandle, long nativeHandleParam0, double resamplingRatio);

  private static native long nativeCreateWithPortalItem(long nativeHandleParam0);

  private static native long nativeCreateWithURL(String url);

  public static native void nativeDestroy(long nativeHandle);

  private static native void nativeDestroyExportVectorTilesTaskDoneLoadingCallback(long nativeHandle, long nativeCallbackHandle);

  private static native void nativeDestroyExportVectorTilesTaskEnsurePortalItemHasRequestHandlerCallback(long nativeHandle, long nativeCallbackHandle);

  private static native void nativeDestroyExportVectorTilesTaskLoadStatusChangedCallback(long nativeHandle, long nativeCallbackHandle);

  private static native void nativeDestroyExportVectorTilesTaskRequestRequiredCallback(long nativeHandle, long nativeCallbackHandle);

  private static native long nativeExportStyleResourceCache(long nativeHandle, String outputStyleResourceCachePath);

  private static native long nativeExportVectorTiles(long nativeHandle, long parametersNativeHandle, String outputVTPKPath);

  private static native long nativeExportVectorTilesWithItemResourceCache(long nativeHandle, long parametersNativeHandle, String outputVTPKPath, String outputItemResourceCachePath);

  private static native byte[] nativeGetAPIKey(long nativeHandle);

  private static native boolean nativeGetHasStyleResources(long nativeHandle);

  private static native long nativeGetLoadError(long nativeHandle);

  private static native int nativeGetLoadStatus(long nativeHandle);

  private static native long nativeGetPortalItem(long nativeHandle);

  private static native byte[] nativeGetURL(long nativeHandle);

  private static native long nativeGetVectorTileSourceInfo(long nativeHandle);

  private static native void nativeLoad(long nativeHandle);

  private static native void nativeRetryLoad(long nativeHandle);

  private static native void nativeCancelLoad(long nativeHandle);

  private static native void nativeSetAPIKey(long nativeHandle, String apiKey);

  private static native long nativeSetDoneLoadingCallback(long nativeHandle, long helperNativeHandle);

  private static native long nativeSetEnsurePortalItemHasRequestHandlerCallback(long nativeHandle, long helperNativeHandle);

  private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, long helperNativeHandle);

  private static native long nativeSetRequestRequiredCallback(long nativeHandle, long helperNativeHandle);

  static {
    // Runs before any native method of this class can be called, so the environment is initialized
    // first.
    ArcGISEnvironment.initialize();
  }
}
