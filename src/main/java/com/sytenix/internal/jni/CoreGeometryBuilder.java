/*
 * Wraps a native geometry builder handle in Java. The static factories get a handle from native
 * code and pass it to createFromHandle, which picks the concrete builder subclass from the native
 * object type. Each instance accessor passes mHandle to a static native method and wraps any
 * returned handle in a new Java object. close, dispose and the finalizer all go through one atomic
 * flag, so the release body runs at most once, whichever path runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.ErrorReporter;

/**
 * Owns one native geometry builder handle, released once by close, dispose or the finalizer. A
 * builder holds a mutable sketch and hands out immutable geometries.
 */
public class CoreGeometryBuilder implements Closeable {

  static {
    // Runs when the class is initialized, so the environment is set up before any static or
    // instance native method of this class can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * disposeInner sets this with compareAndSet and nothing resets it, so any dispose, close or
   * finalizer run after the first does nothing.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native object handle; zero means none was assigned or it has been released. Subclass factories
   * assign it right after construction.
   */
  protected long mHandle;

  /**
   * Nothing in this class assigns it. When it is non-zero, disposeInner releases it through
   * JniHelper before destroying the native object.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Protected so that only subclasses create instances; mHandle stays zero until a subclass
   * factory assigns it.
   */
  protected CoreGeometryBuilder() {}

  /**
   * Reads the native object type and builds the matching subclass wrapper, so callers get the
   * concrete type. A zero handle gives null; a type with no case below is reported and gives null.
   */
  public static CoreGeometryBuilder createFromHandle(long handle) {
    // The zero check comes before nativeGetObjectType, so a zero handle is never passed to native
    // code here.
    if (handle == 0) {
      return null;
    }
    // A native value of -1 maps to UNKNOWN, which has no case below and so reaches the default
    // branch; for example, 3 maps to POLYLINEBUILDER and goes to CorePolylineBuilder.
    CoreGeometryBuilderType objectType = CoreGeometryBuilderType.fromValue(nativeGetObjectType(handle));
    switch (objectType) {
      case POINTBUILDER:
        return CorePointBuilder.createCorePointBuilderFromHandle(handle);
      case ENVELOPEBUILDER:
        return CoreEnvelopeBuilder.createCoreEnvelopeBuilderFromHandle(handle);
      case POLYLINEBUILDER:
        return CorePolylineBuilder.createCorePolylineBuilderFromHandle(handle);
      case POLYGONBUILDER:
        return CorePolygonBuilder.createCorePolygonBuilderFromHandle(handle);
      case MULTIPOINTBUILDER:
        return CoreMultipointBuilder.createCoreMultipointBuilderFromHandle(handle);
      // Reached for UNKNOWN, the only constant with no case here.
      default:
        ErrorReporter.report(objectType);
        return null;
    }
  }

  public static CoreGeometryBuilder createFromGeometry(CoreGeometry geometry) {
    // A null geometry is sent as handle 0. The returned handle goes through createFromHandle, so a
    // zero result gives null and any other result gives the concrete builder subclass.
    return CoreGeometryBuilder.createFromHandle(nativeCreateFromGeometry(geometry != null ? geometry.getHandle() : 0));
  }

  public static CoreGeometryBuilder createFromGeometryTypeAndSpatialReference(CoreGeometryType geometryType, CoreSpatialReference spatialReference) {
    // geometryType must be non-null, because getValue is called on it directly; a null
    // spatialReference is sent as 0.
    return CoreGeometryBuilder.createFromHandle(nativeCreateFromGeometryTypeAndSpatialReference(geometryType.getValue(), spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public CoreEnvelope getExtent() {
    // Each call builds a new envelope wrapper from the returned handle; nothing is cached on the
    // builder.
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

  public boolean getIsSketchValid() {
    return nativeGetIsSketchValid(getHandle());
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public void replaceGeometry(CoreGeometry geometry) {
    // A null geometry is passed to native code as handle 0.
    nativeReplaceGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
  }

  public CoreGeometry toGeometry() {
    // CoreGeometry.createFromHandle chooses the wrapper type from the returned handle, so the
    // caller may get a subclass of CoreGeometry.
    return CoreGeometry.createFromHandle(nativeToGeometry(getHandle()));
  }

  public CoreGeometryBuilderType getObjectType() {
    // Does the same lookup as createFromHandle, but on this instance's own handle.
    return CoreGeometryBuilderType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Returns the internal handle for a CoreGeometryBuilder JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Returns 0 once disposeInner has run.
    return mHandle;
  }

  @Override
  public void close() {
    // close and dispose share disposeInner, so try-with-resources and an explicit dispose call
    // behave the same.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Only Exception is caught, so an Error thrown by disposal still propagates. super.finalize
      // runs in every case through the finally block.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeometryBuilder.\n" + e.getMessage());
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
    // When close, dispose and the finalizer race, compareAndSet lets exactly one of them do the
    // release; the others see true and return.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        // A zero handle is skipped, for example on a wrapper that was never given one.
        nativeDestroy(mHandle);
      }
      // Cleared so that getHandle, and every accessor that uses it, passes 0 rather than a
      // destroyed handle.
      mHandle = 0;
    }
  }

  private static native long nativeCreateFromGeometry(long geometry);
  private static native long nativeCreateFromGeometryTypeAndSpatialReference(int geometryType, long spatialReference);
  /**
   * Public, unlike the other native methods here, so code outside this class can destroy a handle
   * it holds.
   */
  public static native void nativeDestroy(long handle);
  private static native long nativeGetExtent(long handle);
  private static native boolean nativeGetHasCurves(long handle);
  private static native boolean nativeGetHasM(long handle);
  private static native boolean nativeGetHasZ(long handle);
  private static native boolean nativeGetIsEmpty(long handle);
  private static native boolean nativeGetIsSketchValid(long handle);
  private static native int nativeGetObjectType(long handle);
  private static native long nativeGetSpatialReference(long handle);
  private static native void nativeReplaceGeometry(long handle, long geometry);
  private static native long nativeToGeometry(long handle);
}
