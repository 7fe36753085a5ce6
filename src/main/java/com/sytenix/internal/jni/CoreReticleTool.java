package com.sytenix.internal.jni;

/**
 * ReticleTool is a base class for reticle based tools in the Geometry Editor.
 */
public class CoreReticleTool extends CoreGeometryEditorTool {

  /** @hide */
  public static CoreReticleTool createCoreReticleToolFromHandle(long handle) {
    if (handle != 0) {
      // The no-arg constructor allocates nothing, so this branch is normally skipped. The destroy
      // call is the base class's because mHandle is inherited.
      CoreReticleTool instance = new com.sytenix.internal.jni.CoreReticleTool();
      if (instance.mHandle != 0) {
        CoreGeometryEditorTool.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

  public CoreReticleTool() {
  }

  /**
   * Reticle user interface used in the GeometryEditor.
   */
  public CoreGeometryEditorReticle getReticle() {
    // Each call returns a new wrapper around the native reticle handle.
    return CoreGeometryEditorReticle.createCoreGeometryEditorReticleFromHandle(nativeGetReticle(getHandle()));
  }

  private static native long nativeGetReticle(long nativeHandle);

  /**
   * Reticle user interface used in the GeometryEditor.
   */
  public void setReticle(CoreGeometryEditorReticle value) {
    // A null reticle is sent as handle 0.
    nativeSetReticle(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetReticle(long nativeHandle, long value);
}
