package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.ErrorReporter;

/**
 * Owns one native handle of an element of the geometry editor (the whole geometry, a part, a vertex
 * or a mid vertex), released once by close, dispose or the finalizer.
 */
public class CoreGeometryEditorElement implements Closeable, CoreGeometryEditorHoverable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  protected CoreGeometryEditorElement() {}

  /**
   * Reads the native object type and builds the matching subclass wrapper, so callers get the
   * concrete type. A zero handle gives null; a type with no case below is reported and gives null.
   */
  public static CoreGeometryEditorElement createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreGeometryEditorElementType objectType = CoreGeometryEditorElementType.fromValue(nativeGetObjectType(handle));
    switch (objectType) {
      case GEOMETRYEDITORGEOMETRY:
        return CoreGeometryEditorGeometry.createCoreGeometryEditorGeometryFromHandle(handle);
      case GEOMETRYEDITORPART:
        return CoreGeometryEditorPart.createCoreGeometryEditorPartFromHandle(handle);
      case GEOMETRYEDITORVERTEX:
        return CoreGeometryEditorVertex.createCoreGeometryEditorVertexFromHandle(handle);
      case GEOMETRYEDITORMIDVERTEX:
        return CoreGeometryEditorMidVertex.createCoreGeometryEditorMidVertexFromHandle(handle);
      default:
        ErrorReporter.report(objectType);
        return null;
    }
  }

  public boolean getCanDelete() {
    return nativeGetCanDelete(getHandle());
  }

  public boolean getCanMove() {
    return nativeGetCanMove(getHandle());
  }

  public boolean getCanRotate() {
    return nativeGetCanRotate(getHandle());
  }

  public boolean getCanScale() {
    return nativeGetCanScale(getHandle());
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  public CoreGeometryEditorElementType getObjectType() {
    return CoreGeometryEditorElementType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Returns the internal handle for a CoreGeometryEditorElement JNI object.
   * @return the handle
   */
  public long getHandle() {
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
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorElement.\n" + e.getMessage());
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
      mHandle = 0;
    }
  }

  public static native void nativeDestroy(long handle);
  private static native boolean nativeGetCanDelete(long handle);
  private static native boolean nativeGetCanMove(long handle);
  private static native boolean nativeGetCanRotate(long handle);
  private static native boolean nativeGetCanScale(long handle);
  private static native long nativeGetExtent(long handle);
  private static native int nativeGetObjectType(long handle);
}
