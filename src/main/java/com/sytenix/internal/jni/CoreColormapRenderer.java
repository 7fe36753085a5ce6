/*
 * Wraps a native raster renderer that draws from a colormap. It is created from a CoreColormap,
 * straight from a CoreVector of colors, or adopted from a handle through the factory, which uses
 * the private constructor.
 */
package com.sytenix.internal.jni;

public class CoreColormapRenderer extends CoreRasterRenderer {
  private CoreColormapRenderer() {
    super();
  }

  public CoreColormapRenderer(CoreColormap colormap) {
    mHandle = nativeCreateWithColormap(colormap != null ? colormap.getHandle() : 0);
  }

  public static CoreColormapRenderer createCoreColormapRendererFromHandle(long handle) {
    if (handle != 0) {
      final CoreColormapRenderer instance = new CoreColormapRenderer();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public CoreColormapRenderer(CoreVector colors) {
    mHandle = nativeCreateWithColors(colors != null ? colors.getHandle() : 0);
  }

  public CoreColormap getColormap() {
    // Each call wraps the returned handle in a new CoreColormap whose dispose passes that handle
    // to nativeDestroy; handle 0 yields null.
    return CoreColormap.createCoreColormapFromHandle(nativeGetColormap(getHandle()));
  }

  private static native long nativeCreateWithColormap(long colormapHandle);

  private static native long nativeCreateWithColors(long vectorHandle);

  private static native long nativeGetColormap(long handle);
}
