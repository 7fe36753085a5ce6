package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A geographic feature derived by grouping a collection of GeoElements into spatial clusters.
 */
public class CoreAggregateGeoElement implements Closeable, CoreGeoElement {

  // Referenced by native code
  protected long mHandle;

  // Referenced by native code
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Wraps a native handle and returns null for zero. The no-arg constructor allocates nothing, so
   * there is no native object to destroy before adopting the handle.
   */
  public static CoreAggregateGeoElement createCoreAggregateGeoElementFromHandle(long handleToWrap) {
    
    
    CoreAggregateGeoElement returnValue = null;

    if (handleToWrap != 0) {
      CoreAggregateGeoElement hc = new CoreAggregateGeoElement();
      if (hc.mHandle != 0) {
        CoreAggregateGeoElement.nativeDestroy(hc.mHandle);
      }
      hc.mHandle = handleToWrap;
      returnValue = hc;
    }

    return returnValue;
  }

  public CoreAggregateGeoElement() {
  }

  private void disposeInner()
  {
    // Guarded so the native object is destroyed at most once. mHandle is then 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  @Override
  public void close() {
    this.dispose();
  }

  @Override
  public CorePoint computeCalloutLocation(CorePoint clickPoint, CoreMapView mapView) {
    // A null clickPoint or mapView is sent to native code as handle 0.
    return CorePoint.createCorePointFromHandle(CoreAggregateGeoElement.nativeComputeCalloutLocation(getHandle(), clickPoint != null ? clickPoint.getHandle() : 0, mapView != null ? mapView.getHandle() : 0));
  }

  private static native long nativeComputeCalloutLocation(long handle, long clickPointHandle, long mapViewHandle);

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAggregateGeoElement.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public static native void nativeDestroy(long handle);

  /**
   * The attribute values for this feature
   */
  @Override
  public CoreDictionary getAttributes() {
    return CoreDictionary.createCoreDictionaryFromHandle(CoreAggregateGeoElement.nativeGetAttributes(getHandle()));
  }

  private static native long nativeGetAttributes(long handle);

  /**
   * The native handle associated with this instance.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * A list of the GeoElements this feature represents.
   */
  public CoreTask getGeoElementsAsync() {
    // Returns a task rather than the elements themselves. The GeoElements are obtained through the
    // CoreTask.
    return CoreTask.createCoreTaskFromHandle(CoreAggregateGeoElement.nativeGetGeoElementsAsync(getHandle()));
  }

  private static native long nativeGetGeoElementsAsync(long handle);

  /**
   * The spatial shape of this GeoElement.
   */
  @Override
  public CoreGeometry getGeometry() {
    // Uses the CoreGeometry factory rather than a concrete geometry type's factory.
    return CoreGeometry.createFromHandle(CoreAggregateGeoElement.nativeGetGeometry(getHandle()));
  }

  private static native long nativeGetGeometry(long handle);

  /**
   * Indicates whether the GeoElement is visibly selected in map or scene views.
   */
  public boolean getIsSelected() {
    return CoreAggregateGeoElement.nativeGetIsSelected(getHandle());
  }

  private static native boolean nativeGetIsSelected(long handle);

  /**
   * A new Geometry to represent the geographic shape of this feature.
   */
  @Override
  public void setGeometry(CoreGeometry value) {
    // A null geometry is sent as handle 0.
    CoreAggregateGeoElement.nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetGeometry(long handle, long valueHandle);

  /**
   * Indicates whether the GeoElement is visibly selected in map or scene views.
   */
  public void setIsSelected(boolean value) {
    CoreAggregateGeoElement.nativeSetIsSelected(getHandle(), value);
  }

  private static native void nativeSetIsSelected(long handle, boolean value);
}
