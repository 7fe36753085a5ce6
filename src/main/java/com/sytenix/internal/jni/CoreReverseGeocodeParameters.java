package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Specifies the input parameters and filter for ReverseGeocode operation.
 */
public class CoreReverseGeocodeParameters implements Closeable {


  static {
    // Makes sure ArcGISEnvironment is initialized before any native method of this class can run.
    ArcGISEnvironment.initialize();
  }

  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /** @hide */
  public static CoreReverseGeocodeParameters createCoreReverseGeocodeParametersFromHandle(long handle) {
    // Wraps an existing native handle and returns null for zero. The instance takes ownership and
    // destroys the handle on dispose.
    if (handle != 0) {
      CoreReverseGeocodeParameters instance = new com.sytenix.internal.jni.CoreReverseGeocodeParameters();
      if (instance.mHandle != 0) {
        // The constructor's nativeCreate object is freed before the supplied handle replaces it,
        // so wrapping doesn't leak it.
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

  public CoreReverseGeocodeParameters() {
    // Each new instance owns a freshly created native object and must be closed or disposed to
    // free it.
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

  private void disposeInner() {
    // Runs at most once, however many of close, dispose and finalize are called.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroed so accessors called after disposal pass 0 rather than a freed handle.
      mHandle = 0;
    }
  }

  /**
   * Close the object and release its resources.
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * Explicitly disposes the object. This is functionally the same as close.
   */
  public void dispose() {
    disposeInner();
  }

  /** @hide */
  @Override
  public void finalize() throws Throwable {
    try {
      // Errors from disposal are printed and swallowed, so super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreReverseGeocodeParameters.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public static native void nativeDestroy(long handle);

  /** @hide */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Filter the response to only return results whose featureTypes match the given values.
   */
  public CoreVector getFeatureTypes() {
    // Each call returns a new wrapper around the vector handle that native returns.
    return CoreVector.createCoreVectorFromHandle(nativeGetFeatureTypes(getHandle()));
  }

  private static native long nativeGetFeatureTypes(long nativeHandle);

  /**
   * If the request is specified as for storage.
   */
  public boolean getForStorage() {
    return nativeGetForStorage(getHandle());
  }

  private static native boolean nativeGetForStorage(long nativeHandle);

  /**
   * The maximum distance around the input location within which address candidates will be searched.
   */
  public double getMaxDistance() {
    return nativeGetMaxDistance(getHandle());
  }

  private static native double nativeGetMaxDistance(long nativeHandle);

  /**
   * The maximum number of address candidates that can be returned per search location.
   */
  public int getMaxResults() {
    return nativeGetMaxResults(getHandle());
  }

  private static native int nativeGetMaxResults(long nativeHandle);

  /**
   * The language code of the output.
   */
  public String getOutputLanguageCode() {
    byte[] cResult = nativeGetOutputLanguageCode(getHandle());
    String result = null;
    // A null result from native stays null; otherwise the bytes are decoded as UTF-8.
    if (cResult != null) {
      result = new String(cResult, java.nio.charset.StandardCharsets.UTF_8);
    }
    return result;
  }

  private static native byte[] nativeGetOutputLanguageCode(long nativeHandle);

  /**
   * The spatial reference of the output geometry from running the ReverseGeocode operation.
   */
  public CoreSpatialReference getOutputSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
  }

  private static native long nativeGetOutputSpatialReference(long nativeHandle);

  /**
   * The names of the attributes to be returned in the Geocode result.
   */
  public CoreVector getResultAttributeNames() {
    return CoreVector.createCoreVectorFromHandle(nativeGetResultAttributeNames(getHandle()));
  }

  private static native long nativeGetResultAttributeNames(long nativeHandle);

  /**
   * Filter the response to only return results whose featureTypes match the given values.
   */
  public void setFeatureTypes(CoreVector value) {
    // A null vector is sent as handle 0, as are the spatial reference and attribute names below.
    nativeSetFeatureTypes(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetFeatureTypes(long nativeHandle, long value);

  /**
   * If the request is specified as for storage.
   */
  public void setForStorage(boolean value) {
    nativeSetForStorage(getHandle(), value);
  }

  private static native void nativeSetForStorage(long nativeHandle, boolean value);

  /**
   * The maximum distance around the input location within which address candidates will be searched.
   */
  public void setMaxDistance(double value) {
    // No range check in Java; the distance goes to native unchanged.
    nativeSetMaxDistance(getHandle(), value);
  }

  private static native void nativeSetMaxDistance(long nativeHandle, double value);

  /**
   * The maximum number of address candidates that can be returned per search location.
   */
  public void setMaxResults(int value) {
    // No range check in Java, so zero or negative counts reach native as given.
    nativeSetMaxResults(getHandle(), value);
  }

  private static native void nativeSetMaxResults(long nativeHandle, int value);

  /**
   * The language code of the output.
   */
  public void setOutputLanguageCode(String value) {
    // The String is handed to native directly, while the getter decodes UTF-8 bytes.
    nativeSetOutputLanguageCode(getHandle(), value);
  }

  private static native void nativeSetOutputLanguageCode(long nativeHandle, String value);

  /**
   * The spatial reference of the output geometry from running the ReverseGeocode operation.
   */
  public void setOutputSpatialReference(CoreSpatialReference value) {
    nativeSetOutputSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetOutputSpatialReference(long nativeHandle, long value);

  /**
   * The names of the attributes to be returned in the Geocode result.
   */
  public void setResultAttributeNames(CoreVector value) {
    nativeSetResultAttributeNames(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetResultAttributeNames(long nativeHandle, long value);
}
