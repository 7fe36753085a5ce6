package com.sytenix.internal.jni;

/**
 * A reticle tool which allows vertices to be selected, moved and created.
 */
public class CoreReticleVertexTool extends CoreReticleTool {

  public CoreReticleVertexTool() {
    // Runs after CoreReticleTool's empty constructor and gives this tool its own freshly created
    // native object.
    mHandle = nativeCreate();
  }

  /** @hide */
  public static CoreReticleVertexTool createCoreReticleVertexToolFromHandle(long handle) {
    if (handle != 0) {
      CoreReticleVertexTool instance = new com.sytenix.internal.jni.CoreReticleVertexTool();
      // The constructor's native tool is destroyed before the supplied handle replaces it, so
      // wrapping doesn't leak it.
      if (instance.mHandle != 0) {
        CoreGeometryEditorTool.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

  private static native long nativeCreate();

  /**
   * Define how the user can interact with the geometry being edited.
   */
  public CoreReticleInteractionConfiguration getConfiguration() {
    // Each call returns a new wrapper around the handle that native returns.
    return CoreReticleInteractionConfiguration.createCoreReticleInteractionConfigurationFromHandle(nativeGetConfiguration(getHandle()));
  }

  private static native long nativeGetConfiguration(long nativeHandle);

  /**
   * Define how the user can interact with the geometry being edited.
   */
  public void setConfiguration(CoreReticleInteractionConfiguration value) {
    // A null configuration is sent as handle 0.
    nativeSetConfiguration(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetConfiguration(long nativeHandle, long value);
}
