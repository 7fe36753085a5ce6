/*
 * Wraps a native envelope by handle, on top of the geometry base class. The envelope is a min/max
 * box in x and y, with optional z and m ranges. Construction comes in two styles. Static factories
 * for the m-bearing forms wrap the result through createCoreEnvelopeFromHandle, which turns a 0
 * handle into null. Public constructors for the center, corner, x/y and x/y/z forms store the
 * native handle directly. A null point or spatial reference argument becomes handle 0. Each getter
 * passes getHandle to one static native method.
 */
package com.sytenix.internal.jni;

public class CoreEnvelope extends com.sytenix.internal.jni.CoreGeometry {

  /**
   * Private, so the no-argument path is used only by the handle factory, which sets mHandle right
   * after.
   */
  private CoreEnvelope() {
  }

  /**
   * Adopts a native handle, and 0 gives null. Any handle the fresh wrapper already held is
   * destroyed before the new one is stored.
   */
  public static CoreEnvelope createCoreEnvelopeFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreEnvelope obj = new CoreEnvelope();
    if (obj.mHandle != 0) {
      CoreGeometry.nativeDestroy(obj.mHandle);
    }

    obj.mHandle = handle;
    return obj;
  }

  /**
   * M forms exist only as factories. Arguments are all minimums, then all maximums; for example,
   * (0, 0, 10, 5, 5, 20) gives x and y from 0 to 5 and m from 10 to 20.
   */
  public static CoreEnvelope createWithM(double xMin, double yMin, double mMin, double xMax, double yMax, double mMax) {
    long result = nativeCreateWithM(xMin, yMin, mMin, xMax, yMax, mMax);
    return CoreEnvelope.createCoreEnvelopeFromHandle(result);
  }

  /**
   * Same ordering as createWithM, and a null spatialReference is sent as 0.
   */
  public static CoreEnvelope createWithMSpatialReference(double xMin, double yMin, double mMin, double xMax, double yMax, double mMax, CoreSpatialReference spatialReference) {
    long result = nativeCreateWithMSpatialReference(xMin, yMin, mMin, xMax, yMax, mMax, spatialReference != null ? spatialReference.getHandle() : 0);
    return CoreEnvelope.createCoreEnvelopeFromHandle(result);
  }

  /**
   * The order is x, y, z and m minimums, then the same four maximums, so eight doubles are
   * expected before any spatial reference.
   */
  public static CoreEnvelope createWithZM(double xMin, double yMin, double zMin, double mMin, double xMax, double yMax, double zMax, double mMax) {
    long result = nativeCreateWithZM(xMin, yMin, zMin, mMin, xMax, yMax, zMax, mMax);
    return CoreEnvelope.createCoreEnvelopeFromHandle(result);
  }

  public static CoreEnvelope createWithZMSpatialReference(double xMin, double yMin, double zMin, double mMin, double xMax, double yMax, double zMax, double mMax, CoreSpatialReference spatialReference) {
    long result = nativeCreateWithZMSpatialReference(xMin, yMin, zMin, mMin, xMax, yMax, zMax, mMax, spatialReference != null ? spatialReference.getHandle() : 0);
    return CoreEnvelope.createCoreEnvelopeFromHandle(result);
  }

  /**
   * Returns the center of the envelope.
   */
  public CorePoint getCenter() {
    // Wraps the returned point handle through the CorePoint factory on every call.
    long retVal = nativeGetCenter(getHandle());
    return CorePoint.createCorePointFromHandle(retVal);
  }

  /**
   * Returns the envelope's depth.
   */
  public double getDepth() {
    double retVal = nativeGetDepth(getHandle());
    return retVal;
  }

  /**
   * Returns the envelope's height.
   */
  public double getHeight() {
    double retVal = nativeGetHeight(getHandle());
    return retVal;
  }

  /**
   * The maximum value of the range of m-values.
   */
  public double getMMax() {
    double retVal = nativeGetMMax(getHandle());
    return retVal;
  }

  /**
   * The minimum value of the range of m-values.
   */
  public double getMMin() {
    double retVal = nativeGetMMin(getHandle());
    return retVal;
  }

  /**
   * The envelope's width.
   */
  public double getWidth() {
    double retVal = nativeGetWidth(getHandle());
    return retVal;
  }

  /**
   * Each bound getter makes a native call every time, so values always reflect the native object;
   * nothing is stored on the Java side.
   */
  public double getXMax() {
    double retVal = nativeGetXMax(getHandle());
    return retVal;
  }

  public double getXMin() {
    double retVal = nativeGetXMin(getHandle());
    return retVal;
  }

  public double getYMax() {
    double retVal = nativeGetYMax(getHandle());
    return retVal;
  }

  public double getYMin() {
    double retVal = nativeGetYMin(getHandle());
    return retVal;
  }

  public double getZMax() {
    double retVal = nativeGetZMax(getHandle());
    return retVal;
  }

  public double getZMin() {
    double retVal = nativeGetZMin(getHandle());
    return retVal;
  }

  /**
   * Center form: the center is passed as its handle, so a null center reaches native code as 0,
   * and width and height go through unchanged.
   */
  public CoreEnvelope(CorePoint center, double width, double height) {
    mHandle = nativeCreateWithCenterPoint(center != null ? center.getHandle() : 0, width, height);
  }

  /**
   * Adds depth to the center form; the four values are passed as given.
   */
  public CoreEnvelope(CorePoint center, double width, double height, double depth) {
    mHandle = nativeCreateWithCenterPointAndDepth(center != null ? center.getHandle() : 0, width, height, depth);
  }

  /**
   * The two corner points are passed as handles, with no ordering or null check on the Java side
   * beyond the 0 substitution.
   */
  public CoreEnvelope(CorePoint corner1, CorePoint corner2) {
    mHandle = nativeCreateWithPoints(corner1 != null ? corner1.getHandle() : 0, corner2 != null ? corner2.getHandle() : 0);
  }

  /**
   * Plain x/y form, with both minimums before both maximums, for example (0, 0, 4, 2).
   */
  public CoreEnvelope(double xMin, double yMin, double xMax, double yMax) {
    mHandle = nativeCreateWithXY(xMin, yMin, xMax, yMax);
  }

  public CoreEnvelope(double xMin, double yMin, double xMax, double yMax, CoreSpatialReference spatialReference) {
    mHandle = nativeCreateWithXYSpatialReference(xMin, yMin, xMax, yMax, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  /**
   * Six doubles here mean x, y, z minimums then maximums, while the six doubles of createWithM
   * mean x, y, m. Calling the wrong one silently swaps z and m.
   */
  public CoreEnvelope(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax) {
    mHandle = nativeCreateWithXYZ(xMin, yMin, zMin, xMax, yMax, zMax);
  }

  /**
   * Same x/y/z ordering as the six-double constructor, and a null spatialReference is sent as 0.
   */
  public CoreEnvelope(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax, CoreSpatialReference spatialReference) {
    mHandle = nativeCreateWithXYZSpatialReference(xMin, yMin, zMin, xMax, yMax, zMax, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  private static native long nativeCreateWithCenterPoint(long center, double width, double height);

  private static native long nativeCreateWithCenterPointAndDepth(long center, double width, double height, double depth);

  private static native long nativeCreateWithM(double xMin, double yMin, double mMin, double xMax, double yMax, double mMax);

  private static native long nativeCreateWithMSpatialReference(double xMin, double yMin, double mMin, double xMax, double yMax, double mMax, long spatialReference);

  private static native long nativeCreateWithPoints(long corner1, long corner2);

  private static native long nativeCreateWithXY(double xMin, double yMin, double xMax, double yMax);

  private static native long nativeCreateWithXYSpatialReference(double xMin, double yMin, double xMax, double yMax, long spatialReference);

  private static native long nativeCreateWithXYZ(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax);

  private static native long nativeCreateWithXYZSpatialReference(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax, long spatialReference);

  private static native long nativeCreateWithZM(double xMin, double yMin, double zMin, double mMin, double xMax, double yMax, double zMax, double mMax);

  private static native long nativeCreateWithZMSpatialReference(double xMin, double yMin, double zMin, double mMin, double xMax, double yMax, double zMax, double mMax, long spatialReference);

  private static native long nativeGetCenter(long handle);

  private static native double nativeGetDepth(long handle);

  private static native double nativeGetHeight(long handle);

  private static native double nativeGetMMax(long handle);

  private static native double nativeGetMMin(long handle);

  private static native double nativeGetWidth(long handle);

  private static native double nativeGetXMax(long handle);

  private static native double nativeGetXMin(long handle);

  private static native double nativeGetYMax(long handle);

  private static native double nativeGetYMin(long handle);

  private static native double nativeGetZMax(long handle);

  private static native double nativeGetZMin(long handle);

}
