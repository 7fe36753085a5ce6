/*
 * Wraps a native geometry handle and turns it into the concrete Java subclass: createFromHandle
 * reads the native type code, and both JSON factories route through it. Each getter passes mHandle
 * to a static native method and wraps any returned handle through the matching factory. close,
 * dispose and the finalizer all funnel into disposeInner, which shares the disposed flag and the
 * handle; after that, getHandle returns 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.ErrorReporter;

/**
 * Owns one native geometry handle, released once by close, dispose or the finalizer. Geometries are
 * immutable; builders make new ones.
 */
public class CoreGeometry implements Closeable, CoreJSONSerializable {

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Set by the first disposeInner call; compareAndSet keeps close, dispose and the finalizer
   * thread from freeing the same native object twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native pointer held as a long; 0 means no object, and it goes back to 0 once released.
   */
  protected long mHandle;

  /**
   * The code here only clears it, releasing it before the native object when nonzero.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Protected so concrete geometry wrappers can subclass it; mHandle stays 0 until a factory
   * assigns one.
   */
  protected CoreGeometry() {}

  /**
   * Reads the native object type and builds the matching subclass wrapper, so callers get the
   * concrete type. A zero handle gives null; a type with no case below is reported and gives null.
   */
  public static CoreGeometry createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    // For example, a type code of 4 maps to POLYGON and the same handle is handed to the
    // CorePolygon factory.
    CoreGeometryType objectType = CoreGeometryType.fromValue(nativeGetObjectType(handle));
    switch (objectType) {
      case POINT:
        return CorePoint.createCorePointFromHandle(handle);
      case ENVELOPE:
        return CoreEnvelope.createCoreEnvelopeFromHandle(handle);
      case POLYLINE:
        return CorePolyline.createCorePolylineFromHandle(handle);
      case POLYGON:
        return CorePolygon.createCorePolygonFromHandle(handle);
      case MULTIPOINT:
        return CoreMultipoint.createCoreMultipointFromHandle(handle);
      // UNKNOWN (-1) lands here; the handle is not wrapped, and null is returned after the report.
      default:
        ErrorReporter.report(objectType);
        return null;
    }
  }

  /**
   * The parsed handle goes through the type dispatch, so a JSON polyline comes back as the
   * polyline subclass; a zero handle from the parse gives null.
   */
  public static CoreGeometry fromJSON(String json) {
    return CoreGeometry.createFromHandle(nativeFromJSON(json));
  }

  /**
   * A null spatial reference is sent as handle 0.
   */
  public static CoreGeometry fromJSONWithSpatialReference(String json, CoreSpatialReference spatialReference) {
    return CoreGeometry.createFromHandle(nativeFromJSONWithSpatialReference(json, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public CoreGeometryDimension getDimension() {
    return CoreGeometryDimension.fromValue(nativeGetDimension(getHandle()));
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  public boolean getHasCurves() {
    return nativeGetHasCurves(getHandle());
  }

  public boolean getHasM() {
    return nativeGetHasM(getHandle());
  }

  public boolean getHasZ() {
    return nativeGetHasZ(getHandle());
  }

  public boolean getIsEmpty() {
    return nativeGetIsEmpty(getHandle());
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public boolean equalsWithTolerance(CoreGeometry other, double tolerance) {
    return nativeEqualsWithTolerance(getHandle(), other != null ? other.getHandle() : 0, tolerance);
  }

  @Override
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  @Override
  public String toJSON() {
    // The native side returns raw bytes, decoded here as UTF-8 rather than the platform default
    // charset; a null array gives a null string.
    byte[] bytes = nativeToJSON(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * An overload taking CoreGeometry, not an override of Object.equals; the comparison is native and null is
   * sent as handle 0.
   */
  public boolean equals(CoreGeometry other) {
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  public long getHash() {
    return nativeGetHash(getHandle());
  }

  /**
   * Reads the type code from native again on each call and maps it through fromValue.
   */
  public CoreGeometryType getObjectType() {
    return CoreGeometryType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Returns the internal handle for a CoreGeometry JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Returns 0 after dispose, so calls on a disposed wrapper pass 0 to native code.
    return mHandle;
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
      // Exceptions are printed rather than thrown so the finalizer does not abort; super.finalize
      // still runs in the finally block.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeometry.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Only the first caller frees anything. Callbacks are unregistered while mHandle is still live,
   * then the weak-reference helper, then the native object.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // Cleared even when it was already 0, so getHandle reports 0 once disposed.
      mHandle = 0;
    }
  }

  public static native void nativeDestroy(long handle);
  private static native boolean nativeEquals(long handle, long other);
  private static native boolean nativeEqualsWithTolerance(long handle, long other, double tolerance);
  private static native long nativeFromJSON(String json);
  private static native long nativeFromJSONWithSpatialReference(String json, long spatialReference);
  private static native int nativeGetDimension(long handle);
  private static native long nativeGetExtent(long handle);
  private static native boolean nativeGetHasCurves(long handle);
  private static native boolean nativeGetHasM(long handle);
  private static native boolean nativeGetHasZ(long handle);
  private static native long nativeGetHash(long handle);
  private static native boolean nativeGetIsEmpty(long handle);
  private static native int nativeGetObjectType(long handle);
  private static native long nativeGetSpatialReference(long handle);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native byte[] nativeToJSON(long handle);
}
