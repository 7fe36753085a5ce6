package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  Defines a polygon filter based on a spatial relationship for determining objects to be included in the
 *  view.
 * 
 */
@SuppressWarnings("all")
public class CoreSceneLayerPolygonFilter implements Closeable {
  /**
   * Makes disposal one-shot, so repeated or concurrent dispose, close and finalize destroy the
   * native object at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle; // Holds the C++ pointer, keep it protected
  protected long mWeakGlobalReferenceHelper; // Keeping it protected

  static {
    // Runs before any native method of this class can be called.
    ArcGISEnvironment.initialize();
  }
  public CoreSceneLayerPolygonFilter(CoreVector polygon, CoreSceneLayerPolygonFilterSpatialRelationship spatialRelationship) {
    // A null polygon vector is sent as handle 0. spatialRelationship must be non-null, or
    // getValue() throws.
    mHandle = nativeCreateWithPolygonsAndSpatialRelationship(polygon != null ? polygon.getHandle() : 0, spatialRelationship.getValue());
  }

  public static CoreSceneLayerPolygonFilter createCoreSceneLayerPolygonFilterFromHandle(long handle) {
    if(handle != 0) {
      // The no-argument constructor allocates nothing, so mHandle starts at 0 here and the destroy
      // branch is skipped.
      CoreSceneLayerPolygonFilter coreSceneLayerPolygonFilter = new CoreSceneLayerPolygonFilter();
      // Note: It's possible that the object already has a handle - it can
      //       either be from the mHandle initialization with nullptr
      //       in the constructor or if it was created earlier. We need to
      //       delete it then before using the new handle to avoid leaks.
      if(coreSceneLayerPolygonFilter.mHandle != 0) {
        nativeDestroy(coreSceneLayerPolygonFilter.mHandle);
      }
      coreSceneLayerPolygonFilter.mHandle = handle;
      return coreSceneLayerPolygonFilter;
    }
    return null;
  }

  private void disposeInner() {
    // Only the first caller wins the compare-and-set; every later call does nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Later getters and setters pass handle 0 to native after disposal.
      mHandle = 0;
    }
  }

  @Override
  public void close() {
    dispose();
  }
  public void dispose() {
    disposeInner();
  }

  /**
   * Reclaims the native object for filters that were never closed. Exceptions are only logged, so
   * super.finalize still runs.
   */
  @Override
  public void finalize()
      throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSceneLayerPolygonFilter.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreVector getPolygons() {
    return CoreVector.createCoreVectorFromHandle(nativeGetPolygons(getHandle()));
  }

  public CoreSceneLayerPolygonFilterSpatialRelationship getSpatialRelationship() {
    return CoreSceneLayerPolygonFilterSpatialRelationship.fromValue(nativeGetSpatialRelationship(getHandle()));
  }

  public void setPolygons(CoreVector value) {
    nativeSetPolygons(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setSpatialRelationship(CoreSceneLayerPolygonFilterSpatialRelationship value) {
    // A null value throws NullPointerException before reaching native.
    nativeSetSpatialRelationship(getHandle(), value.getValue());
  }

  /**
   * Creates no native object; the filter holds handle 0 until one is attached.
   */
  public CoreSceneLayerPolygonFilter() {
  }


  private static native long nativeCreateWithPolygonsAndSpatialRelationship(long polygon, int spatialRelationship);

  public static native void nativeDestroy(long mHandle);

  private static native long nativeGetPolygons(long mHandle);

  private static native int nativeGetSpatialRelationship(long mHandle);

  private static native void nativeSetPolygons(long mHandle, long value);

  private static native void nativeSetSpatialRelationship(long mHandle, int value);
}
