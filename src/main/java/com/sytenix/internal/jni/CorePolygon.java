package com.sytenix.internal.jni;

public class CorePolygon extends CoreMultipart {
  /**
   * There is no public constructor, so instances come only from createCorePolygonFromHandle.
   */
  private CorePolygon() {}

  // @instance_creators
  public static CorePolygon createCorePolygonFromHandle(long handle) {
    if(handle == 0) {
      return null;
    }
    CorePolygon result_ = new CorePolygon();
    if(result_.mHandle != 0) {
      CoreGeometry.nativeDestroy(result_.mHandle);
    }
    result_.mHandle = handle;

    return result_;
  }

  // @methods
  /**
   * Creates a polyline that has the same shape as the polygon's boundary.
   * 
   **/
  public CorePolyline toPolyline() {
    CorePolyline result = null;
    // Returns a new polyline wrapper, or null when the native call yields 0.
    result = CorePolyline.createCorePolylineFromHandle(nativeToPolyline(getHandle()));

    return result;
  }

  // @native_methods
  private static native long nativeToPolyline(long thisHandle);
}
