/*
 * Wraps a native feature table handle so Java code can query, edit and load it, and passes native
 * load and request callbacks to Java listeners that are held weakly. The factory methods take over
 * a handle produced by native code, and createFromHandle picks the wrapper subclass from the
 * native object type. Nearly every instance method passes mHandle to a static native method and
 * wraps the returned handle, byte array or int in the matching Java type. All three callback kinds
 * share one weak global reference helper per table, created on first need. Dispose, close and
 * finalize all lead to one disposal step that runs at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreFeatureTable implements Closeable, CoreInstanceId, CoreLoadable, CorePopupSource {

  /**
   * Native registration handle for the done-loading callback; 0 means none is registered, which
   * the dispose step checks before calling native code.
   */
  private long mDoneLoadingCallbackHandle;
  protected long mHandle;
  /**
   * Cached native instance id, filled on the first getInstanceId call; volatile so a value written
   * by one thread is visible to others.
   */
  private volatile Long mInstanceId;
  private long mLoadStatusChangedCallbackHandle;
  /**
   * Listeners are held weakly, so registering one does not keep it alive; once it is collected,
   * the matching on* method takes its no-listener branch.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  /**
   * Handle of the helper passed to native callback registration; created by the first callback
   * setter, reused by the others, and destroyed in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;
  private long mRequestRequiredCallbackHandle;
  /**
   * Guards disposeInner so native resources are released only by the first of dispose, close or
   * finalize.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs environment initialization when the class is first loaded, before any native method of
    // this class can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Takes over a native handle as a plain CoreFeatureTable without checking its object type; a 0
   * handle yields null instead of a wrapper.
   */
  public static CoreFeatureTable createCoreFeatureTableFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreFeatureTable ret = new CoreFeatureTable();
    if (ret.mHandle != 0) {
      nativeDestroy(ret.mHandle);
    }
    // From here the wrapper owns this handle and destroys it when disposed.
    ret.mHandle = handle;
    return ret;
  }

  /**
   * Reads the native object type first so the caller gets the most specific wrapper; for example,
   * type 3 maps to FEATURECOLLECTIONTABLE and goes through CoreFeatureCollectionTable's factory.
   */
  public static CoreFeatureTable createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreFeatureTableType objectType = CoreFeatureTableType.fromValue(nativeGetObjectType(handle));
    CoreFeatureTable proto;
    switch (objectType) {
      case OGCFEATURECOLLECTIONTABLE:
        proto = CoreOGCFeatureCollectionTable.createCoreOGCFeatureCollectionTableFromHandle(handle);
        break;
      case WFSFEATURETABLE:
        proto = CoreWFSFeatureTable.createCoreWFSFeatureTableFromHandle(handle);
        break;
      case FEATURECOLLECTIONTABLE:
        proto = CoreFeatureCollectionTable.createCoreFeatureCollectionTableFromHandle(handle);
        break;
      case FEATURETABLE:
        proto = CoreFeatureTable.createCoreFeatureTableFromHandle(handle);
        break;
      case GEOPACKAGEFEATURETABLE:
        proto = CoreGeoPackageFeatureTable.createCoreGeoPackageFeatureTableFromHandle(handle);
        break;
      case GEODATABASEFEATURETABLE:
        proto = CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(handle);
        break;
      case SERVICEFEATURETABLE:
        proto = CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(handle);
        break;
      case SHAPEFILEFEATURETABLE:
        proto = CoreShapefileFeatureTable.createCoreShapefileFeatureTableFromHandle(handle);
        break;
      // UNKNOWN (-1) lands here: the type is reported and null is returned instead of a generic
      // wrapper.
      default:
        ErrorReporter.report(objectType);
        proto = null;
    }
    return proto;
  }

  /**
   * Called only from disposeInner while mHandle is still set, because each native destroy call
   * needs the table handle along with the callback handle.
   */
  private void disposeCallbacks() {
    // Dispose callbacks
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyFeatureTableDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      // Zeroing the handle and dropping the listener turns a second call into a no-op and lets
      // setDoneLoadingCallback replace the registration cleanly.
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeInner() {
    // The first caller flips the flag and does the work; later or concurrent callers skip it all,
    // so no native object is destroyed twice.
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks are removed first because they are unregistered against mHandle, which is
      // destroyed a few steps later.
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Cleared even when it is already 0, so getHandle reports 0 after disposal.
      mHandle = 0;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyFeatureTableLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyFeatureTableRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * A null feature is sent to native code as handle 0; the result is a CoreTask wrapping the
   * native task handle, not the added feature.
   */
  public CoreTask addFeature(CoreFeature feature) {
    long nativeResult = nativeAddFeature(getHandle(), feature != null ? feature.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  public CoreTask addFeatures(CoreVector candidateFeatures) {
    long nativeResult = nativeAddFeatures(getHandle(), candidateFeatures != null ? candidateFeatures.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  public boolean canAdd() {
    boolean nativeResult = nativeCanAdd(getHandle());
    return nativeResult;
  }

  /**
   * Null is sent as handle 0; the answer comes straight back from native code as a boolean.
   */
  public boolean canDelete(CoreFeature feature) {
    boolean nativeResult = nativeCanDelete(getHandle(), feature != null ? feature.getHandle() : 0);
    return nativeResult;
  }

  public boolean canEditGeometry() {
    boolean nativeResult = nativeCanEditGeometry(getHandle());
    return nativeResult;
  }

  public boolean canUpdate(CoreFeature feature) {
    boolean nativeResult = nativeCanUpdate(getHandle(), feature != null ? feature.getHandle() : 0);
    return nativeResult;
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Builds a feature through the native table and wraps the result with
   * CoreFeature.createFromHandle.
   */
  public CoreFeature createFeature() {
    long nativeResult = nativeCreateFeature(getHandle());
    return CoreFeature.createFromHandle(nativeResult);
  }

  /**
   * A null attributes dictionary or null geometry is each passed as handle 0 before the native
   * call.
   */
  public CoreFeature createFeatureWithAttributes(CoreDictionary attributes, CoreGeometry geometry) {
    long nativeResult = nativeCreateFeatureWithAttributes(getHandle(), attributes != null ? attributes.getHandle() : 0, geometry != null ? geometry.getHandle() : 0);
    return CoreFeature.createFromHandle(nativeResult);
  }

  public CoreTask deleteFeature(CoreFeature feature) {
    long nativeResult = nativeDeleteFeature(getHandle(), feature != null ? feature.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  /**
   * Takes a CoreVector of features; as with the single-feature forms, a null vector is sent as 0.
   */
  public CoreTask deleteFeatures(CoreVector candidateFeatures) {
    long nativeResult = nativeDeleteFeatures(getHandle(), candidateFeatures != null ? candidateFeatures.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  /**
   * Calls after the first do nothing, because disposeInner is guarded by mDisposed.
   */
  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreFeatureTable.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Native code returns the name as UTF-8 bytes; a null array comes back as a null String.
   */
  public String getDisplayName() {
    byte[] nativeResult = nativeGetDisplayName(getHandle());
    if (nativeResult != null) {
      return new String(nativeResult, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreEnvelope getExtent() {
    long nativeResult = nativeGetExtent(getHandle());
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeResult);
  }

  /**
   * Goes through CoreLayer.createFromHandle so the layer wrapper gets its concrete type, then
   * casts it to CoreFeatureLayer.
   */
  public CoreFeatureLayer getFeatureLayer() {
    long nativeResult = nativeGetFeatureLayer(getHandle());
    return (CoreFeatureLayer)CoreLayer.createFromHandle(nativeResult);
  }

  /**
   * The name goes to native code as a Java String, while the string getters here receive UTF-8
   * bytes.
   */
  public CoreField getField(String name) {
    long nativeResult = nativeGetField(getHandle(), name);
    return CoreField.createCoreFieldFromHandle(nativeResult);
  }

  public CoreArray getFields() {
    long nativeResult = nativeGetFields(getHandle());
    return CoreArray.createFromHandle(nativeResult);
  }

  /**
   * Native code returns an int code, which CoreGeometryType.fromValue maps to its enum constant.
   */
  public CoreGeometryType getGeometryType() {
    int nativeResult = nativeGetGeometryType(getHandle());
    return CoreGeometryType.fromValue(nativeResult);
  }

  public long getHandle() {
    return mHandle;
  }

  public boolean getHasGeometry() {
    boolean nativeResult = nativeGetHasGeometry(getHandle());
    return nativeResult;
  }

  public boolean getHasM() {
    boolean nativeResult = nativeGetHasM(getHandle());
    return nativeResult;
  }

  public boolean getHasZ() {
    boolean nativeResult = nativeGetHasZ(getHandle());
    return nativeResult;
  }

  @Override
  public Long getInstanceId() {
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public boolean getIsEditable() {
    boolean nativeResult = nativeGetIsEditable(getHandle());
    return nativeResult;
  }

  @Override
  public boolean getIsPopupEnabled() {
    boolean nativeResult = nativeGetIsPopupEnabled(getHandle());
    return nativeResult;
  }

  /**
   * Unlike getFeatureLayer, returns whatever layer wrapper type createFromHandle chooses, with no
   * cast.
   */
  public CoreLayer getLayer() {
    long nativeResult = nativeGetLayer(getHandle());
    return CoreLayer.createFromHandle(nativeResult);
  }

  @Override
  public CoreError getLoadError() {
    long nativeResult = nativeGetLoadError(getHandle());
    return CoreError.createCoreErrorFromHandle(nativeResult);
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    int nativeResult = nativeGetLoadStatus(getHandle());
    return CoreLoadStatus.fromValue(nativeResult);
  }

  /**
   * The count comes straight from the native table as a long, with no task involved, unlike
   * queryFeatureCount.
   */
  public long getNumberOfFeatures() {
    long nativeResult = nativeGetNumberOfFeatures(getHandle());
    return nativeResult;
  }

  public CoreFeatureTableType getObjectType() {
    int nativeResult = nativeGetObjectType(getHandle());
    return CoreFeatureTableType.fromValue(nativeResult);
  }

  @Override
  public CorePopupDefinition getPopupDefinition() {
    long nativeResult = nativeGetPopupDefinition(getHandle());
    return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeResult);
  }

  /**
   * Same as getPopupDefinition but with a feature passed in; a null feature becomes handle 0.
   */
  public CorePopupDefinition getPopupDefinitionWithFeature(CoreFeature feature) {
    long nativeResult = nativeGetPopupDefinitionWithFeature(getHandle(), feature != null ? feature.getHandle() : 0);
    return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeResult);
  }

  public CoreSpatialReference getSpatialReference() {
    long nativeResult = nativeGetSpatialReference(getHandle());
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeResult);
  }

  public String getTableName() {
    byte[] nativeResult = nativeGetTableName(getHandle());
    if (nativeResult != null) {
      return new String(nativeResult, StandardCharsets.UTF_8);
    }
    return null;
  }

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * Receives a native error handle for a finished load. With a live listener, the wrapped error is
   * handed to it; with no listener or a collected one, it is disposed here so its native object is
   * released.
   */
  public void onDoneLoading(long error) {
    CoreError coreError = CoreError.createCoreErrorFromHandle(error);
    WeakReference<CoreDoneLoadingCallbackListener> weakListener = mDoneLoadingCallbackListener;
    CoreDoneLoadingCallbackListener listener = weakListener != null ? weakListener.get() : null;
    if (listener != null) {
      listener.doneLoading((coreError));
    } else {
       if (coreError != null) {
         coreError.dispose();
       }
    }
  }

  /**
   * Converts the int status with CoreLoadStatus.fromValue only when a listener is present; with
   * none, the status is dropped.
   */
  public void onLoadStatusChanged(int status) {
    WeakReference<CoreLoadStatusChangedCallbackListener> weakListener = mLoadStatusChangedCallbackListener;
    CoreLoadStatusChangedCallbackListener listener = weakListener != null ? weakListener.get() : null;
    if (listener != null) {
      listener.loadStatusChanged((CoreLoadStatus.fromValue(status)));
    }
  }

  /**
   * Follows the same ownership rule as onDoneLoading: the request wrapper goes to the listener, or
   * it is disposed when no listener is present.
   */
  public void onRequestRequired(long request) {
    CoreRequest coreRequest = CoreRequest.createFromHandle(request);
    WeakReference<CoreRequestRequiredCallbackListener> weakListener = mRequestRequiredCallbackListener;
    CoreRequestRequiredCallbackListener listener = weakListener != null ? weakListener.get() : null;
    if (listener != null) {
      listener.requestRequired((coreRequest));
    } else {
       if (coreRequest != null) {
         coreRequest.dispose();
       }
    }
  }

  /**
   * Each query passes its parameters as a native handle, 0 when null, and returns a task wrapper
   * around the native result.
   */
  public CoreTask queryExtent(CoreQueryParameters keyValueParams) {
    long nativeResult = nativeQueryExtent(getHandle(), keyValueParams != null ? keyValueParams.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  public CoreTask queryFeatureCount(CoreQueryParameters keyValueParams) {
    long nativeResult = nativeQueryFeatureCount(getHandle(), keyValueParams != null ? keyValueParams.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  public CoreTask queryFeatures(CoreQueryParameters keyValueParams) {
    long nativeResult = nativeQueryFeatures(getHandle(), keyValueParams != null ? keyValueParams.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  public CoreTask queryStatistics(CoreStatisticsQueryParameters keyValueParams) {
    long nativeResult = nativeQueryStatistics(getHandle(), keyValueParams != null ? keyValueParams.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public void setDisplayName(String displayName) {
    nativeSetDisplayName(getHandle(), displayName);
  }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(listener);
      // The helper is built from this table on first need and stored, so the other callback
      // setters reuse the same one.
      long weakGlobalReferenceHelper = this.mWeakGlobalReferenceHelper;
      if (weakGlobalReferenceHelper == 0) {
        weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        this.mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
      }

      // The returned registration handle is kept so disposeDoneLoadingCallback can unregister it
      // later.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, weakGlobalReferenceHelper);
    }
  }

  @Override
  public void setIsPopupEnabled(boolean isPopupEnabled) {
    nativeSetIsPopupEnabled(getHandle(), isPopupEnabled);
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
      long weakGlobalReferenceHelper = this.mWeakGlobalReferenceHelper;
      if (weakGlobalReferenceHelper == 0) {
        weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        this.mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
      }

      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, weakGlobalReferenceHelper);
    }
  }

  @Override
  public void setPopupDefinition(CorePopupDefinition definition) {
    nativeSetPopupDefinition(getHandle(), definition != null ? definition.getHandle() : 0);
  }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listener);
      long weakGlobalReferenceHelper = this.mWeakGlobalReferenceHelper;
      if (weakGlobalReferenceHelper == 0) {
        weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        this.mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
      }

      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, weakGlobalReferenceHelper);
    }
  }

  /**
   * A null feature is sent as 0; returns the native edit task wrapped as a CoreTask.
   */
  public CoreTask updateFeature(CoreFeature feature) {
    long nativeResult = nativeUpdateFeature(getHandle(), feature != null ? feature.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  public CoreTask updateFeatures(CoreVector candidateFeatures) {
    long nativeResult = nativeUpdateFeatures(getHandle(), candidateFeatures != null ? candidateFeatures.getHandle() : 0);
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  /**
   * Each native method is static and receives the table handle explicitly, which is why every
   * caller above passes getHandle() or mHandle.
   */
  private static native long nativeAddFeature(long mHandle, long feature);
  private static native long nativeAddFeatures(long mHandle, long candidateFeatures);
  private static native boolean nativeCanAdd(long mHandle);
  private static native boolean nativeCanDelete(long mHandle, long feature);
  private static native boolean nativeCanEditGeometry(long mHandle);
  private static native boolean nativeCanUpdate(long mHandle, long feature);
  private static native void nativeCancelLoad(long mHandle);
  private static native long nativeCreateFeature(long mHandle);
  private static native long nativeCreateFeatureWithAttributes(long mHandle, long attributes, long geometry);
  private static native long nativeDeleteFeature(long mHandle, long feature);
  private static native long nativeDeleteFeatures(long mHandle, long candidateFeatures);
  /**
   * The only public native method here; disposeInner and the handle factory call it to release a
   * table handle.
   */
  public static native void nativeDestroy(long mHandle);
  private static native void nativeDestroyFeatureTableDoneLoadingCallback(long mHandle, long callback);
  private static native void nativeDestroyFeatureTableLoadStatusChangedCallback(long mHandle, long callback);
  private static native void nativeDestroyFeatureTableRequestRequiredCallback(long mHandle, long callback);
  private static native byte[] nativeGetDisplayName(long mHandle);
  private static native long nativeGetExtent(long mHandle);
  private static native long nativeGetFeatureLayer(long mHandle);
  private static native long nativeGetField(long mHandle, String name);
  private static native long nativeGetFields(long mHandle);
  private static native int nativeGetGeometryType(long mHandle);
  private static native boolean nativeGetHasGeometry(long mHandle);
  private static native boolean nativeGetHasM(long mHandle);
  private static native boolean nativeGetHasZ(long mHandle);
  private static native long nativeGetInstanceId(long mHandle);
  private static native boolean nativeGetIsEditable(long mHandle);
  private static native boolean nativeGetIsPopupEnabled(long mHandle);
  private static native long nativeGetLayer(long mHandle);
  private static native long nativeGetLoadError(long mHandle);
  private static native int nativeGetLoadStatus(long mHandle);
  private static native long nativeGetNumberOfFeatures(long mHandle);
  private static native int nativeGetObjectType(long mHandle);
  private static native long nativeGetPopupDefinition(long mHandle);
  private static native long nativeGetPopupDefinitionWithFeature(long mHandle, long feature);
  private static native long nativeGetSpatialReference(long mHandle);
  private static native byte[] nativeGetTableName(long mHandle);
  private static native void nativeLoad(long mHandle);
  private static native long nativeQueryExtent(long mHandle, long params);
  private static native long nativeQueryFeatureCount(long mHandle, long params);
  private static native long nativeQueryFeatures(long mHandle, long params);
  private static native long nativeQueryStatistics(long mHandle, long params);
  private static native void nativeRetryLoad(long mHandle);
  private static native void nativeSetDisplayName(long mHandle, String displayName);
  private static native long nativeSetDoneLoadingCallback(long mHandle, long weakListener);
  private static native void nativeSetIsPopupEnabled(long mHandle, boolean isPopupEnabled);
  private static native long nativeSetLoadStatusChangedCallback(long mHandle, long weakListener);
  private static native void nativeSetPopupDefinition(long mHandle, long definition);
  private static native long nativeSetRequestRequiredCallback(long mHandle, long weakListener);
  private static native long nativeUpdateFeature(long mHandle, long feature);
  private static native long nativeUpdateFeatures(long mHandle, long candidateFeatures);
}
