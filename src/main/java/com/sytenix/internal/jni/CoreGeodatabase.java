/*
 * Wraps a native geodatabase object, held as the long mHandle, and forwards each Java call to a
 * static native method that takes that handle. Getters turn returned handles into Java wrappers
 * through their from-handle factories, native enum integers through fromValue, and native byte
 * arrays into UTF-8 strings. Four event callbacks (done loading, load status changed, request
 * required, transaction status changed) are registered with the native side through one shared
 * weak global reference helper. The native side then calls back into the public on* methods.
 * dispose or the finalizer releases the callbacks, then the helper, then the handle, at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodatabase implements CoreLoadable, CoreInstanceId {

  /**
   * Native helper holding a weak global reference to this object. It stays 0 until the first
   * callback is set, is then shared by all four callback registrations, and is released only in
   * disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Guards disposeInner so the native release runs at most once, even if dispose and the finalizer
   * both run or run on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Native object handle, where 0 means none. Every forwarding method passes it as is, and
   * disposeInner sets it to 0.
   */
  protected long mHandle;
  /**
   * Listeners are held only weakly. If the caller drops its own reference, the listener can be
   * collected, and later events are then ignored or, for events that carry an object, that object
   * is disposed.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  /**
   * Registration handle returned by nativeSetDoneLoadingCallback; nonzero means a native
   * registration exists that must be destroyed. The other three callback handle fields follow the
   * same rule.
   */
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreTransactionStatusChangedCallbackListener> mTransactionStatusChangedCallbackListener;
  private long mTransactionStatusChangedCallbackHandle;


  static private native long nativeCreateWithPath(String path);
  static private native long nativeCreateAsync(String path);

  /**
   * Wraps an existing native handle, which the returned instance then releases on dispose. A
   * handle of 0 yields null rather than an empty wrapper.
   */
  static public CoreGeodatabase createCoreGeodatabaseFromHandle(long handle) {
    if (handle != 0) {
      CoreGeodatabase instance = new CoreGeodatabase();
      if (instance.mHandle != 0)
        nativeDestroy(instance.mHandle);
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  static {
    // Runs once when the class is loaded, so before any native method of this class can be reached
    // through a constructor or static call.
    ArcGISEnvironment.initialize();
  }

  static public native void nativeDestroy(long handle);

  static private native long nativeGetDomains(long handle);
  static private native long nativeCreateDomainAsync(long handle, long descriptionHandle);
  static private native long nativeDeleteDomainAsync(long handle, String domainName);
  static private native long nativeGetGenerateGeodatabaseExtent(long handle);
  static private native long nativeGetGenerateGeodatabaseGeometry(long handle);
  static private native long nativeGetGeodatabaseAnnotationTable(long handle, String name);
  static private native long nativeGetGeodatabaseAnnotationTableByServiceLayerId(long handle, long layerId);
  static private native long nativeGetGeodatabaseAnnotationTables(long handle);
  static private native long nativeGetGeodatabaseDimensionTable(long handle, String name);
  static private native long nativeGetGeodatabaseDimensionTableByServiceLayerId(long handle, long layerId);
  static private native long nativeGetGeodatabaseDimensionTables(long handle);
  static private native long nativeGetGeodatabaseFeatureTable(long handle, String name);
  static private native long nativeGetGeodatabaseFeatureTableByServiceLayerId(long handle, long layerId);
  static private native long nativeGetGeodatabaseFeatureTables(long handle);
  static private native boolean nativeGetInTransaction(long handle);
  static private native long nativeGetInstanceId(long handle);
  static private native boolean nativeGetIsSyncEnabled(long handle);
  static private native long nativeGetLoadError(long handle);
  static private native int nativeGetLoadStatus(long handle);
  static private native long nativeGetMinServerGeneration(long handle);
  static private native byte[] nativeGetPath(long handle);
  static private native byte[] nativeGetServiceURL(long handle);
  static private native long nativeGetSyncId(long handle);
  static private native int nativeGetSyncModel(long handle);
  static private native long nativeGetUtilityNetwork(long handle, String name);
  static private native long nativeGetUtilityNetworks(long handle);
  static private native boolean nativeHasLocalEdits(long handle);
  static private native void nativeBeginTransaction(long handle);
  static private native void nativeCommitTransaction(long handle);
  static private native long nativeCreateTableAsync(long handle, long descriptionHandle);
  static private native long nativeDeleteTableAsync(long handle, String tableName);
  static private native void nativeRollbackTransaction(long handle);
  static private native void nativeCancelLoad(long handle);
  static private native void nativeClose(long handle);
  static private native void nativeLoad(long handle);
  static private native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);
  static private native void nativeDestroyGeodatabaseDoneLoadingCallback(long handle, long callbackHandle);
  static private native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);
  static private native void nativeDestroyGeodatabaseLoadStatusChangedCallback(long handle, long callbackHandle);
  static private native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);
  static private native void nativeDestroyGeodatabaseRequestRequiredCallback(long handle, long callbackHandle);
  static private native long nativeSetTransactionStatusChangedCallback(long handle, long weakGlobalReferenceHelper);
  static private native void nativeDestroyGeodatabaseTransactionStatusChangedCallback(long handle, long callbackHandle);
  static private native void nativeRetryLoad(long handle);

  /**
   * Leaves mHandle at 0; createCoreGeodatabaseFromHandle uses this constructor and assigns the
   * handle afterwards.
   */
  public CoreGeodatabase() {
  }

  public CoreGeodatabase(String pathToDatabaseFile) {
    // The returned native handle is stored as is and owned by this instance until dispose.
    mHandle = nativeCreateWithPath(pathToDatabaseFile);
  }

  /**
   * Asynchronous counterpart of the path constructor: it returns a CoreTask wrapping the native
   * task handle instead of a geodatabase.
   */
  public static CoreTask createAsync(String pathToDatabaseFile) {
    return CoreTask.createCoreTaskFromHandle(nativeCreateAsync(pathToDatabaseFile));
  }

  /**
   * Unregisters all four callbacks; each step does nothing when that callback was never set.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
    disposeTransactionStatusChangedCallback();
  }


  /**
   * Order matters here. Callbacks are unregistered first, while mHandle is still set, because each
   * destroy call passes mHandle. Then the weak reference helper they used is released, and the
   * handle is destroyed last. compareAndSet makes every later call return without doing anything.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper( mWeakGlobalReferenceHelper );
        mWeakGlobalReferenceHelper = 0;
      }
      if(getHandle() != 0)
        nativeDestroy(getHandle());
      // Zeroing the handle means getHandle no longer returns a released pointer.
      mHandle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeodatabase.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public void dispose() {
    disposeInner();
  }

  public CoreArrayObservable getDomains() {
    return CoreArrayObservable.createCoreArrayObservableFromHandle( nativeGetDomains(getHandle()));
  }

  public CoreTask createDomainAsync(CoreDomainDescription domainDescription) {
    // A null description reaches the native side as handle 0.
    return CoreTask.createCoreTaskFromHandle( nativeCreateDomainAsync(getHandle(), (domainDescription != null) ? domainDescription.getHandle() : 0));
  }

  public CoreTask deleteDomainAsync(String domainName) {
    return CoreTask.createCoreTaskFromHandle( nativeDeleteDomainAsync(getHandle(), domainName));
  }

  public CoreEnvelope getGenerateGeodatabaseExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle( nativeGetGenerateGeodatabaseExtent(getHandle()));
  }

  public CoreGeometry getGenerateGeodatabaseGeometry() {
    return CoreGeometry.createFromHandle( nativeGetGenerateGeodatabaseGeometry(getHandle()));
  }

  /**
   * Table lookups by name or by service layer id wrap the returned handle; the annotation,
   * dimension and feature variants differ only in the native call.
   */
  public CoreGeodatabaseFeatureTable getGeodatabaseAnnotationTable(String name) {
    return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle( nativeGetGeodatabaseAnnotationTable(getHandle(), name));
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseAnnotationTableByServiceLayerId(long layerId) {
    return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle( nativeGetGeodatabaseAnnotationTableByServiceLayerId(getHandle(), layerId));
  }

  /**
   * Returns every table of this kind as a CoreArray wrapping the native array handle.
   */
  public CoreArray getGeodatabaseAnnotationTables() {
    return CoreArray.createFromHandle( nativeGetGeodatabaseAnnotationTables(getHandle()));
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseDimensionTable(String name) {
    return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle( nativeGetGeodatabaseDimensionTable(getHandle(), name));
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseDimensionTableByServiceLayerId(long layerId) {
    return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle( nativeGetGeodatabaseDimensionTableByServiceLayerId(getHandle(), layerId));
  }

  public CoreArray getGeodatabaseDimensionTables() {
    return CoreArray.createFromHandle( nativeGetGeodatabaseDimensionTables(getHandle()));
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseFeatureTable(String name) {
    return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle( nativeGetGeodatabaseFeatureTable(getHandle(), name));
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseFeatureTableByServiceLayerId(long layerId) {
    return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle( nativeGetGeodatabaseFeatureTableByServiceLayerId(getHandle(), layerId));
  }

  public CoreArray getGeodatabaseFeatureTables() {
    return CoreArray.createFromHandle( nativeGetGeodatabaseFeatureTables(getHandle()));
  }

  public boolean getInTransaction() {
    return nativeGetInTransaction(getHandle());
  }

  /**
   * Cache for getInstanceId; volatile, so a value set on one thread is seen by others.
   */
  private volatile Long mInstanceId;
  @Override
  public Long getInstanceId() {
    // Fetched from the native side on the first call and returned from the field afterwards, so
    // later calls make no native call, even after dispose.
    if (mInstanceId == null)
    {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public boolean getIsSyncEnabled() {
    return nativeGetIsSyncEnabled(getHandle());
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle( nativeGetLoadError(getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    // The native status arrives as an int and is mapped through CoreLoadStatus.fromValue.
    return CoreLoadStatus.fromValue( nativeGetLoadStatus(getHandle()));
  }

  public long getMinServerGeneration() {
    return nativeGetMinServerGeneration(getHandle());
  }

  public String getPath() {
    // The native string comes back as UTF-8 bytes; null passes through as null rather than an
    // empty string.
    byte[] rawString = nativeGetPath(getHandle());
    return (rawString != null) ? new String(rawString, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public String getServiceURL() {
    byte[] rawString = nativeGetServiceURL(getHandle());
    return (rawString != null) ? new String(rawString, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public CoreGUID getSyncId() {
    return CoreGUID.createCoreGUIDFromHandle( nativeGetSyncId(getHandle()));
  }

  public CoreSyncModel getSyncModel() {
    return CoreSyncModel.fromValue( nativeGetSyncModel(getHandle()));
  }

  public CoreUtilityNetwork getUtilityNetwork(String networkName) {
    return CoreUtilityNetwork.createCoreUtilityNetworkFromHandle( nativeGetUtilityNetwork(getHandle(), networkName));
  }

  public CoreArray getUtilityNetworks() {
    return CoreArray.createFromHandle( nativeGetUtilityNetworks(getHandle()));
  }

  public boolean hasLocalEdits() {
    return nativeHasLocalEdits(getHandle());
  }

  /**
   * No Java-side state tracks the transaction; getInTransaction asks the native side each time.
   */
  public void beginTransaction() {
    nativeBeginTransaction(getHandle());
  }

  public void commitTransaction() {
    nativeCommitTransaction(getHandle());
  }

  public CoreTask createTableAsync(CoreTableDescription description) {
    // A null description reaches the native side as handle 0.
    return CoreTask.createCoreTaskFromHandle( nativeCreateTableAsync(getHandle(), (description != null) ? description.getHandle() : 0));
  }

  public CoreTask deleteTableAsync(String tableName) {
    return CoreTask.createCoreTaskFromHandle( nativeDeleteTableAsync(getHandle(), tableName));
  }

  public void rollbackTransaction() {
    nativeRollbackTransaction(getHandle());
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void close() {
    // Forwards to native close but keeps mHandle; dispose is still needed to destroy the handle.
    nativeClose(getHandle());
  }

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Replacing a callback first unregisters the old one, so at most one native registration
    // exists for this event. A null listener only clears it.
    disposeDoneLoadingCallback();
    if (listener != null)
    {
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
      // The helper is created lazily and shared by all four callbacks. It is passed to the native
      // registration so native code can reach this object through a weak reference.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The result is the registration handle needed later by disposeDoneLoadingCallback.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Does nothing unless a registration exists; clearing the handle afterwards makes repeated calls
   * no-ops.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyGeodatabaseDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  /**
   * Wraps the native error handle. A live listener receives the wrapper; otherwise the wrapper is
   * disposed right away so the native error is released.
   */
  public void onDoneLoading(long handle) {
    CoreError returnValue = CoreError.createCoreErrorFromHandle( handle );
    CoreDoneLoadingCallbackListener listener = (mDoneLoadingCallbackListener != null) ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null)
    {
      listener.doneLoading(returnValue);
    }
    else
    {
      if (returnValue != null)
      {
        returnValue.dispose();
      }
    }
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();
    if (listener != null)
    {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyGeodatabaseLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  /**
   * With no live listener, the event is dropped; nothing needs releasing because only an int
   * arrives.
   */
  public void onLoadStatusChanged(int loadStatus) {
    CoreLoadStatusChangedCallbackListener listener = (mLoadStatusChangedCallbackListener != null) ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null)
    {
      listener.loadStatusChanged(CoreLoadStatus.fromValue (loadStatus));
    }
  }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();
    if (listener != null)
    {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyGeodatabaseRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * Same ownership rule as onDoneLoading: the request goes to a live listener, otherwise it is
   * disposed here.
   */
  public void onRequestRequired(long handle) {
    CoreRequest request = CoreRequest.createFromHandle( handle );
    CoreRequestRequiredCallbackListener listener = (mRequestRequiredCallbackListener != null) ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null)
    {
      listener.requestRequired(request);
    }
    else
    {
      if (request != null)
      {
        request.dispose();
      }
    }
  }

  /**
   * Uses the same replace-then-register steps and the same shared helper as
   * setDoneLoadingCallback.
   */
  public void setTransactionStatusChangedCallback(CoreTransactionStatusChangedCallbackListener listener) {
    disposeTransactionStatusChangedCallback();
    if (listener != null)
    {
      mTransactionStatusChangedCallbackListener = new WeakReference<CoreTransactionStatusChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mTransactionStatusChangedCallbackHandle = nativeSetTransactionStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeTransactionStatusChangedCallback() {
    if (mTransactionStatusChangedCallbackHandle != 0) {
      nativeDestroyGeodatabaseTransactionStatusChangedCallback(mHandle, mTransactionStatusChangedCallbackHandle);
      mTransactionStatusChangedCallbackHandle = 0;
      mTransactionStatusChangedCallbackListener = null;
    }
  }

  /**
   * The boolean is passed straight to the listener, and nothing is cached in Java.
   */
  public void onTransactionStatusChanged(boolean inTransaction) {
    CoreTransactionStatusChangedCallbackListener listener = (mTransactionStatusChangedCallbackListener != null) ? mTransactionStatusChangedCallbackListener.get() : null;
    if (listener != null)
    {
      listener.transactionStatusChanged(inTransaction);
    }
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

}
