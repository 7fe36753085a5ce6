package com.sytenix.internal.jni;

/**
 * The midpoint of a segment of the geometry being edited, as an element of the geometry editor.
 */
public class CoreGeometryEditorMidVertex extends CoreGeometryEditorElement {

  private CoreGeometryEditorMidVertex() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreGeometryEditorMidVertex createCoreGeometryEditorMidVertexFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreGeometryEditorMidVertex object = new CoreGeometryEditorMidVertex();
    if (object.mHandle != 0) {
      CoreGeometryEditorElement.nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public long getPartIndex() {
    return nativeGetPartIndex(getHandle());
  }

  public CorePoint getPoint() {
    return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle()));
  }

  public long getSegmentIndex() {
    return nativeGetSegmentIndex(getHandle());
  }

  private static native long nativeGetPartIndex(long handle);
  private static native long nativeGetPoint(long handle);
  private static native long nativeGetSegmentIndex(long handle);
}
