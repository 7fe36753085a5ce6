/*
 * Wraps a native point geometry. The constructors build it from x and y, with optional z and
 * spatial reference, and the static createWith* factories cover the variants that carry m. Every
 * factory goes through createCorePointFromHandle, so a zero native result becomes null instead of
 * an empty wrapper, and the getters read coordinates back through the handle.
 */
package com.sytenix.internal.jni;

public class CorePoint extends CoreGeometry {
  /**
   * Used only by createCorePointFromHandle, which then sets the handle itself.
   */
  private CorePoint() {}

  public CorePoint(double x_, double y_) {
    mHandle = nativeCreateWithXY(x_, y_);
  }

  public CorePoint(double x_, double y_, double z_) {
    mHandle = nativeCreateWithXYZ(x_, y_, z_);
  }

  public CorePoint(double x_, double y_, CoreSpatialReference spatialReference_) {
    // A null spatial reference is sent as handle 0; for example, new CorePoint(1.0, 2.0, null)
    // calls nativeCreateWithXYSpatialReference(1.0, 2.0, 0).
    mHandle = nativeCreateWithXYSpatialReference(x_, y_, (spatialReference_ != null) ? spatialReference_.getHandle() : 0);
  }

  public CorePoint(double x_, double y_, double z_, CoreSpatialReference spatialReference_) {
    mHandle = nativeCreateWithXYZSpatialReference(x_, y_, z_, (spatialReference_ != null) ? spatialReference_.getHandle() : 0);
  }

  // @instance_creators
  public static CorePoint createCorePointFromHandle(long handle) {
    if(handle == 0) {
      return null;
    }
    CorePoint result_ = new CorePoint();
    // If construction of the superclass left a handle, it is destroyed through CoreGeometry before
    // being overwritten, so it is not leaked.
    if(result_.mHandle != 0) {
      CoreGeometry.nativeDestroy(result_.mHandle);
    }
    result_.mHandle = handle;

    return result_;
  }

  public static CorePoint createWithM(double x_, double y_, double m_) {
    // A native call that returns 0 makes this method return null, so callers must check the
    // result.
    CorePoint result = createCorePointFromHandle(nativeCreateWithM(x_, y_, m_));

    return result;
  }

  public static CorePoint createWithMSpatialReference(double x_, double y_, double m_, CoreSpatialReference spatialReference_) {
    CorePoint result = createCorePointFromHandle(nativeCreateWithMSpatialReference(x_, y_, m_, (spatialReference_ != null) ? spatialReference_.getHandle() : 0));

    return result;
  }

  public static CorePoint createWithZM(double x_, double y_, double z_, double m_) {
    CorePoint result = createCorePointFromHandle(nativeCreateWithZM(x_, y_, z_, m_));

    return result;
  }

  public static CorePoint createWithZMSpatialReference(double x_, double y_, double z_, double m_, CoreSpatialReference spatialReference_) {
    CorePoint result = createCorePointFromHandle(nativeCreateWithZMSpatialReference(x_, y_, z_, m_, (spatialReference_ != null) ? spatialReference_.getHandle() : 0));

    return result;
  }

  // @properties
  
  public double getM() {
    // The initial 0 is always replaced by the native value; the other getters follow the same
    // pattern.
    double result = 0;
    result = nativeGetM(getHandle());

    return result;
  }

  
  public double getX() {
    double result = 0;
    result = nativeGetX(getHandle());

    return result;
  }

  
  public double getY() {
    double result = 0;
    result = nativeGetY(getHandle());

    return result;
  }

  
  public double getZ() {
    double result = 0;
    result = nativeGetZ(getHandle());

    return result;
  }

  // @native_methods
  private static native long nativeCreateWithXY(double x_, double y_);
  private static native long nativeCreateWithXYZ(double x_, double y_, double z_);
  private static native long nativeCreateWithXYSpatialReference(double x_, double y_, long spatialReference_);
  private static native long nativeCreateWithXYZSpatialReference(double x_, double y_, double z_, long spatialReference_);
  private static native long nativeCreateWithM(double x_, double y_, double m_);
  private static native long nativeCreateWithMSpatialReference(double x_, double y_, double m_, long spatialReference_);
  private static native long nativeCreateWithZM(double x_, double y_, double z_, double m_);
  private static native long nativeCreateWithZMSpatialReference(double x_, double y_, double z_, double m_, long spatialReference_);

  // @native_properties
  private static native double nativeGetM(long thisHandle);
  private static native double nativeGetX(long thisHandle);
  private static native double nativeGetY(long thisHandle);
  private static native double nativeGetZ(long thisHandle);
}
