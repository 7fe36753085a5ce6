/*
 * Base wrapper that owns one native geoprocessing parameter through a raw long handle and frees it
 * once, by close, dispose or finalization. Subclasses store their natively created handle in
 * mHandle and inherit this disposal path. createFromHandle reads the type of the native object and
 * passes the handle to the matching subclass factory, so callers get the concrete class.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreGeoprocessingParameter implements Closeable {

  static {
    // Runs when the class is first initialized, so environment setup comes before any constructor
    // or static native call on this class or its subclasses.
    ArcGISEnvironment.initialize();
  }

  /**
   * Guards disposal: only the first compareAndSet from false to true reaches nativeDestroy, so
   * repeated or concurrent dispose, close and finalize calls free the handle at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Zero means no native object. Subclass constructors and factories set it, and disposal resets
   * it to 0.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreGeoprocessingParameter() {
    super();
  }

  public static CoreGeoprocessingParameter createCoreGeoprocessingParameterFromHandle(long handle) {
    if (handle != 0) {
      CoreGeoprocessingParameter result = new CoreGeoprocessingParameter();

      // The base constructor allocates nothing, so the handle is still 0 and this destroy is
      // skipped.
      if (result.getHandle() != 0) {
        CoreGeoprocessingParameter.nativeDestroy(result.getHandle());
      }

      result.mHandle = handle;

      return result;
    } else {
      return null;
    }
  }

  public static CoreGeoprocessingParameter createFromHandle(long handle) {{
    if (handle != 0) {
      CoreGeoprocessingParameter returnValue = null;

      int nativeCoreGeoprocessingParameterType;
      // The type is read from the native object itself. For example, a value of 7 maps to
      // GEOPROCESSINGMULTIVALUE, and the handle is wrapped as CoreGeoprocessingMultiValue.
      nativeCoreGeoprocessingParameterType = CoreGeoprocessingParameter.nativeGetObjectType(handle);

      CoreGeoprocessingParameterType coreGeoprocessingParameterType = CoreGeoprocessingParameterType.fromValue(nativeCoreGeoprocessingParameterType);
      switch (coreGeoprocessingParameterType) {
        case GEOPROCESSINGUNKNOWNPARAMETER:
          returnValue = CoreGeoprocessingUnknownParameter.createCoreGeoprocessingUnknownParameterFromHandle(handle);
          break;
        case GEOPROCESSINGBOOLEAN:
          returnValue = CoreGeoprocessingBoolean.createCoreGeoprocessingBooleanFromHandle(handle);
          break;
        case GEOPROCESSINGDATAFILE:
          returnValue = CoreGeoprocessingDataFile.createCoreGeoprocessingDataFileFromHandle(handle);
          break;
        case GEOPROCESSINGDATE:
          returnValue = CoreGeoprocessingDate.createCoreGeoprocessingDateFromHandle(handle);
          break;
        case GEOPROCESSINGDOUBLE:
          returnValue = CoreGeoprocessingDouble.createCoreGeoprocessingDoubleFromHandle(handle);
          break;
        case GEOPROCESSINGFEATURES:
          returnValue = CoreGeoprocessingFeatures.createCoreGeoprocessingFeaturesFromHandle(handle);
          break;
        case GEOPROCESSINGLINEARUNIT:
          returnValue = CoreGeoprocessingLinearUnit.createCoreGeoprocessingLinearUnitFromHandle(handle);
          break;
        case GEOPROCESSINGLONG:
          returnValue = CoreGeoprocessingLong.createCoreGeoprocessingLongFromHandle(handle);
          break;
        case GEOPROCESSINGMULTIVALUE:
          returnValue = CoreGeoprocessingMultiValue.createCoreGeoprocessingMultiValueFromHandle(handle);
          break;
        case GEOPROCESSINGRASTER:
          returnValue = CoreGeoprocessingRaster.createCoreGeoprocessingRasterFromHandle(handle);
          break;
        case GEOPROCESSINGSTRING:
          returnValue = CoreGeoprocessingString.createCoreGeoprocessingStringFromHandle(handle);
          break;
        // All eleven type constants have a case above, so this branch only reports the type and
        // leaves the result null.
        default:
          ErrorReporter.reportUnexpected(coreGeoprocessingParameterType);
          break;
      }

      return returnValue;

    }
    return null;
  }}

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // A zero handle, such as one never allocated, is not passed to nativeDestroy.
      if (getHandle() != 0) {
        CoreGeoprocessingParameter.nativeDestroy(getHandle());
      }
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

  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions from disposal are printed, not propagated, and super.finalize runs in every
      // case through finally.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingParameter.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreGeoprocessingParameterType getObjectType() {
    return CoreGeoprocessingParameterType.fromValue(nativeGetObjectType(getHandle()));
  }

  private static native int nativeGetObjectType(long handle);

  public static native void nativeDestroy(long handle);
}
