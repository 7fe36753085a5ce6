/*
 * Geometry editor tool whose constructor creates its native object. Its interaction configuration
 * is read and replaced through the handle inherited from CoreGeometryEditorTool.
 */
package com.sytenix.internal.jni;

public class CoreVertexTool extends CoreGeometryEditorTool
{
  public CoreVertexTool()
  {
    super();
    mHandle = nativeCreate();
  }

  /**
   * Unlike wrappers whose no-arg constructor leaves the handle at 0, this one's constructor
   * already allocates a native tool, so the nonzero check destroys that tool before adopting
   * handle.
   */
  public static CoreVertexTool createCoreVertexToolFromHandle(long handle)
  {
    if (handle != 0)
    {
      CoreVertexTool obj = new CoreVertexTool();
      if (obj.mHandle != 0)
        CoreGeometryEditorTool.nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    }

    return null;
  }

  public CoreInteractionConfiguration getConfiguration()
  {
    return CoreInteractionConfiguration.createCoreInteractionConfigurationFromHandle(nativeGetConfiguration(getHandle()));
  }

  /**
   * A null configuration is sent as handle 0.
   */
  public void setConfiguration(CoreInteractionConfiguration configuration)
  {
    nativeSetConfiguration(getHandle(), configuration != null ? configuration.getHandle() : 0L);
  }

  private static native long nativeCreate();

  private static native long nativeGetConfiguration(long nativeHandle);

  private static native void nativeSetConfiguration(long nativeHandle,long configurationNativeHandle);
}
