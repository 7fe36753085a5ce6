/*
 * Wraps a native offline map sync task that is addressed through a long handle. Each operation
 * (loading, checking for updates, creating default parameters, syncing) goes to a static native
 * method, and any returned handle is wrapped in a Java object. Three event callbacks (done
 * loading, load status changed, request required) are registered in native code through one shared
 * weak global reference helper. Native code then calls the on... methods, which look up a weakly
 * held listener. Disposal runs once, whether it comes from dispose, close or the finalizer: it
 * removes the callbacks, then the helper, then the native task, and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapSyncTask implements Closeable, CoreLoadable {
  /**
   * Set on the first disposal, so disposal runs a single time even if dispose, close and the
   * finalizer all call it.
   */
  final private AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Native task handle; 0 means there is no native object, either after the no-argument
   * constructor or after disposal.
   */
  protected long mHandle;
  /**
   * Handle to a native helper holding a weak global reference to this object. The first callback
   * setter creates it, all three callback kinds share it, and it stays 0 until a callback is set.
   */
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once when the class loads, before any native method of this class can be called.
    ArcGISEnvironment.initialize();
  }


  //region Callbacks
  //##########################################################################
  // the actual callback implementation is done in native code
  // assigning a callback causes a global reference to this to be created
  // this MUST be disposed so the callback is disposed in native

  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener coreDoneLoadingCallbackListener) {
    // Removes any previously registered native callback first, so a task has at most one
    // done-loading callback; passing null therefore only clears it.
    disposeDoneLoadingCallback();
    if (coreDoneLoadingCallbackListener != null) {
      // The listener is held weakly, so registering it does not keep it alive; once it is
      // collected, onDoneLoading finds no callback.
      mDoneLoadingCallbackListener = new WeakReference<>(coreDoneLoadingCallbackListener);
      long weakGlobalReferenceHelperHandle = mWeakGlobalReferenceHelper;
      // For example, setting the done-loading callback and then the load-status callback creates
      // the helper only on the first call; the second call reuses the stored handle.
      if(weakGlobalReferenceHelperHandle == 0) {
        weakGlobalReferenceHelperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakGlobalReferenceHelperHandle;
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, weakGlobalReferenceHelperHandle);
    }
  }

  /**
   * Called from native code. The wrapped error goes to the listener if one is still reachable;
   * otherwise it is disposed here so it is not left unreleased.
   */
  public void onDoneLoading(long errorHandle) {
    CoreError coreError = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener callback = null;
    if (mDoneLoadingCallbackListener != null)
      callback = mDoneLoadingCallbackListener.get();

    if (callback != null)
      callback.doneLoading(coreError);
    else if (coreError != null)
      coreError.dispose();
  }

  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  private void disposeDoneLoadingCallback() {
    long doneLoadingCallbackHandle = mDoneLoadingCallbackHandle;
    // A 0 handle means no callback is registered, so nothing native is destroyed and the fields
    // are left unchanged.
    if (doneLoadingCallbackHandle != 0) {
      // Needs mHandle to still be valid, which is why disposeInner removes callbacks before
      // destroying the native task.
      nativeDestroyOfflineMapSyncTaskDoneLoadingCallback(mHandle, doneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener coreLoadStatusChangedCallbackListener) {
    disposeLoadStatusChangedCallback();
    if (coreLoadStatusChangedCallbackListener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(coreLoadStatusChangedCallbackListener);
      long weakGlobalReferenceHelperHandle = mWeakGlobalReferenceHelper;
      if(weakGlobalReferenceHelperHandle == 0) {
        weakGlobalReferenceHelperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakGlobalReferenceHelperHandle;
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, weakGlobalReferenceHelperHandle);
    }
  }

  /**
   * Called from native code with the raw status value, which is converted to a CoreLoadStatus
   * before reaching the listener; with no live listener the event is dropped.
   */
  public void onLoadStatusChanged(int newLoadStatus) {
    CoreLoadStatusChangedCallbackListener callback = null;
    if (mLoadStatusChangedCallbackListener != null)
      callback = mLoadStatusChangedCallbackListener.get();

    if (callback != null)
      callback.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
  }

  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  private void disposeLoadStatusChangedCallback() {
    long loadStatusChangedCallbackHandle = mLoadStatusChangedCallbackHandle;
    if (loadStatusChangedCallbackHandle != 0) {
      nativeDestroyOfflineMapSyncTaskLoadStatusChangedCallback(mHandle, loadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener coreRequestRequiredCallbackListener) {
    disposeRequestRequiredCallback();
    if (coreRequestRequiredCallbackListener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(coreRequestRequiredCallbackListener);
      long weakGlobalReferenceHelperHandle = mWeakGlobalReferenceHelper;
      if(weakGlobalReferenceHelperHandle == 0) {
        weakGlobalReferenceHelperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakGlobalReferenceHelperHandle;
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, weakGlobalReferenceHelperHandle);
    }
  }

  /**
   * Called from native code; like onDoneLoading, it hands the wrapped request to a live listener
   * or disposes it here when there is none.
   */
  public void onRequestRequired(long requestHandle) {
    CoreRequest coreRequest = CoreRequest.createFromHandle(requestHandle);
    CoreRequestRequiredCallbackListener callback = null;
    if (mRequestRequiredCallbackListener != null)
      callback = mRequestRequiredCallbackListener.get();

    if (callback != null)
      callback.requestRequired(coreRequest);
    else if (coreRequest != null)
      coreRequest.dispose();
  }

  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  private void disposeRequestRequiredCallback() {
    long requestRequiredCallbackHandle = mRequestRequiredCallbackHandle;
    if (requestRequiredCallbackHandle != 0) {
      nativeDestroyOfflineMapSyncTaskRequestRequiredCallback(mHandle, requestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }


  //##########################################################################
  //endregion

  //region Constructors
  //##########################################################################
  public CoreOfflineMapSyncTask() {}

public CoreOfflineMapSyncTask(CoreMap coreMap) {
    // A null map is passed to native code as handle 0.
    mHandle = nativeCreateWithMap(coreMap != null ? coreMap.getHandle() : 0);
  }

  //##########################################################################
  //endregion

  //region Static
  //##########################################################################

  public static CoreOfflineMapSyncTask createCoreOfflineMapSyncTaskFromHandle(long handle) {
    // Returns null for a 0 handle; otherwise the new object takes the given handle as its own, so
    // disposing that object destroys this native task.
    CoreOfflineMapSyncTask result = null;
    if(handle != 0) {
      result = new CoreOfflineMapSyncTask();
      if (result.mHandle != 0) {
    		CoreOfflineMapSyncTask.nativeDestroy(result.mHandle);
    	}
      result.mHandle = handle;
    }
    return result;
  }

  /**
   * Frees the native task for a raw handle; disposeInner calls it with the current handle.
   */
  public static native void nativeDestroy(long handle);

    private static native long nativeCreateWithMap(long coreMap);



  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelperHandle);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelperHandle);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelperHandle);

  private static native void nativeDestroyOfflineMapSyncTaskRequestRequiredCallback(long handle, long callbackHandle);

  private static native void nativeDestroyOfflineMapSyncTaskLoadStatusChangedCallback(long handle, long callbackHandle);

  private static native void nativeDestroyOfflineMapSyncTaskDoneLoadingCallback(long handle, long callbackHandle);
  private static native long nativeCheckForUpdatesAsync(long handle);

  private static native long nativeCreateDefaultOfflineMapSyncParametersAsync(long handle);

  private static native long nativeGetMap(long handle);

  private static native long nativeGetUpdateCapabilities(long handle);

  private static native long nativeSyncOfflineMap(long handle, long coreOfflineMapSyncParametersHandle);

  private static native void nativeCancelLoad(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeGetPortalItems(long handle);

  //##########################################################################
  //endregion

  //region Interface Implementations
  //##########################################################################

  public void dispose() {
  	disposeInner();
  }

  private void disposeInner() {

    // compareAndSet lets only the first caller proceed; later calls, including the finalizer after
    // an explicit dispose, do nothing.
    if (mDisposed.compareAndSet(false, true)) {
    	// Callbacks go first because their destroy calls take mHandle. The helper goes next, since
    	// the callbacks were registered with its handle.
    	disposeCallbacks();
      if(mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        CoreOfflineMapSyncTask.nativeDestroy(getHandle());
      }

      // Zeroed so that later getHandle calls return 0 instead of a destroyed handle.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  @Override
  public void finalize() throws Throwable {
    // Any exception from disposal is printed rather than rethrown, and super.finalize runs
    // regardless.
    try {
      disposeInner();
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncTask.\n" + exception.getMessage() );
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }


  /**
   * Starts the native operation and wraps the returned task handle; the outcome is obtained
   * through the CoreTask, not through this object.
   */
  public CoreTask checkForUpdatesAsync() {
    // construct and return a CoreTask
    return CoreTask.createCoreTaskFromHandle(this.nativeCheckForUpdatesAsync(this.getHandle()));
  }

  public CoreTask createDefaultOfflineMapSyncParametersAsync() {
    // construct and return a CoreTask
    return CoreTask.createCoreTaskFromHandle(this.nativeCreateDefaultOfflineMapSyncParametersAsync(this.getHandle()));
  }

  public CoreMap getMap() {
    return CoreMap.createCoreMapFromHandle(this.nativeGetMap(this.getHandle()));
  }

  public CoreOfflineMapUpdateCapabilities getUpdateCapabilities() {
    return CoreOfflineMapUpdateCapabilities.createCoreOfflineMapUpdateCapabilitiesFromHandle(this.nativeGetUpdateCapabilities(this.getHandle()));
  }

  /**
   * A null parameters object is passed as handle 0; the returned job handle is wrapped in a
   * CoreOfflineMapSyncJob.
   */
  public CoreOfflineMapSyncJob syncOfflineMap(CoreOfflineMapSyncParameters coreOfflineMapSyncParameters) {
    // construct and return a CoreOfflineMapSyncJob
    return CoreOfflineMapSyncJob.createCoreOfflineMapSyncJobFromHandle(this.nativeSyncOfflineMap(this.getHandle(), coreOfflineMapSyncParameters != null ? coreOfflineMapSyncParameters.getHandle() : 0));
  }

  public void cancelLoad() {
    this.nativeCancelLoad(this.getHandle());
  }

  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(this.nativeGetLoadError(this.getHandle()));
  }

  /**
   * Converts the native integer status with CoreLoadStatus.fromValue, the same mapping
   * onLoadStatusChanged uses.
   */
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(this.nativeGetLoadStatus(this.getHandle()));
  }

  public void load() {
    this.nativeLoad(this.getHandle());
  }

  public void retryLoad() {
    this.nativeRetryLoad(this.getHandle());
  }

  public CoreArrayObservable getPortalItems() {
    return CoreArrayObservable.createCoreArrayObservableFromHandle(this.nativeGetPortalItems(this.getHandle()));
  }

  /**
   * Returns 0 after disposal or for an object built with the no-argument constructor.
   */
  public long getHandle() {
    return mHandle;
  }
  //##########################################################################
  //endregion

  @SuppressWarnings("unused")
  public void close() {
    // Closeable entry point that delegates to dispose, so try-with-resources releases the native
    // task once.
    dispose();
  }
}
