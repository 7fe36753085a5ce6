/*
 * Wraps a native solid stroke symbol layer behind a long handle. Constructors build it from a
 * width plus an optional color, geometric effects and a 3D line style, reducing each object
 * argument to its handle or to 0 when null. The factory adopts an existing handle instead. Color
 * and geometric-effects accessors then move handles between this layer and CoreColor or CoreVector
 * wrappers.
 */
package com.sytenix.internal.jni;

public class CoreSolidStrokeSymbolLayer extends CoreStrokeSymbolLayer {
  public CoreSolidStrokeSymbolLayer(double width,
                                    CoreColor color)
  {
    mHandle = nativeCreateWithWidthColor(width,
      color == null ? 0 : color.getHandle());
  }
  public CoreSolidStrokeSymbolLayer(double width,
                                    CoreColor color,
                                    CoreVector geometricEffects)
  {
    mHandle = nativeCreateWithWidthColorGeometricEffects(width,
      color == null ? 0 : color.getHandle(),
      geometricEffects == null ? 0 : geometricEffects.getHandle());
  }
  public CoreSolidStrokeSymbolLayer(double width,
                                    CoreColor color,
                                    CoreVector geometricEffects,
                                    CoreStrokeSymbolLayerLineStyle3D style)
  {
    // Unlike color and geometricEffects, style is dereferenced without a null check, so it must be
    // non-null; only its int value crosses to native code.
    mHandle = nativeCreateWithWidthColorGeometricEffectsLineStyle3D(width,
      color == null ? 0 : color.getHandle(),
      geometricEffects == null ? 0 : geometricEffects.getHandle(),
      style.getValue());
  }
  public CoreSolidStrokeSymbolLayer()
  {
    mHandle = nativeCreate();
  }

  public static CoreSolidStrokeSymbolLayer createCoreSolidStrokeSymbolLayerFromHandle(long handle) {
	  // Zero gives null. Otherwise the layer that nativeCreate made in the no-arg constructor is
	  // destroyed through CoreSymbolLayer.nativeDestroy, and then the given handle replaces it.
	  if (handle != 0) {
        CoreSolidStrokeSymbolLayer ret = new CoreSolidStrokeSymbolLayer();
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
  public CoreVector getGeometricEffects()
  {
    // Builds a new CoreVector wrapper around whatever handle native code reports for the layer's
    // current effects.
    return CoreVector.createCoreVectorFromHandle(nativeGetGeometricEffects(getHandle()));
  }
  public void setColor(CoreColor value)
  {
    nativeSetColor(getHandle(),
      ((value == null) ? 0 : value.getHandle()));
  }
  public void setGeometricEffects(CoreVector value)
  {
    // A null vector is sent as handle 0.
    nativeSetGeometricEffects(getHandle(),
      ((value == null) ? 0 : value.getHandle()));
  }

private static native long nativeCreate();
private static native long nativeCreateWithWidthColor(double width, long colorHandle);
private static native long nativeCreateWithWidthColorGeometricEffects(double width, long colorHandle, long geometricEffectsHandle);
private static native long nativeCreateWithWidthColorGeometricEffectsLineStyle3D(double width, long colorHandle, long geometricEffectsHandle, int style);
private static native long nativeGetColor(long solidStrokeSymbolLayerHandle);
private static native long nativeGetGeometricEffects(long solidStrokeSymbolLayerHandle);
private static native void nativeSetColor(long solidStrokeSymbolLayerHandle, long colorHandle);
private static native void nativeSetGeometricEffects(long solidStrokeSymbolLayerHandle, long geometricEffectsHandle);
}
