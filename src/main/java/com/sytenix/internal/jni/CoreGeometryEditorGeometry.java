package com.sytenix.internal.jni;

/**
 * The whole geometry being edited, as an element of the geometry editor.
 */
public class CoreGeometryEditorGeometry extends CoreGeometryEditorElement {

  private CoreGeometryEditorGeometry() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreGeometryEditorGeometry createCoreGeometryEditorGeometryFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreGeometryEditorGeometry object = new CoreGeometryEditorGeometry();
    if (object.mHandle != 0) {
      CoreGeometryEditorElement.nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public CoreGeometry getGeometry() {
    return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
  }

  private static native long nativeGetGeometry(long handle);
}
