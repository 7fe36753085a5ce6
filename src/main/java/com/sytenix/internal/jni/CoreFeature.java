package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Wraps a native feature handle and at most one registered geometry-or-attributes change callback.
 * Dispose releases the callback, the weak-reference helper and the handle, in that order.
 */
public class CoreFeature implements CoreGeoElement, Closeable, CoreInstanceId {
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Held weakly, so registering a listener does not keep it alive; once it is collected, change
   * notifications are dropped.
   */
  private WeakReference<CoreChangedCallbackListener> mGeometryOrAttributesChangedCallbackListener;
  private long mGeometryOrAttributesChangedCallbackHandle;

  /**
   * Volatile so a cached id is visible across threads; two racing first calls may both query
   * native code.
   */
  private volatile Long mInstanceId;

  static {
    ArcGISEnvironment.initialize();
  }

  public CoreFeature() {
  }

    /**
     * Access to the handle to the underlying native implementation class.
     * <p>
     *   This is intended to be used internally and will generally not be directly called by the SDK consumer.
     *
     * @return a long representing a native handle to the underlying implementation instance.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Get the attributes contained in the feature.
     */
    @Override
    public CoreDictionary getAttributes() {
      return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(mHandle));
    }

    /**
     * Get the {@link CoreFeatureTable} that this feature belongs to.
     */
    public CoreFeatureTable getFeatureTable()  {
      return CoreFeatureTable.createFromHandle(nativeGetFeatureTable(mHandle));
    }

    /**
     * The Geometry associated with this feature.
     */
    @Override
    public CoreGeometry getGeometry() {
      return CoreGeometry.createFromHandle(nativeGetGeometry(mHandle));
    }

    /**
     * Returns the native instance id, cached after the first call.
     */
    @Override
    public Long getInstanceId() {
        // Cached on the first call, so the id survives dispose only if it was read before.
        if (mInstanceId == null)
            mInstanceId = nativeGetInstanceId(mHandle);

        return mInstanceId;
    }


    /**
     * Gets whether this feature has been added to its table.
     */
    public boolean getIsAddedToTable() {
      return nativeGetIsAddedToTable(mHandle);
    }

    /**
     * Gets the feature's object type. Generally used to discriminate between ArcGISFeature and Feature.
     *
     * @return type the {@link CoreFeatureObjectType}
     */
    public CoreFeatureObjectType getObjectType() {
      return CoreFeatureObjectType.fromValue(nativeGetObjectType(mHandle));
    }

    /**
     * Refreshes feature attributes and geometry
     */
    public boolean refresh() {
      return nativeRefresh(mHandle);
    }

    /**
     * Sets the Geometry associated with this feature.
     */
    @Override
    public void setGeometry(CoreGeometry geometry) {
        // A null geometry is sent as handle 0.
        long geometry_pointer = geometry != null ? geometry.getHandle() : 0;
        nativeSetGeometry(mHandle, geometry_pointer);

    }

  public void setGeometryOrAttributesChangedCallback(CoreChangedCallbackListener geometryOrAttributesChangedCallbackListener) {
    // Unregisters any previous callback first, so at most one native callback is registered;
    // passing null only clears it.
    disposeGeometryOrAttributesChangedCallback();

    if (geometryOrAttributesChangedCallbackListener != null) {
      mGeometryOrAttributesChangedCallbackListener = new WeakReference<>(geometryOrAttributesChangedCallbackListener);
      long helper = mWeakGlobalReferenceHelper;
      // The helper is created on the first registration and reused until dispose destroys it.
      if (helper == 0) {
        helper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helper;
      }
      mGeometryOrAttributesChangedCallbackHandle = nativeSetGeometryOrAttributesChangedCallback(mHandle, helper);
    }
  }

  /**
   * Wraps an existing native handle as a plain Feature.
   *
   * @param handle to the underlying implementation class.
   * @return an instance of Feature. If Handle == 0, returns null.
   */
  public static CoreFeature createCoreFeatureFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreFeature feature = new CoreFeature();
    if (feature.mHandle != 0) {
      nativeDestroy(feature.mHandle);
    }
    feature.mHandle = handle;
    return feature;
  }

  /**
   * Wraps an existing native handle in the class matching its object type. If Handle == 0, returns null.
   */
  public static CoreFeature createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    // The native object type decides the wrapper class; an unexpected type is reported and yields
    // null.
    CoreFeatureObjectType type = CoreFeatureObjectType.fromValue(nativeGetObjectType(handle));
    switch (type)
    {
      case FEATURE:
        return CoreFeature.createCoreFeatureFromHandle(handle);
      case ARCGISFEATURE:
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(handle);
      default:
        ErrorReporter.reportUnexpected(type);
        return null;
    }
  }

  @Override
  public void close() {
    dispose();
  }


  /**
   * Releases the callbacks and the native instance and sets the handle to 0 so that it is not freed twice.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks go first because unregistering them passes mHandle, which must not yet be
      // destroyed.
      disposeCallbacks();
      disposeInnerInner();
    }
  }

  private void disposeInnerInner() {
    // The helper is destroyed before the handle and zeroed so it is released only once.
    long helper = mWeakGlobalReferenceHelper;
    if (helper != 0) {
      JniHelper.destroyWeakGlobalReferenceHelper(helper);
      mWeakGlobalReferenceHelper = 0;
    }

    if (mHandle != 0) {
      nativeDestroy(mHandle);
    }
    mHandle = 0;
  }

  /**
   * Destroys the native instance if it has not be previously disposed.
   */

    @Override
    public void finalize() throws Throwable {
        try {
          disposeInner();
        } catch (java.lang.Exception e) {
          System.err.println("Error - exception thrown in finalizer of CoreFeature.\n" + e.getMessage());
          e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

  /**
   * Compute the location of the callout for a feature.
   */
  @Override
  public CorePoint computeCalloutLocation(CorePoint calloutAnchor, CoreMapView coreMapView) {
    // A null anchor or map view is sent as handle 0.
    CorePoint retRec = CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(mHandle,
            calloutAnchor != null ? calloutAnchor.getHandle() : 0,
            coreMapView != null ? coreMapView.getHandle() : 0));
    return retRec;
  }

  private void disposeCallbacks() {
    disposeGeometryOrAttributesChangedCallback();
  }

  private void disposeGeometryOrAttributesChangedCallback() {
    if (mGeometryOrAttributesChangedCallbackHandle != 0) {
      // Needs the feature handle still valid, which is why disposal runs this before
      // disposeInnerInner.
      nativeDestroyFeatureGeometryOrAttributesChangedCallback(mHandle, mGeometryOrAttributesChangedCallbackHandle);
      mGeometryOrAttributesChangedCallbackHandle = 0;
      mGeometryOrAttributesChangedCallbackListener = null;
    }
  }

  /**
   * changeType is mapped through CoreFeatureChangeType.fromValue, so an unknown value reaches the
   * listener as null. Nothing happens if no listener is set or it has been collected.
   */
  public void onGeometryOrAttributesChanged(int changeType) {
    CoreChangedCallbackListener geometryOrAttributesChangedCallbackListener = mGeometryOrAttributesChangedCallbackListener != null ?
            mGeometryOrAttributesChangedCallbackListener.get() : null;
    if (geometryOrAttributesChangedCallbackListener != null) {
      geometryOrAttributesChangedCallbackListener.changed(CoreFeatureChangeType.fromValue(changeType));
    }
  }

  // #region Native Methods

  private native static long nativeComputeCalloutLocation(long feature_pointer,
                                                          long calloutAnchor_pointer,
                                                          long coreMapView_pointer);
  public static native void nativeDestroy(long feature_pointer);
  private static native long nativeGetAttributes(long feature_pointer);
  private static native long nativeGetFeatureTable(long feature_pointer);
  private static native long nativeGetGeometry(long feature_pointer);
  private static native long nativeGetInstanceId(long feature_pointer);
  private static native boolean nativeGetIsAddedToTable(long feature_pointer);
  private static native int nativeGetObjectType(long feature_pointer);
  private static native boolean nativeRefresh(long feature_pointer);
  private static native void nativeSetGeometry(long feature_pointer,
                                               long geometry_pointer);

  private static native void nativeDestroyFeatureGeometryOrAttributesChangedCallback(
          long geoElement_pointer,
          long geometryOrAttributesChangedCallbackHandle);

  private static native long nativeSetGeometryOrAttributesChangedCallback(
          long geoElement_pointer,
          long globalReferenceHelperHandle);
  }
