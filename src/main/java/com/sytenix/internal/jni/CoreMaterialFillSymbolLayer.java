/*
 * Wraps a native material fill symbol layer. Its constructors create a new native object,
 * optionally from an initial color, and its factory adopts an existing handle instead. Color and
 * edges travel as handles and are wrapped in new Java objects on each get, while the color mix
 * mode travels as an int enum value.
 */
package com.sytenix.internal.jni;

public class CoreMaterialFillSymbolLayer extends CoreFillSymbolLayer {

  // MARK: - Main

  /**
   * Creates a CoreMaterialFillSymbolLayer from a native handle.
   * The returned instance will have ownership of the handle.
   */
  public static CoreMaterialFillSymbolLayer createCoreMaterialFillSymbolLayerFromHandle(long handle) {
    if (handle == 0) return null;
    CoreMaterialFillSymbolLayer item = new CoreMaterialFillSymbolLayer();
    // The public no-argument constructor sets mHandle from nativeCreate, so the native object made
    // there is destroyed here before the given handle replaces it.
    if (item.mHandle != 0) {
      nativeDestroy(item.mHandle);
    }
    item.mHandle = handle;
    return item;
  }

  public CoreMaterialFillSymbolLayer() {
    mHandle = nativeCreate();
  }

  public CoreMaterialFillSymbolLayer(CoreColor initColor) {
    // A null initColor is passed as handle 0.
    mHandle = nativeCreateWithColor(initColor != null ? initColor.getHandle() : 0);
  }

  // MARK: - Methods

  public CoreColor getColor() {
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  public CoreColorMixMode getColorMixMode() {
    return CoreColorMixMode.fromValue(nativeGetColorMixMode(getHandle()));
  }

  public CoreSymbolLayerEdges3D getEdges() {
    return CoreSymbolLayerEdges3D.createCoreSymbolLayerEdges3DFromHandle(nativeGetEdges(getHandle()));
  }

  public void setColor(CoreColor color) {
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public void setColorMixMode(CoreColorMixMode colorMixMode) {
    // colorMixMode must be non-null, as getValue() is called on it.
    nativeSetColorMixMode(getHandle(), colorMixMode.getValue());
  }

  public void setEdges(CoreSymbolLayerEdges3D edges) {
    nativeSetEdges(getHandle(), edges != null ? edges.getHandle() : 0);
  }

  // MARK: - JNI Methods

  private static native long nativeCreate();

  private static native long nativeCreateWithColor(long initColorHandle);

  private static native long nativeGetColor(long handle);

  private static native int nativeGetColorMixMode(long handle);

  private static native long nativeGetEdges(long handle);

  private static native void nativeSetColor(long handle, long colorHandle);

  private static native void nativeSetColorMixMode(long handle, int colorMixMode);

  private static native void nativeSetEdges(long handle, long edgesHandle);
}
