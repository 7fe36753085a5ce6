/*
 * Wraps a native elliptic arc segment by handle, and adds arc-specific reads on top of the segment
 * base class. Arcs are built in two ways. Static factories (a circle from center, radius and
 * angles, or a circle through three points) wrap the returned handle. Public constructors store a
 * new native handle directly for the general center-based or endpoint-based ellipse forms. A null
 * point or spatial reference argument reaches native code as handle 0. Each getter passes
 * getHandle to one static native method and returns its value, and wraps point handles through the
 * CorePoint factory.
 */
package com.sytenix.internal.jni;

public class CoreEllipticArcSegment extends com.sytenix.internal.jni.CoreSegment {

  /**
   * Private, so outside callers get instances only through the factories or the two public
   * constructors; the handle factory sets mHandle afterwards.
   */
  private CoreEllipticArcSegment() {
  }

  public static CoreEllipticArcSegment createCircularEllipticArcWithCenterRadiusAndAngles(CorePoint centerPoint, double radius, double startAngle, double endAngle, CoreSpatialReference spatialReference) {
    // A null centerPoint or spatialReference is sent as handle 0. A 0 result from native code
    // comes back as null instead of a wrapper.
    long result = nativeCreateCircularEllipticArcWithCenterRadiusAndAngles(centerPoint != null ? centerPoint.getHandle() : 0, radius, startAngle, endAngle, spatialReference != null ? spatialReference.getHandle() : 0);
    return CoreEllipticArcSegment.createCoreEllipticArcSegmentFromHandle(result);
  }

  public static CoreEllipticArcSegment createCircularEllipticArcWithStartEndAndInterior(CorePoint startPoint, CorePoint endPoint, CorePoint interiorPoint, CoreSpatialReference spatialReference) {
    // The circle is given by three points: start, end and one interior point. Each null point is
    // sent as handle 0.
    long result = nativeCreateCircularEllipticArcWithStartEndAndInterior(startPoint != null ? startPoint.getHandle() : 0, endPoint != null ? endPoint.getHandle() : 0, interiorPoint != null ? interiorPoint.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0);
    return CoreEllipticArcSegment.createCoreEllipticArcSegmentFromHandle(result);
  }

  /**
   * Adopts a native handle as the wrapper's own, and 0 gives null. If the new wrapper already held
   * a handle, that handle is destroyed first so it is not left behind.
   */
  public static CoreEllipticArcSegment createCoreEllipticArcSegmentFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreEllipticArcSegment obj = new CoreEllipticArcSegment();
    if (obj.mHandle != 0) {
      CoreSegment.nativeDestroy(obj.mHandle);
    }

    obj.mHandle = handle;
    return obj;
  }

  /**
   * The center of the ellipse that defines the arc.
   */
  public CorePoint getCenterPoint() {
    // Each call asks native code again and wraps the returned handle; nothing is cached on the
    // Java side.
    long retVal = nativeGetCenterPoint(getHandle());
    return CorePoint.createCorePointFromHandle(retVal);
  }

  /**
   * The central angle around the ellipse between the start and end points.
   */
  public double getCentralAngle() {
    double retVal = nativeGetCentralAngle(getHandle());
    return retVal;
  }

  /**
   * The angle around the ellipse at the end point of this arc.
   */
  public double getEndAngle() {
    double retVal = nativeGetEndAngle(getHandle());
    return retVal;
  }

  /**
   * True if the instance of this class is defined as a circular arc segment.
   */
  public boolean getIsCircular() {
    boolean retVal = nativeGetIsCircular(getHandle());
    return retVal;
  }

  /**
   * True if this arc segment runs in a counterclockwise direction.
   */
  public boolean getIsCounterClockwise() {
    boolean retVal = nativeGetIsCounterClockwise(getHandle());
    return retVal;
  }

  /**
   * The ratio of the minor axis to the major axis.
   */
  public double getMinorMajorRatio() {
    double retVal = nativeGetMinorMajorRatio(getHandle());
    return retVal;
  }

  /**
   * The rotation angle of the ellipse.
   */
  public double getRotationAngle() {
    double retVal = nativeGetRotationAngle(getHandle());
    return retVal;
  }

  /**
   * The semi-major axis of the ellipse.
   */
  public double getSemiMajorAxis() {
    double retVal = nativeGetSemiMajorAxis(getHandle());
    return retVal;
  }

  /**
   * The semi-minor axis of the ellipse.
   */
  public double getSemiMinorAxis() {
    double retVal = nativeGetSemiMinorAxis(getHandle());
    return retVal;
  }

  /**
   * The angle around the ellipse at the start point of this arc.
   */
  public double getStartAngle() {
    double retVal = nativeGetStartAngle(getHandle());
    return retVal;
  }

  /**
   * General form: a center plus both semi-axes, rotation, start angle and central angle. Unlike
   * the factories, the native result is stored as is, with no 0-to-null step.
   */
  public CoreEllipticArcSegment(CorePoint centerPoint, double semiMajorAxis, double semiMinorAxis, double rotationAngle, double startAngle, double centralAngle, CoreSpatialReference spatialReference) {
    mHandle = nativeCreateWithCenter(centerPoint != null ? centerPoint.getHandle() : 0, semiMajorAxis, semiMinorAxis, rotationAngle, startAngle, centralAngle, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  /**
   * Endpoint form: the two ends plus central angle, minor-arc and direction flags, rotation and
   * minor/major ratio. Null points and a null spatial reference go to native code as 0.
   */
  public CoreEllipticArcSegment(CorePoint startPoint, CorePoint endPoint, double centralAngle, boolean isMinorArc, boolean isCounterClockwise, double rotationAngle, double minorMajorRatio, CoreSpatialReference spatialReference) {
    mHandle = nativeCreateWithStartAndEndpoints(startPoint != null ? startPoint.getHandle() : 0, endPoint != null ? endPoint.getHandle() : 0, centralAngle, isMinorArc, isCounterClockwise, rotationAngle, minorMajorRatio, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  private static native long nativeCreateCircularEllipticArcWithCenterRadiusAndAngles(long centerPoint, double radius, double startAngle, double endAngle, long spatialReference);

  private static native long nativeCreateCircularEllipticArcWithStartEndAndInterior(long startPoint, long endPoint, long interiorPoint, long spatialReference);

  private static native long nativeCreateWithCenter(long centerPoint, double semiMajorAxis, double semiMinorAxis, double rotationAngle, double startAngle, double centralAngle, long spatialReference);

  private static native long nativeCreateWithStartAndEndpoints(long startPoint, long endPoint, double centralAngle, boolean isMinorArc, boolean isCounterClockwise, double rotationAngle, double minorMajorRatio, long spatialReference);

  private static native long nativeGetCenterPoint(long handle);

  private static native double nativeGetCentralAngle(long handle);

  private static native double nativeGetEndAngle(long handle);

  private static native boolean nativeGetIsCircular(long handle);

  private static native boolean nativeGetIsCounterClockwise(long handle);

  private static native double nativeGetMinorMajorRatio(long handle);

  private static native double nativeGetRotationAngle(long handle);

  private static native double nativeGetSemiMajorAxis(long handle);

  private static native double nativeGetSemiMinorAxis(long handle);

  private static native double nativeGetStartAngle(long handle);

}
