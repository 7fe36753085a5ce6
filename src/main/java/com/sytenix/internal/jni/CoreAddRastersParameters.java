package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Specifies parameters for adding rasters.
 */
public class CoreAddRastersParameters implements Closeable {

  // Referenced by native code
  protected long mHandle;

  // Referenced by native code
  protected long mWeakGlobalReferenceHelper;

  /**
   * Makes disposal happen at most once, even when dispose, close and the finalizer race.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Sets up the environment before any native method of this class can run.
    ArcGISEnvironment.initialize();
  }

  /**
   * Wraps an existing native handle and returns null for a zero handle. The no-arg constructor
   * allocates a native object of its own, so that object is destroyed before handleToWrap is
   * adopted; otherwise it would leak.
   */
  public static CoreAddRastersParameters createCoreAddRastersParametersFromHandle(long handleToWrap) {
    
    
    CoreAddRastersParameters returnValue = null;

    if (handleToWrap != 0) {
      CoreAddRastersParameters hc = new CoreAddRastersParameters();
      if (hc.mHandle != 0) {
        CoreAddRastersParameters.nativeDestroy(hc.mHandle);
      }
      hc.mHandle = handleToWrap;
      returnValue = hc;
    }

    return returnValue;
  }

  /**
   * Picks the wrapper class from the native object's runtime type, so a frame-camera handle yields
   * the subclass. A zero handle returns null. An unhandled type is reported and null is returned.
   */
  public static CoreAddRastersParameters createFromHandle(long handleToWrap) {

    CoreAddRastersParameters returnValue = null;

    if (handleToWrap != 0) {
      int unknownEnum = CoreAddRastersParameters.nativeGetObjectType(handleToWrap);
      CoreAddRastersParametersType knownEnum = CoreAddRastersParametersType.fromValue(unknownEnum);

      switch (knownEnum) {
        case ADDRASTERSPARAMETERS:
          returnValue = CoreAddRastersParameters.createCoreAddRastersParametersFromHandle(handleToWrap);
          break;
        case FRAMECAMERAADDRASTERSPARAMETERS:
          returnValue = CoreFrameCameraAddRastersParameters.createCoreFrameCameraAddRastersParametersFromHandle(handleToWrap);
          break;
        default:
          ErrorReporter.reportUnexpectedValue(knownEnum);
          break;
      }
    }

    return returnValue;
  }

  /**
   * Allocates a native object owned by this instance. Release it with close or dispose.
   */
  public CoreAddRastersParameters() {
    mHandle = CoreAddRastersParameters.nativeCreate();
  }

  private void disposeInner()
  {
    // Only the first caller passes compareAndSet, so later calls do nothing. mHandle is zeroed, so
    // later getters pass 0 to native code.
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

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAddRastersParameters.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long handle);

  /**
   * The filter used to choose a subset of raster files.
   */
  public String getFilter() {
    // Native strings arrive as UTF-8 bytes. Null bytes give a null String, not an empty one. The
    // other string getters follow the same rule.
    byte[] bytes = CoreAddRastersParameters.nativeGetFilter(getHandle());
    String returnValue = null;
    if (bytes != null)  { 
      returnValue = new String( bytes, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  private static native byte[] nativeGetFilter(long handle);

  /**
   * The native handle associated with this instance.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * The input directory from which multiple raster datasets can be added.
   */
  public String getInputDirectory() {
    byte[] bytes = CoreAddRastersParameters.nativeGetInputDirectory(getHandle());
    String returnValue = null;
    if (bytes != null)  { 
      returnValue = new String( bytes, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  private static native byte[] nativeGetInputDirectory(long handle);

  /**
   * The input raster file to be added.
   */
  public String getInputFile() {
    byte[] bytes = CoreAddRastersParameters.nativeGetInputFile(getHandle());
    String returnValue = null;
    if (bytes != null)  { 
      returnValue = new String( bytes, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  private static native byte[] nativeGetInputFile(long handle);

  /**
   * The maximum pixel size factor used when adding rasters.
   */
  public double getMaxPixelSizeFactor() {
    return CoreAddRastersParameters.nativeGetMaxPixelSizeFactor(getHandle());
  }

  private static native double nativeGetMaxPixelSizeFactor(long handle);

  /**
   * The minimum pixel size factor used when adding rasters.
   */
  public double getMinPixelSizeFactor() {
    return CoreAddRastersParameters.nativeGetMinPixelSizeFactor(getHandle());
  }

  private static native double nativeGetMinPixelSizeFactor(long handle);

  /**
   * Gets the object type of this instance.
   */
  public CoreAddRastersParametersType getObjectType() {
    int unknownEnum = CoreAddRastersParameters.nativeGetObjectType(getHandle());
    CoreAddRastersParametersType knownEnum = CoreAddRastersParametersType.fromValue(unknownEnum);
    return knownEnum;
  }

  private static native int nativeGetObjectType(long handle);

  /**
   * The input raster function template file applied to the input data.
   */
  public String getRasterFunctionTemplateFile() {
    byte[] bytes = CoreAddRastersParameters.nativeGetRasterFunctionTemplateFile(getHandle());
    String returnValue = null;
    if (bytes != null)  { 
      returnValue = new String( bytes, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  private static native byte[] nativeGetRasterFunctionTemplateFile(long handle);

  /**
   * Sets the filter used to choose a subset of raster files.
   */
  public void setFilter(String value) {
    // A null value is passed straight through to native code.
    CoreAddRastersParameters.nativeSetFilter(getHandle(), value);
  }

  private static native void nativeSetFilter(long handle, String value);

  /**
   * The input directory from which multiple raster datasets can be added.
   */
  public void setInputDirectory(String value) {
    CoreAddRastersParameters.nativeSetInputDirectory(getHandle(), value);
  }

  private static native void nativeSetInputDirectory(long handle, String value);

  /**
   * The input raster file to be added.
   */
  public void setInputFile(String value) {
    CoreAddRastersParameters.nativeSetInputFile(getHandle(), value);
  }

  private static native void nativeSetInputFile(long handle, String value);

  /**
   * The maximum pixel size factor used when adding rasters.
   */
  public void setMaxPixelSizeFactor(double value) {
    CoreAddRastersParameters.nativeSetMaxPixelSizeFactor(getHandle(), value);
  }

  private static native void nativeSetMaxPixelSizeFactor(long handle, double value);

  /**
   * The minimum pixel size factor used when adding rasters.
   */
  public void setMinPixelSizeFactor(double value) {
    CoreAddRastersParameters.nativeSetMinPixelSizeFactor(getHandle(), value);
  }

  private static native void nativeSetMinPixelSizeFactor(long handle, double value);

  /**
   * The input raster function template file applied to the input data.
   */
  public void setRasterFunctionTemplateFile(String value) {
    CoreAddRastersParameters.nativeSetRasterFunctionTemplateFile(getHandle(), value);
  }

  private static native void nativeSetRasterFunctionTemplateFile(long handle, String value);
}
