package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A service geodatabase provides access to the tables of a feature service, along with cross-table functionality like versioning.
 */
public class CoreServiceGeodatabase implements Closeable, CoreInstanceId, CoreLoadable, CoreSharedTemplateSource
{
  static {
    // Make sure the ArcGIS environment is initialized before any native call.
    ArcGISEnvironment.initialize();
  }

  /**
   * Native handle of the core object. 0 means there is none or it has been disposed, and every
   * native call reads it through getHandle().
   */
  protected long mHandle;

  /**
   * Each callback release passes mHandle, so this must run while the handle is still set.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * Does nothing when no callback is registered, so it can run more than once. Clearing the
   * listener means a later onDoneLoading finds no listener and disposes the error itself.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyServiceGeodatabaseDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  /**
   * compareAndSet lets teardown run only once, even when dispose() and finalize() both reach it.
   * The order is callbacks, then the weak global reference helper, then the native object.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroed so that later getHandle() calls return 0 rather than the destroyed handle.
      mHandle = 0;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyServiceGeodatabaseLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyServiceGeodatabaseRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * Wraps an existing native handle instead of creating one. The wrapper then owns it and destroys
   * it on dispose; a handle of 0 gives null. The no-argument constructor leaves mHandle at 0, so
   * the destroy branch is skipped here.
   */
  public static CoreServiceGeodatabase createCoreServiceGeodatabaseFromHandle(long handle) {
    if (handle != 0L) {
      CoreServiceGeodatabase obj = new CoreServiceGeodatabase();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }

      obj.mHandle = handle;
      return obj;
    }
    return null;
  }

  // applies local changes (adds, updates, deletes) to the feature service.
  public CoreTask applyEditsAsync() {
    long retVal = nativeApplyEditsAsync(getHandle());
    return CoreTask.createCoreTaskFromHandle(retVal);
  }

  // cancel a pending load
  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  /*
   * void close() disposes this object.
   */
  @Override
  public void close() {
    dispose();
  }

  // closes the geodatabase.
  public CoreTask closeAsync() {
    long retVal = nativeCloseAsync(getHandle());
    return CoreTask.createCoreTaskFromHandle(retVal);
  }

  // asynchronously creates a new version with the given parameters.
  public CoreTask createVersionAsync(CoreServiceVersionParameters parms) {
    // A null parms is passed to native as handle 0.
    long retVal = nativeCreateVersionAsync(getHandle(), (parms != null ? parms.getHandle() : 0));
    return CoreTask.createCoreTaskFromHandle(retVal);
  }

  /**
   * Repeated calls do nothing after the first, because of the mDisposed flag.
   */
  public void dispose() {
    disposeInner();
  }

  // asynchronously fetches versions from the service
  public CoreTask fetchVersionsAsync() {
    long retVal = nativeFetchVersionsAsync(getHandle());
    return CoreTask.createCoreTaskFromHandle(retVal);
  }

  /**
   * Runs the same once-only teardown as dispose(). Exceptions are printed, not rethrown, so
   * super.finalize() still runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (java.lang.Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreServiceGeodatabase.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  // the service tables connected to this geodatabase.
  public CoreArrayObservable getConnectedTables() {
    long retVal = nativeGetConnectedTables(getHandle());
    return CoreArrayObservable.createCoreArrayObservableFromHandle(retVal);
  }

  // returns the name of the default version, or null if there is none.
  public String getDefaultVersionName() {
    // Native returns UTF-8 bytes, and a null buffer maps to a null name.
    byte[] buffer = nativeGetDefaultVersionName(getHandle());
    if (buffer != null) {
      return new String(buffer, StandardCharsets.UTF_8);
    }
    return null;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * volatile so a cached id written by one thread is seen by others. It is filled from native on
   * the first call.
   */
  private volatile java.lang.Long mInstanceId;

  @Override
  public java.lang.Long getInstanceId() {
    if (mInstanceId == null) {
      mInstanceId = new java.lang.Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  @Override
  public CoreError getLoadError() {
    long retVal = nativeGetLoadError(getHandle());
    return CoreError.createCoreErrorFromHandle(retVal);
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    int retVal = nativeGetLoadStatus(getHandle());
    return CoreLoadStatus.fromValue(retVal);
  }

  public CorePortalItem getPortalItem() {
    long retVal = nativeGetPortalItem(getHandle());
    return CorePortalItem.createCorePortalItemFromHandle(retVal);
  }

  public CoreArcGISFeatureServiceInfo getServiceInfo() {
    long retVal = nativeGetServiceInfo(getHandle());
    return CoreArcGISFeatureServiceInfo.createCoreArcGISFeatureServiceInfoFromHandle(retVal);
  }

  // the session type.
  public CoreFeatureServiceSessionType getSessionType() {
    int retVal = nativeGetSessionType(getHandle());
    return CoreFeatureServiceSessionType.fromValue(retVal);
  }

  // indicates if the service supports branch versions.
  public boolean getSupportsBranchVersioning() {
    boolean retVal = nativeGetSupportsBranchVersioning(getHandle());
    return retVal;
  }

  // retrieves a service feature table contained in the service geodatabase with the given table ID.
  public CoreServiceFeatureTable getTable(long id) {
    long retVal = nativeGetTable(getHandle(), id);
    return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(retVal);
  }

  // the URL of the feature service
  public String getURL() {
    byte[] buffer = nativeGetURL(getHandle());
    if (buffer != null) {
      return new String(buffer, StandardCharsets.UTF_8);
    }
    return null;
  }

  // returns the name of the current version, or null if there is none.
  public String getVersionName() {
    byte[] buffer = nativeGetVersionName(getHandle());
    if (buffer != null) {
      return new String(buffer, StandardCharsets.UTF_8);
    }
    return null;
  }

  // indicates if the service geodatabase has pending local edits.
  public boolean hasLocalEdits() {
    boolean retVal = nativeHasLocalEdits(getHandle());
    return retVal;
  }

  // initiates the load operation for the service geodatabase.
  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * 0 means no native done-loading callback is registered.
   */
  private long mDoneLoadingCallbackHandle;

  /**
   * Held weakly so this wrapper does not keep the listener alive. Once the listener is collected,
   * events are dropped.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private long mLoadStatusChangedCallbackHandle;

  /**
   * Created by the first callback setter that needs it and shared by all three callbacks. It is
   * destroyed in disposeInner after the callbacks are released.
   */
  protected long mWeakGlobalReferenceHelper;

  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  private long mRequestRequiredCallbackHandle;

  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  /**
   * Called from native with an error handle, where 0 gives a null CoreError. The error goes to the
   * listener, or is disposed here when there is no listener.
   */
  public void onDoneLoading(long error) {
    CoreError e = CoreError.createCoreErrorFromHandle(error);
    CoreDoneLoadingCallbackListener listener = (mDoneLoadingCallbackListener != null) ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null) {
      listener.doneLoading(e);
    } else {
      if (e != null) {
        e.dispose();
      }
    }
  }

  /**
   * Only an int is passed, so there is nothing to release when no listener is set.
   */
  public void onLoadStatusChanged(int status) {
    CoreLoadStatusChangedCallbackListener listener = (mLoadStatusChangedCallbackListener != null) ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
    }
  }

  /**
   * The request goes to the listener, or is disposed here when there is no listener.
   */
  public void onRequestRequired(long request) {
    CoreRequest req = CoreRequest.createFromHandle(request);
    CoreRequestRequiredCallbackListener listener = (mRequestRequiredCallbackListener != null) ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null) {
      listener.requestRequired(req);
    } else {
      if (req != null) {
        req.dispose();
      }
    }
  }

  // retries the load operation of the service geodatabase.
  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
   * This allows for there to be only one listener at any given time.
   * It will override any previously set listener
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // The old registration is released first, so at most one native callback exists. Passing null
    // only unregisters.
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(listener);
      // The helper is created once and reused by every callback on this object.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * This allows for there to be only one listener at any given time.
   * It will override any previously set listener
   */
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * This allows for there to be only one listener at any given time.
   * It will override any previously set listener
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setSessionType(CoreFeatureServiceSessionType value) {
    // value must not be null, since getValue() is called on it. The same holds for the sessionType
    // constructor arguments.
    nativeSetSessionType(getHandle(), value.getValue());
  }

  // asynchronously switches the version of the geodatabase to the specified version.
  public CoreTask switchVersionAsync(String version) {
    long retVal = nativeSwitchVersionAsync(getHandle(), version);
    return CoreTask.createCoreTaskFromHandle(retVal);
  }

  // undoes all local changes (adds, updates, deletes).
  public CoreTask undoLocalEditsAsync() {
    long retVal = nativeUndoLocalEditsAsync(getHandle());
    return CoreTask.createCoreTaskFromHandle(retVal);
  }

  // create a service geodatabase using a portal item
  public CoreServiceGeodatabase(CorePortalItem item) {
    // A null item is passed to native as handle 0.
    mHandle = nativeCreateWithPortalItem((item != null ? item.getHandle() : 0L));
  }

  // create a service geodatabase using a portal item
  public CoreServiceGeodatabase(CorePortalItem item, String version) {
    mHandle = nativeCreateWithPortalItemAndVersion((item != null ? item.getHandle() : 0L), version);
  }

  // create a service geodatabase using a portal item
  public CoreServiceGeodatabase(CorePortalItem item, String version, CoreFeatureServiceSessionType sessionType) {
    mHandle = nativeCreateWithPortalItemAndVersionAndSessionType((item != null ? item.getHandle() : 0L), version, sessionType.getValue());
  }

  // create a service geodatabase using a portal item
  public CoreServiceGeodatabase(CorePortalItem item, CoreFeatureServiceSessionType sessionType) {
    mHandle = nativeCreateWithPortalItemAndSessionType((item != null ? item.getHandle() : 0L), sessionType.getValue());
  }

  // create a service geodatabase from the URL of the feature service
  public CoreServiceGeodatabase(String url) {
    mHandle = nativeCreateWithURL(url);
  }

  // create a service geodatabase from the URL of the feature service
  public CoreServiceGeodatabase(String url, String version) {
    mHandle = nativeCreateWithURLAndVersion(url, version);
  }

  // create a service geodatabase from the URL of the feature service
  public CoreServiceGeodatabase(String url, CoreFeatureServiceSessionType sessionType) {
    mHandle = nativeCreateWithURLAndSessionType(url, sessionType.getValue());
  }

  // create a service geodatabase from the URL of the feature service
  public CoreServiceGeodatabase(String url, String version, CoreFeatureServiceSessionType sessionType) {
    mHandle = nativeCreateWithURLVersionAndSessionType(url, version, sessionType.getValue());
  }


  /**
   * Leaves mHandle at 0. createCoreServiceGeodatabaseFromHandle uses it before assigning the real
   * handle.
   */
  public CoreServiceGeodatabase() {
    mHandle = 0;
  }

  private static native long nativeApplyEditsAsync(long handle);

  private static native void nativeCancelLoad(long handle);

  private static native long nativeCloseAsync(long handle);

  private static native long nativeCreateVersionAsync(long handle, long parms);

  private static native long nativeCreateWithPortalItem(long item);

  private static native long nativeCreateWithPortalItemAndSessionType(long item, int sessionType);

  private static native long nativeCreateWithPortalItemAndVersion(long item, String version);

  private static native long nativeCreateWithPortalItemAndVersionAndSessionType(long item, String version, int sessionType);

  private static native long nativeCreateWithURL(String url);

  private static native long nativeCreateWithURLAndSessionType(String url, int sessionType);

  private static native long nativeCreateWithURLAndVersion(String url, String version);

  private static native long nativeCreateWithURLVersionAndSessionType(String url, String version, int sessionType);

  public static native void nativeDestroy(long handle);

  private static native void nativeDestroyServiceGeodatabaseDoneLoadingCallback(long handle, long callbackHandle);

  private static native void nativeDestroyServiceGeodatabaseLoadStatusChangedCallback(long handle, long callbackHandle);

  private static native void nativeDestroyServiceGeodatabaseRequestRequiredCallback(long handle, long callbackHandle);

  private static native long nativeFetchVersionsAsync(long handle);

  private static native long nativeGetConnectedTables(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native long nativeGetPortalItem(long handle);

  private static native int nativeGetSessionType(long handle);

  private static native long nativeGetTable(long handle, long id);

  private static native byte[] nativeGetDefaultVersionName(long handle);

  private static native long nativeGetInstanceId(long handle);

  private static native long nativeGetServiceInfo(long handle);

  private static native boolean nativeGetSupportsBranchVersioning(long handle);

  private static native byte[] nativeGetURL(long handle);

  private static native byte[] nativeGetVersionName(long handle);

  private static native boolean nativeHasLocalEdits(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSetDoneLoadingCallback(long handle, long helperHandle);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long helperHandle);

  private static native long nativeSetRequestRequiredCallback(long handle, long helperHandle);

  private static native void nativeSetSessionType(long handle, int value);

  private static native long nativeSwitchVersionAsync(long handle, String version);

  private static native long nativeUndoLocalEditsAsync(long handle);


}
