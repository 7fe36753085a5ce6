/*
 * Read-only wrapper over a native stretch renderer: each getter passes the inherited handle to a
 * static native function and wraps the returned handle or value.
 */
package com.sytenix.internal.jni;

public class CoreBaseStretchRenderer extends CoreRasterRenderer
{
  public static CoreBaseStretchRenderer createCoreBaseStretchRendererFromHandle(long handle)
  {
    CoreBaseStretchRenderer instance = null;
    // Handle 0 yields null; otherwise any handle the default constructor created is released
    // through CoreRasterRenderer.nativeDestroy before the given one is adopted.
    if (handle != 0)
    {
      instance = new CoreBaseStretchRenderer();
      if (instance.mHandle != 0)
      {
        CoreRasterRenderer.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
    }
    return instance;
  }

  public boolean getEstimateStatistics()
  {
    return nativeGetEstimateStatistics(getHandle());
  }

  public CoreArray getGammas()
  {
    return CoreArray.createFromHandle(nativeGetGammas(getHandle()));
  }

  public CoreStretchParameters getStretchParameters()
  {
    return CoreStretchParameters.createFromHandle(nativeGetStretchParameters(getHandle()));
  }

  private static native boolean nativeGetEstimateStatistics(long handle);

  private static native long nativeGetGammas(long handle);

  private static native long nativeGetStretchParameters(long handle);
}
