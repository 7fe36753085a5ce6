/*
 * Holds the settings for building a geodesic sector in a native object reached through mHandle,
 * with each getter and setter forwarding to a static native method that takes that handle first.
 * An instance comes from one of three constructors, each of which asks native code for a new
 * object, or from the static factory, which adopts a handle native code already returned. Points
 * and units cross the boundary as handles, with null sent as 0, and are wrapped again on the way
 * out. Cleanup runs through close, dispose or the finalizer, which all lead to disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodesicSectorParameters implements Closeable {

  static {
    // Makes sure that library loading occurred.
    ArcGISEnvironment.initialize();
  }

	/**
	 * Native object address, set by a constructor or the factory and zeroed by disposeInner; 0
	 * means no native object is held.
	 */
	protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;

  /**
   * Flips to true on the first disposal, so nativeDestroy runs at most once even when close,
   * dispose and the finalizer meet across threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  
  /**
   * A handle of 0 yields null rather than an empty wrapper.
   */
  public static CoreGeodesicSectorParameters createCoreGeodesicSectorParametersFromHandle(long handle){
    if(handle == 0) return null;
    CoreGeodesicSectorParameters obj = new CoreGeodesicSectorParameters();
    // The no-argument constructor already called nativeCreate, so that object is destroyed here;
    // the adopted handle is then the only one this wrapper owns, and the fresh object does not
    // stay behind unreleased.
    if(obj.mHandle != 0) nativeDestroy(obj.mHandle);
    obj.mHandle = handle;
    return obj;
  }

  private void disposeInner(){
    
    if (mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) nativeDestroy(getHandle());
      // Zeroing after the destroy makes getHandle report 0 from then on, so later calls pass 0
      // rather than the released address.
      mHandle = 0;
    }
  }

  @Override
  public void close(){
    dispose();
  }

  public void dispose(){
    disposeInner();
  }

  /**
   * Any Exception from disposal is printed to standard error and swallowed, and super.finalize
   * runs in the finally block either way.
   */
  @Override
  public void finalize() throws Throwable {
    
    // Guarantee mHandle cleanup, even in the absence of explicit call to dispose().
    try{
      disposeInner();
    }catch(Exception e){
      System.err.println("Error - exception thrown in finalizer of CoreGeodesicSectorParameters.\n" + e.getMessage());
      e.printStackTrace();
    }finally{
      super.finalize();
    }
  }

  /**
   * Object-valued getters share one pattern: native code returns a handle and the matching class's
   * factory wraps it. getCenter and getLinearUnit work this way, and getGeometryType passes an int
   * code through CoreGeometryType.fromValue.
   */
  public CoreAngularUnit getAngularUnit(){
    long ret = nativeGetAngularUnit(getHandle());
    return CoreAngularUnit.createCoreAngularUnitFromHandle(ret);
  }
  public double getAxisDirection(){
    return nativeGetAxisDirection(getHandle());
  }
  public CorePoint getCenter(){
    long ret = nativeGetCenter(getHandle());
    return CorePoint.createCorePointFromHandle(ret);
  }
  public CoreGeometryType getGeometryType(){
    int ret = nativeGetGeometryType(getHandle());
    return CoreGeometryType.fromValue(ret);
  }
  public long getHandle(){
    return mHandle;
  }
  public CoreLinearUnit getLinearUnit(){
    long ret = nativeGetLinearUnit(getHandle());
    return CoreLinearUnit.createCoreLinearUnitFromHandle(ret);
  }
  public long getMaxPointCount(){
    return nativeGetMaxPointCount(getHandle());
  }
  public double getMaxSegmentLength(){
    return nativeGetMaxSegmentLength(getHandle());
  }
  public double getSectorAngle(){
    return nativeGetSectorAngle(getHandle());
  }
  public double getSemiAxis1Length(){
    return nativeGetSemiAxis1Length(getHandle());
  }
  public double getSemiAxis2Length(){
    return nativeGetSemiAxis2Length(getHandle());
  }
  public double getStartDirection(){
    return nativeGetStartDirection(getHandle());
  }
  /**
   * A null unit is sent as handle 0, and setCenter and setLinearUnit use the same convention.
   */
  public void setAngularUnit(CoreAngularUnit angularUnit){
    nativeSetAngularUnit(getHandle(), (angularUnit != null) ? angularUnit.getHandle(): 0);
  }
  /**
   * Primitive setters pass their value unchanged, with no check on the Java side.
   */
  public void setAxisDirection(double axisDirection){
    nativeSetAxisDirection(getHandle(), axisDirection);
  }
  public void setCenter(CorePoint center){
    nativeSetCenter(getHandle(), (center != null) ? center.getHandle(): 0);
  }
  /**
   * There is no null check here: a null geometryType throws NullPointerException from getValue
   * before native code is reached.
   */
  public void setGeometryType(CoreGeometryType geometryType){
    nativeSetGeometryType(getHandle(), geometryType.getValue());
  }
  public void setLinearUnit(CoreLinearUnit linearUnit){
    nativeSetLinearUnit(getHandle(), (linearUnit != null) ? linearUnit.getHandle(): 0);
  }
  public void setMaxPointCount(long maxPointCount){
    nativeSetMaxPointCount(getHandle(), maxPointCount);
  }
  public void setMaxSegmentLength(double maxSegmentLength){
    nativeSetMaxSegmentLength(getHandle(), maxSegmentLength);
  }
  public void setSectorAngle(double sectorAngle){
    nativeSetSectorAngle(getHandle(), sectorAngle);
  }
  public void setSemiAxis1Length(double semiAxis1Length){
    nativeSetSemiAxis1Length(getHandle(), semiAxis1Length);
  }
  public void setSemiAxis2Length(double semiAxis2Length){
    nativeSetSemiAxis2Length(getHandle(), semiAxis2Length);
  }
  public void setStartDirection(double startDirection){
    nativeSetStartDirection(getHandle(), startDirection);
  }
  /**
   * Creates a native object with default settings, which the handle factory destroys when it
   * adopts another handle.
   */
  public CoreGeodesicSectorParameters(){
    mHandle = nativeCreate();
  }
  public CoreGeodesicSectorParameters(
      CorePoint center,
      double semiAxis1Length,
      double semiAxis2Length,
      double sectorAngle,
      double startDirection
  ){
    // Only the center, both semi-axis lengths, the sector angle and the start direction are
    // passed, and a null center goes as 0.
    mHandle = nativeCreateWithCenterAndAxisLengthsAndSectorAngleAndStartDirection(
        (center != null)? center.getHandle(): 0,
        (double) semiAxis1Length,
        (double) semiAxis2Length,
        (double) sectorAngle,
        (double) startDirection);
  }
  public CoreGeodesicSectorParameters(
      double axisDirection,
      CoreAngularUnit angularUnit,
      CorePoint center,
      CoreLinearUnit linearUnit,
      long maxPointCount,
      double maxSegmentLength,
      CoreGeometryType geometryType,
      double semiAxis1Length,
      double semiAxis2Length,
      double sectorAngle,
      double startDirection
  ){
    // Every property is passed at once, and null units or center go as 0. geometryType must not be
    // null, because its getValue is called before the native call.
    mHandle = nativeCreateWith(
        (double) axisDirection,
        (angularUnit != null)? angularUnit.getHandle(): 0,
        (center != null)? center.getHandle(): 0,
        (linearUnit != null)? linearUnit.getHandle(): 0,
        (long) maxPointCount,
        (double) maxSegmentLength,
        geometryType.getValue(),
        (double) semiAxis1Length,
        (double) semiAxis2Length,
        (double) sectorAngle,
        (double) startDirection);
  }

  private static native long nativeCreate();
  private static native long nativeCreateWith(
      double axisDirection,
      long angularUnitHandle,
      long centerHandle,
      long linearUnitHandle,
      long maxPointCount,
      double maxSegmentLength,
      int geometryType,
      double semiAxis1Length,
      double semiAxis2Length,
      double sectorAngle,
      double startDirection
  );
  private static native long nativeCreateWithCenterAndAxisLengthsAndSectorAngleAndStartDirection(
      long centerHandle,
      double semiAxis1Length,
      double semiAxis2Length,
      double sectorAngle,
      double startDirection
  );
  /**
   * This native is public while the others are private, so code outside this class can release a
   * raw handle directly.
   */
  public static native void nativeDestroy(long objHandle);
  private static native long nativeGetAngularUnit(long objHandle);
  private static native double nativeGetAxisDirection(long objHandle);
  private static native long nativeGetCenter(long objHandle);
  private static native int nativeGetGeometryType(long objHandle);
  private static native long nativeGetLinearUnit(long objHandle);
  private static native long nativeGetMaxPointCount(long objHandle);
  private static native double nativeGetMaxSegmentLength(long objHandle);
  private static native double nativeGetSectorAngle(long objHandle);
  private static native double nativeGetSemiAxis1Length(long objHandle);
  private static native double nativeGetSemiAxis2Length(long objHandle);
  private static native double nativeGetStartDirection(long objHandle);
  private static native void nativeSetAngularUnit(long objHandle, long angularUnitHandle);
  private static native void nativeSetAxisDirection(long objHandle, double axisDirection);
  private static native void nativeSetCenter(long objHandle, long centerHandle);
  private static native void nativeSetGeometryType(long objHandle, int geometryType);
  private static native void nativeSetLinearUnit(long objHandle, long linearUnitHandle);
  private static native void nativeSetMaxPointCount(long objHandle, long maxPointCount);
  private static native void nativeSetMaxSegmentLength(long objHandle, double maxSegmentLength);
  private static native void nativeSetSectorAngle(long objHandle, double sectorAngle);
  private static native void nativeSetSemiAxis1Length(long objHandle, double semiAxis1Length);
  private static native void nativeSetSemiAxis2Length(long objHandle, double semiAxis2Length);
  private static native void nativeSetStartDirection(long objHandle, double startDirection);
}
