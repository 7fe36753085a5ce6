/*
 * Wraps a native KML geometry that holds a list of other KML geometries. It is built from a
 * CoreArray, but the list is read and replaced as a CoreVector; null arguments become handle 0.
 */
package com.sytenix.internal.jni;

/**
A collection of KML geometries.
 */
public class CoreKMLMultiGeometry extends CoreKMLGeometry {
  private static native long nativeCreate(long geometriesHandle);

  private static native long nativeGetKMLGeometries(long nativeHandle);

  private static native void nativeSetKMLGeometries(long nativeHandle, long geometriesHandle);

  public CoreKMLMultiGeometry(CoreArray geometries) {
    // A null array sends handle 0 to the native constructor.
    mHandle = nativeCreate(geometries != null ? geometries.getHandle() : 0);
  }

  public static CoreKMLMultiGeometry createCoreKMLMultiGeometryFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLMultiGeometry instance = new CoreKMLMultiGeometry();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  private CoreKMLMultiGeometry() {
  }

  /**
   The list of geometries.
   */
  public CoreVector getKMLGeometries() {
    return CoreVector.createCoreVectorFromHandle(nativeGetKMLGeometries(getHandle()));
  }

  /**
   Sets the list of geometries.
   */
  public void setKMLGeometries(CoreVector geometries) {
    // Replaces the whole list in one native call; null is sent as handle 0.
    nativeSetKMLGeometries(getHandle(), geometries != null ? geometries.getHandle() : 0);
  }
}
