/*
 * Wraps a native export-tile-cache task behind a long handle and exposes its loading, API key,
 * service info and three export operations: building default parameters, estimating cache size and
 * exporting tiles. Each call passes mHandle to a static native method and wraps any returned
 * handle in a Java object. Three optional callbacks are registered natively against one shared
 * weak global reference helper, while their listeners are held only weakly. Close, dispose and the
 * finalizer all funnel into one teardown that removes the callbacks, then the helper, then the
 * native task, at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportTileCacheTask implements Closeable, CoreAPIKeyResource, CoreLoadable
{
  /**
   * Listeners are held weakly, so the caller must keep its own strong reference or events stop
   * once the listener is collected.
   */
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  /**
   * Native registration handle for the load-status callback; zero means none is registered.
   */
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;
  /**
   * Guards disposeInner so teardown runs at most once even if dispose, close and the finalizer
   * overlap.
   */
  private final AtomicBoolean mDisposed;
  /**
   * Native task handle; zero after disposal, or after the no-argument constructor until the
   * factory assigns one.
   */
  protected long mHandle;
  /**
   * Created lazily on the first callback registration and shared by all three callbacks.
   */
  protected long mWeakGlobalReferenceHelper;

  private static native void nativeDestroyExportTileCacheTaskRequestRequiredCallback(final long handle, final long callbackHandle);

  private static native void nativeDestroyExportTileCacheTaskLoadStatusChangedCallback(final long handle, final long callbackHandle);

  private static native void nativeDestroyExportTileCacheTaskDoneLoadingCallback(final long handle, final long callbackHandle);

  private static native long nativeSetRequestRequiredCallback(final long handle, final long localhandle);

  private static native long nativeSetLoadStatusChangedCallback(final long handle, final long localhandle);

  private static native long nativeSetDoneLoadingCallback(final long handle, final long localhandle);

  private static native int nativeGetLoadStatus(final long handle);

  private static native long nativeGetLoadError(final long handle);

  private static native long nativeGetMapServiceInfo(final long handle);

  private static native byte[] nativeGetURL(final long handle);

  private static native long nativeCreateDefaultExportTileCacheParametersAsync(final long handle, final long areaOfInterestHandle, final double minScale, final double maxScale);

  private static native long nativeEstimateTileCacheSize(final long handle, final long parametersHandle);

  private static native long nativeExportTileCache(final long handle, final long parametersHandle, final String downloadDirectory);

  private static native byte[] nativeGetAPIKey(final long handle);

  private static native void nativeSetAPIKey(final long handle, final String value);

  private static native void nativeLoad(final long handle);

  private static native void nativeRetryLoad(final long handle);

  private static native void nativeCancelLoad(final long handle);

  private static native long nativeCreateWithURL(final String mapServerUrl);

  public static native void nativeDestroy(final long handle);

  /**
   * Releases native resources when the object is collected without being disposed; exceptions are
   * printed instead of thrown so super.finalize still runs.
   */
  @Override
  public void finalize() throws Throwable
  {
    try {
      disposeInner();
    } catch(final Exception e) {
      System.err.println((new StringBuilder()).append("Error - exception thrown in finalizer of CoreExportTileCacheTask.\n").append(e.getMessage()).toString());
      e.printStackTrace();
    } finally { 
      super.finalize();
    }
  }

  /**
   * A zero handle yields null instead of an empty wrapper; otherwise the new object takes over
   * destroying the handle.
   */
  public static CoreExportTileCacheTask createCoreExportTileCacheTaskFromHandle(final long returnHandle)
  {
    if (returnHandle != 0) { 
      final CoreExportTileCacheTask returnObject = new CoreExportTileCacheTask();
      if (returnObject.mHandle != 0) { 
        nativeDestroy(returnObject.mHandle);
      }
      returnObject.mHandle = returnHandle;
    
      return returnObject;
    }
    return null;
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * The order matters: the callback destroy calls still need a live mHandle, so they run before
   * the task is destroyed and the handle zeroed.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    
      // The helper is released only after all three callbacks have been torn down.
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
    
      if (getHandle() != 0) { 
        nativeDestroy(getHandle());
      }
    
      // After this, methods on a disposed object pass 0 to native code instead of the old handle.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * Each callback disposer does nothing when its handle is zero, so calling it again or before any
   * registration has no effect.
   */
  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyExportTileCacheTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyExportTileCacheTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyExportTileCacheTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  /**
   * Any previous registration is removed first, so a second call replaces the callback instead of
   * adding one; passing null just clears it.
   */
  @Override
  public void setLoadStatusChangedCallback(final CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
      // The helper is built once around this wrapper and reused by later registrations.
      if(mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Converts the raw int with CoreLoadStatus.fromValue and forwards it only if a listener is set
   * and still reachable; otherwise the event is dropped.
   */
  public void onLoadStatusChanged(final int loadStatus)
  {
    CoreLoadStatusChangedCallbackListener listener = null;
    if (mLoadStatusChangedCallbackListener != null) {
      listener = mLoadStatusChangedCallbackListener.get();
    }
    
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
    }
  }

  @Override
  public void setDoneLoadingCallback(final CoreDoneLoadingCallbackListener listener) {
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
      if(mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * The error wrapper goes to the listener, which then owns it; with no reachable listener it is
   * disposed here so the native error is not left behind. The null check allows for the factory
   * returning null.
   */
  public void onDoneLoading(final long errorHandle)
  {
    final CoreError errorObj = CoreError.createCoreErrorFromHandle(errorHandle);

    CoreDoneLoadingCallbackListener listener = null;
    if (mDoneLoadingCallbackListener != null) {
      listener = mDoneLoadingCallbackListener.get();
    }
    
    if (listener != null) {
      listener.doneLoading(errorObj);
    } else if (errorObj != null) {
      errorObj.dispose();
    }
  }

  @Override
  public void setRequestRequiredCallback(final CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
      if(mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same ownership rule as onDoneLoading: the request wrapper is handed to the listener, or
   * disposed when no listener is reachable.
   */
  public void onRequestRequired(final long requestHandle)
  {
    final CoreRequest requestObj = CoreRequest.createFromHandle(requestHandle);

    CoreRequestRequiredCallbackListener listener = null;
    if (mRequestRequiredCallbackListener != null) {
      listener = mRequestRequiredCallbackListener.get();
    }
    
    if (listener != null) {
      listener.requestRequired(requestObj);
    } else if (requestObj != null) {
      requestObj.dispose();
    }
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  public CoreArcGISMapServiceInfo getMapServiceInfo() {
    return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(getHandle()));
  }

  /**
   * Decodes the native byte array as UTF-8; a null array gives a null string, not an empty one.
   */
  public String getURL() {
    String convertedObj = null;
    byte[] arr = nativeGetURL(getHandle());
    if (arr != null) {
      convertedObj = new String(arr, StandardCharsets.UTF_8);
    }
    return convertedObj;
  }

  /**
   * A null areaOfInterest is sent as handle 0; the result is a task wrapper around the native
   * handle, not the parameters themselves.
   */
  public CoreTask createDefaultExportTileCacheParametersAsync(final CoreGeometry areaOfInterest, final double minScale, final double maxScale) {
    
    long areaOfInterestAsLong = 0;
    if (areaOfInterest != null)
      areaOfInterestAsLong = areaOfInterest.getHandle();
    
    return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultExportTileCacheParametersAsync(getHandle(), areaOfInterestAsLong, minScale, maxScale));
  }

  /**
   * Returns a job rather than a size; null parameters are sent as handle 0.
   */
  public CoreEstimateTileCacheSizeJob estimateTileCacheSize(final CoreExportTileCacheParameters parameters) {
    
    long parametersAsLong = 0;
    if (parameters != null)
      parametersAsLong = parameters.getHandle();
    
    return CoreEstimateTileCacheSizeJob.createCoreEstimateTileCacheSizeJobFromHandle(nativeEstimateTileCacheSize(getHandle(), parametersAsLong));
  }

  /**
   * downloadDirectory is passed to native code unchanged, and the export is represented by the
   * returned job.
   */
  public CoreExportTileCacheJob exportTileCache(final CoreExportTileCacheParameters parameters, final String downloadDirectory) {
    
    long parametersAsLong = 0;
    if (parameters != null)
      parametersAsLong = parameters.getHandle();
    
    return CoreExportTileCacheJob.createCoreExportTileCacheJobFromHandle(nativeExportTileCache(getHandle(), parametersAsLong, downloadDirectory));
  }

  /**
   * Decoded from UTF-8 like getURL; null when native code returns no bytes.
   */
  @Override
  public String getAPIKey() {
    String convertedObj = null;
    byte[] arr = nativeGetAPIKey(getHandle());
    if (arr != null) {
      convertedObj = new String(arr, StandardCharsets.UTF_8);
    }
    return convertedObj;
  }

  @Override
  public void setAPIKey(final String value) {
    
    nativeSetAPIKey(getHandle(), value);
  }

  /**
   * load, retryLoad and cancelLoad only forward to native code with the current handle, which is 0
   * after dispose.
   */
  @Override
  public void load() {
    
    nativeLoad(getHandle());
  }

  @Override
  public void retryLoad() {
    
    nativeRetryLoad(getHandle());
  }

  @Override
  public void cancelLoad() {
    
    nativeCancelLoad(getHandle());
  }

  public long getHandle()
  {
    return mHandle;
  }

  /**
   * Creates the native task from the service URL and keeps whatever handle nativeCreateWithURL
   * returns.
   */
  public CoreExportTileCacheTask(final String mapServerUrl)
  {
    mDisposed = new AtomicBoolean(false);
    mHandle = nativeCreateWithURL(mapServerUrl);
  }

  /**
   * Leaves mHandle at 0; createCoreExportTileCacheTaskFromHandle uses this and assigns the handle
   * afterwards.
   */
  public CoreExportTileCacheTask()
  {
    mDisposed = new AtomicBoolean(false);
  }

  static {
    // Runs environment initialization when the class loads, before any native method of this class
    // is called.
    ArcGISEnvironment.initialize();
  }

}
