/*
 * Wraps a native group layer, a CoreLayer subtype, whose child layers, legend flag and visibility
 * mode are read and written through static native methods keyed by the inherited handle. It can be
 * built empty, built from a vector of layers, or made by adopting an existing handle through the
 * factory, which returns null for 0.
 */
package com.sytenix.internal.jni;

public class CoreGroupLayer extends CoreLayer {
  public boolean getShowChildrenInLegend() {
    return nativeGetShowChildrenInLegend(getHandle());
  }

  public void setLayers(CoreVector layers) {
    nativeSetLayers(getHandle(), layers != null ? layers.getHandle() : 0);
  }

  public CoreVector getLayers() {
    return CoreVector.createCoreVectorFromHandle(nativeGetLayers(getHandle()));
  }

  public void setShowChildrenInLegend(boolean showChildrenInLegend) {
    nativeSetShowChildrenInLegend(getHandle(), showChildrenInLegend);
  }
  public CoreGroupVisibilityMode getVisibilityMode() {
    return CoreGroupVisibilityMode.fromValue(nativeGetVisibilityMode(getHandle()));
  }

  public void setVisibilityMode(CoreGroupVisibilityMode visibilityMode) {
    // The mode crosses as its int code (INDEPENDENT 0, INHERITED 1, EXCLUSIVE 2). A null mode
    // throws NullPointerException here rather than being sent as 0.
    nativeSetVisibilityMode(getHandle(), visibilityMode.getValue());
  }

  public static CoreGroupLayer createCoreGroupLayerFromHandle(long handle) {
    if ( handle == 0 ) return null;
    CoreGroupLayer result = new CoreGroupLayer();
    if ( result.mHandle != 0 ) nativeDestroy(result.mHandle);
    result.mHandle = handle;
    return result;
  }

  /**
   * A null vector is sent to the native constructor as handle 0.
   */
  public CoreGroupLayer(CoreVector layers) {
    mHandle = nativeCreateWithLayers(layers != null ? layers.getHandle() : 0);
  }

  public CoreGroupLayer() {
    mHandle = nativeCreate();
  }

  private static native void nativeSetLayers(long nativeHandle, long layers);

  private static native void nativeSetVisibilityMode(long nativeHandle, int visibilityMode);

  private static native boolean nativeGetShowChildrenInLegend(long nativeHandle);

  private static native long nativeGetLayers(long nativeHandle);

  private static native int nativeGetVisibilityMode(long nativeHandle);

  private static native long nativeCreateWithLayers(long layers);

  private static native long nativeCreate();

  private static native void nativeSetShowChildrenInLegend(long nativeHandle, boolean showChildrenInLegend);
}
