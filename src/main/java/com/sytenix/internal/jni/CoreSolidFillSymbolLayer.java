/*
 * Wraps a native solid fill symbol layer behind a long handle. Constructors allocate it natively,
 * and the factory adopts an existing handle instead. The color accessors pass handles across, with
 * a null color sent as handle 0.
 */
package com.sytenix.internal.jni;

public class CoreSolidFillSymbolLayer extends CoreFillSymbolLayer {
  public CoreSolidFillSymbolLayer(CoreColor core_color)
  {
    mHandle = nativeCreateWithColor(core_color == null ? 0 : core_color.getHandle());
  }
  
  public CoreSolidFillSymbolLayer()
  {
    mHandle = nativeCreate();
  }
  
  public static CoreSolidFillSymbolLayer createCoreSolidFillSymbolLayerFromHandle(long handle) {
	  // Zero yields null. Otherwise the layer that nativeCreate made in the no-arg constructor is
	  // destroyed first, so that the given handle can replace it without leaking.
	  if (handle != 0) {
        CoreSolidFillSymbolLayer ret = new CoreSolidFillSymbolLayer();
        if (ret.mHandle != 0)
        {
          CoreSymbolLayer.nativeDestroy(ret.mHandle);
        }
        ret.mHandle = handle;
        return ret;
	  }
	  return null;
	}

  public CoreColor getColor()
  {
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }
  public void setColor(CoreColor value)
  {
    nativeSetColor(getHandle(),
      ((value == null) ? 0 : value.getHandle()));
  }

private static native long nativeCreate();
private static native long nativeCreateWithColor(long colorHandle);
private static native long nativeGetColor(long solidFillSymbolLayerHandle);
private static native void nativeSetColor(long solidFillSymbolLayerHandle, long colorHandle);
}
