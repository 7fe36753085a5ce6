package com.sytenix.internal.jni;

/**
 * One part of the geometry being edited, as an element of the geometry editor.
 */
public class CoreGeometryEditorPart extends CoreGeometryEditorElement {

  private CoreGeometryEditorPart() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreGeometryEditorPart createCoreGeometryEditorPartFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreGeometryEditorPart object = new CoreGeometryEditorPart();
    if (object.mHandle != 0) {
      CoreGeometryEditorElement.nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public CoreImmutablePart getPart() {
    return CoreImmutablePart.createCoreImmutablePartFromHandle(nativeGetPart(getHandle()));
  }

  public long getPartIndex() {
    return nativeGetPartIndex(getHandle());
  }

  private static native long nativeGetPart(long handle);
  private static native long nativeGetPartIndex(long handle);
}
