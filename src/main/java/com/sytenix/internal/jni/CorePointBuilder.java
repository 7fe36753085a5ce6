/*
 * Wraps a native point builder, a mutable counterpart to CorePoint. It starts from a spatial
 * reference or an existing point, is changed through the setters, offsetBy and the normalize
 * methods, and is read back through the getters, each by passing its handle to native code.
 * CorePoint and CoreEnvelope arguments are passed as their handles, with null sent as 0.
 */
package com.sytenix.internal.jni;

public class CorePointBuilder extends CoreGeometryBuilder {
  /**
   * Left without a handle so createCorePointBuilderFromHandle can install one.
   */
  private CorePointBuilder() {}

  public CorePointBuilder(CoreSpatialReference spatialReference_) {
    mHandle = nativeCreateFromSpatialReference((spatialReference_ != null) ? spatialReference_.getHandle() : 0);
  }

  public CorePointBuilder(CorePoint point_) {
    // Builds from the given point's handle; a null point sends 0.
    mHandle = nativeCreateFromPoint((point_ != null) ? point_.getHandle() : 0);
  }

  // @instance_creators
  public static CorePointBuilder createCorePointBuilderFromHandle(long handle) {
    if(handle == 0) {
      return null;
    }
    CorePointBuilder result_ = new CorePointBuilder();
    // Destroys any handle left by construction, through CoreGeometryBuilder, before adopting the
    // new one.
    if(result_.mHandle != 0) {
      CoreGeometryBuilder.nativeDestroy(result_.mHandle);
    }
    result_.mHandle = handle;

    return result_;
  }

  // @properties
  
  public double getM() {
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

  // @methods
  
  public void normalize() {
    nativeNormalize(getHandle());
  }

  
  public void normalizeToEnvelope(CoreEnvelope area_) {
    nativeNormalizeToEnvelope(getHandle(), (area_ != null) ? area_.getHandle() : 0);
  }

  
  public void normalizeToPointClosestTo(CorePoint targetPoint_) {
    nativeNormalizeToPointClosestTo(getHandle(), (targetPoint_ != null) ? targetPoint_.getHandle() : 0);
  }

  
  /**
   * Both offsets go to native code in one call; for example, offsetBy(5, -2) passes 5 and -2 along
   * with this builder's handle.
   */
  public void offsetBy(double offsetX_, double offsetY_) {
    nativeOffsetBy(getHandle(), offsetX_, offsetY_);
  }

  
  public void setM(double value) {
    nativeSetM(getHandle(), value);
  }

  
  public void setX(double value) {
    nativeSetX(getHandle(), value);
  }

  
  /**
   * Sets both coordinates in one native call instead of separate setX and setY calls.
   */
  public void setXY(double x_, double y_) {
    nativeSetXY(getHandle(), x_, y_);
  }

  
  public void setY(double value) {
    nativeSetY(getHandle(), value);
  }

  
  public void setZ(double value) {
    nativeSetZ(getHandle(), value);
  }

  // @native_methods
  private static native long nativeCreateFromSpatialReference(long spatialReference_);
  private static native long nativeCreateFromPoint(long point_);

  // @native_properties
  private static native double nativeGetM(long thisHandle);
  private static native void nativeSetM(long thisHandle, double value);
  private static native double nativeGetX(long thisHandle);
  private static native void nativeSetX(long thisHandle, double value);
  private static native double nativeGetY(long thisHandle);
  private static native void nativeSetY(long thisHandle, double value);
  private static native double nativeGetZ(long thisHandle);
  private static native void nativeSetZ(long thisHandle, double value);

  // @native_methods
  private static native void nativeNormalize(long thisHandle);
  private static native void nativeNormalizeToEnvelope(long thisHandle, long area_);
  private static native void nativeNormalizeToPointClosestTo(long thisHandle, long targetPoint_);
  private static native void nativeOffsetBy(long thisHandle, double offsetX_, double offsetY_);
  private static native void nativeSetXY(long thisHandle, double x_, double y_);
}
