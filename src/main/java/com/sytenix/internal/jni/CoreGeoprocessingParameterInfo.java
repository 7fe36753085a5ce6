/*
 * Read-only wrapper over a native description of one geoprocessing parameter: its names and text,
 * data and direction types, default value, choice list and flags. Each getter passes the held
 * handle to a static native call and converts the result. UTF-8 byte arrays become Strings,
 * integers become enum constants through fromValue, and child handles become new wrappers. The
 * no-arg constructor leaves the handle at 0, and the factory adopts a natively created one. The
 * native object is destroyed at most once, by close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingParameterInfo implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Makes disposal one-shot: the first successful compareAndSet frees the native object, and later
   * or concurrent calls do nothing.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreGeoprocessingParameterInfo() {
    super();
  }

  public static CoreGeoprocessingParameterInfo createCoreGeoprocessingParameterInfoFromHandle(long handle) {{
    if (handle != 0) {
      CoreGeoprocessingParameterInfo result = new CoreGeoprocessingParameterInfo();

      // The no-arg constructor leaves the handle at 0, so this destroy is skipped.
      if (result.getHandle() != 0) {
        CoreGeoprocessingParameterInfo.nativeDestroy(result.getHandle());
      }

      result.mHandle = handle;

      return result;
    } else {
      return null;
    }
  }}

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreGeoprocessingParameterInfo.nativeDestroy(getHandle());
      }
      // After disposal the handle reads 0, so later getters pass 0 to native code.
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
      // Disposal exceptions are logged to standard error rather than rethrown, and super.finalize
      // still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingParameterInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public String getCategory() {
    byte[] utf8EncodedCString = nativeGetCategory(getHandle());
    // The native side returns UTF-8 bytes, and a null array yields a null String.
    return utf8EncodedCString != null ? new String(utf8EncodedCString, StandardCharsets.UTF_8) : null;
  }

  public CoreArray getChoiceList() {
    return CoreArray.createFromHandle(nativeGetChoiceList(getHandle()));
  }

  public CoreGeoprocessingParameterType getDataType() {
    return CoreGeoprocessingParameterType.fromValue(nativeGetDataType(getHandle()));
  }

  /**
   * A handle of 0 yields null. Otherwise the native type picks the concrete parameter subclass;
   * for example, GEOPROCESSINGSTRING gives a CoreGeoprocessingString.
   */
  public CoreGeoprocessingParameter getDefaultParameter() {
    return CoreGeoprocessingParameter.createFromHandle(nativeGetDefaultParameter(getHandle()));
  }

  public String getDescription() {
    byte[] utf8EncodedCString = nativeGetDescription(getHandle());
    return utf8EncodedCString != null ? new String(utf8EncodedCString, StandardCharsets.UTF_8) : null;
  }

  public CoreGeoprocessingParameterDirection getDirection() {
    return CoreGeoprocessingParameterDirection.fromValue(nativeGetDirection(getHandle()));
  }

  public String getDisplayName() {
    byte[] utf8EncodedCString = nativeGetDisplayName(getHandle());
    return utf8EncodedCString != null ? new String(utf8EncodedCString, StandardCharsets.UTF_8) : null;
  }

  public boolean getFeaturesRequireGeometry() {
    return nativeGetFeaturesRequireGeometry(getHandle());
  }

  public long getHandle() {
    return mHandle;
  }

  public boolean getIsRequired() {
    return nativeGetIsRequired(getHandle());
  }

  /**
   * Decoded the same way as getDataType, so an unknown integer is handed to
   * ErrorReporter.throwUnsupported.
   */
  public CoreGeoprocessingParameterType getMultiValueDataType() {
    return CoreGeoprocessingParameterType.fromValue(nativeGetMultiValueDataType(getHandle()));
  }

  public String getName() {
    byte[] utf8EncodedCString = nativeGetName(getHandle());
    return utf8EncodedCString != null ? new String(utf8EncodedCString, StandardCharsets.UTF_8) : null;
  }

  private static native byte[] nativeGetCategory(long handle);

  private static native long nativeGetChoiceList(long handle);

  private static native int nativeGetDataType(long handle);

  private static native long nativeGetDefaultParameter(long handle);

  private static native byte[] nativeGetDescription(long handle);

  private static native int nativeGetDirection(long handle);

  private static native byte[] nativeGetDisplayName(long handle);

  private static native boolean nativeGetFeaturesRequireGeometry(long handle);

  private static native boolean nativeGetIsRequired(long handle);

  private static native int nativeGetMultiValueDataType(long handle);

  private static native byte[] nativeGetName(long handle);

  public static native void nativeDestroy(long handle);
}
