/*
 * Wraps a native WMTS tiled image layer behind the long handle inherited from CoreImageTiledLayer.
 * Each public constructor calls the native factory that matches its arguments and stores the
 * handle it returns. The arguments are a service URL and layer id with an optional tile matrix set
 * id and image format, or a portal item, or parsed layer info with an optional tile matrix set and
 * image format. Getters read values back from the native layer, turning UTF-8 byte arrays into
 * strings and returned handles into wrapper objects. createCoreWMTSLayerFromHandle wraps a handle
 * that already exists on the native side.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreWMTSLayer extends CoreImageTiledLayer {
  public CoreWMTSLayer(String url, String layerId) {
    this.mHandle = nativeCreateWithURLAndLayerId(url, layerId);
  }

  public CoreWMTSLayer(CorePortalItem portalItem) {
    // A null portal item is passed to native code as handle 0 rather than failing here, and the
    // layer info and tile matrix set arguments below use the same null-to-0 mapping.
    this.mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0L);
  }

  public CoreWMTSLayer(String url, String layerId, String tileMatrixSetId) {
    this.mHandle = nativeCreateWithURLLayerIdAndMatrixSetId(url, layerId, tileMatrixSetId);
  }

  public CoreWMTSLayer(String url, String layerId, CoreTileImageFormat imageFormat) {
    // imageFormat must be non-null, because its getValue() is called directly and null throws
    // NullPointerException before the native call. The format crosses JNI as its integer value, in
    // this and every other constructor that takes one.
    this.mHandle = nativeCreateWithURLLayerIdAndImageFormat(url, layerId, imageFormat.getValue());
  }

  public CoreWMTSLayer(String url, String layerId, String tileMatrixSetId, CoreTileImageFormat imageFormat) {
    this.mHandle = nativeCreateWithURLLayerIdMatrixSetIdAndImageFormat(url, layerId, tileMatrixSetId, imageFormat.getValue());
  }

  public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo) {
    this.mHandle = nativeCreateWithWMTSLayerInfo(layerInfo != null ? layerInfo.getHandle() : 0L);
  }

  public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreWMTSTileMatrixSet tileMatrixSet) {
    this.mHandle = nativeCreateWithWMTSLayerInfoAndTileMatrixSet(layerInfo != null ? layerInfo.getHandle() : 0L, tileMatrixSet != null ? tileMatrixSet.getHandle() : 0L);
  }

  public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreTileImageFormat imageFormat) {
    this.mHandle = nativeCreateWithWMTSLayerInfoAndImageFormat(layerInfo != null ? layerInfo.getHandle() : 0L, imageFormat.getValue());
  }

  public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreWMTSTileMatrixSet tileMatrixSet, CoreTileImageFormat imageFormat) {
    this.mHandle = nativeCreateWithWMTSLayerInfoTileMatrixSetAndImageFormat(layerInfo != null ? layerInfo.getHandle() : 0L, tileMatrixSet != null ? tileMatrixSet.getHandle() : 0L, imageFormat.getValue());
  }

  private static native long nativeCreateWithPortalItem(long portalItemHandle);

  private static native long nativeCreateWithURLAndLayerId(String url, String layerId);

  private static native long nativeCreateWithURLLayerIdAndImageFormat(String url, String layerId, int imageFormat);

  private static native long nativeCreateWithURLLayerIdAndMatrixSetId(String url, String layerId, String tileMatrixSetId);

  private static native long nativeCreateWithURLLayerIdMatrixSetIdAndImageFormat(String url, String layerId, String tileMatrixSetId, int imageFormat);

  private static native long nativeCreateWithWMTSLayerInfo(long layerInfoHandle);

  private static native long nativeCreateWithWMTSLayerInfoAndImageFormat(long layerInfoHandle, int imageFormat);

  private static native long nativeCreateWithWMTSLayerInfoAndTileMatrixSet(long layerInfoHandle, long tileMatrixSetHandle);

  private static native long nativeCreateWithWMTSLayerInfoTileMatrixSetAndImageFormat(long layerInfoHandle, long tileMatrixSetHandle, int imageFormat);

  private static native long nativeGetCustomParameters(long handle);

  private static native byte[] nativeGetLayerId(long handle);

  private static native long nativeGetLayerInfo(long handle);

  private static native int nativeGetPreferredImageFormat(long handle);

  private static native long nativeGetTileMatrixSet(long handle);

  private static native byte[] nativeGetTileMatrixSetId(long handle);

  private static native byte[] nativeGetURL(long handle);

  private static native void nativeSetCustomParameters(long handle, long dictionaryHandle);

  /**
   * Returns null for a 0 handle; otherwise the new wrapper ends up holding exactly the given
   * handle and no other.
   */
  public static CoreWMTSLayer createCoreWMTSLayerFromHandle(long handle) {
    if (handle != 0L) {
      CoreWMTSLayer layer = new CoreWMTSLayer();
      // The private constructor sets no handle itself, but if a superclass constructor left one,
      // it is released through CoreLayer.nativeDestroy before being overwritten, so it does not
      // leak.
      if (layer.mHandle != 0L) {
        CoreLayer.nativeDestroy(layer.mHandle);
      }

      layer.mHandle = handle;
      return layer;
    } else {
      return null;
    }
  }

  public CoreDictionary getCustomParameters() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(this.getHandle()));
  }

  public String getLayerId() {
    // Native strings arrive as UTF-8 bytes, and a null array means no value, so null is returned
    // rather than an empty string. getTileMatrixSetId and getURL decode the same way.
    byte[] bytes = nativeGetLayerId(this.getHandle());
    String layerId;
    if (bytes != null) {
      layerId = new String(bytes, StandardCharsets.UTF_8);
    } else {
      layerId = null;
    }

    return layerId;
  }

  public CoreWMTSLayerInfo getLayerInfo() {
    // The native handle goes straight to the wrapper factory, and CoreWMTSLayerInfo's factory
    // turns a 0 handle into null.
    return CoreWMTSLayerInfo.createCoreWMTSLayerInfoFromHandle(nativeGetLayerInfo(this.getHandle()));
  }

  public CoreTileImageFormat getPreferredImageFormat() {
    // The native int is mapped back to the enum constant by CoreTileImageFormat.fromValue.
    return CoreTileImageFormat.fromValue(nativeGetPreferredImageFormat(this.getHandle()));
  }

  public CoreWMTSTileMatrixSet getTileMatrixSet() {
    return CoreWMTSTileMatrixSet.createCoreWMTSTileMatrixSetFromHandle(nativeGetTileMatrixSet(this.getHandle()));
  }

  public String getTileMatrixSetId() {
    byte[] bytes = nativeGetTileMatrixSetId(this.getHandle());
    String tileMatrixSetId;
    if (bytes != null) {
      tileMatrixSetId = new String(bytes, StandardCharsets.UTF_8);
    } else {
      tileMatrixSetId = null;
    }

    return tileMatrixSetId;
  }

  public String getURL() {
    byte[] bytes = nativeGetURL(this.getHandle());
    String url;
    if (bytes != null) {
      url = new String(bytes, StandardCharsets.UTF_8);
    } else {
      url = null;
    }

    return url;
  }

  public void setCustomParameters(CoreDictionary dictionary) {
    // Passing null sends handle 0, which native code receives in place of a dictionary.
    nativeSetCustomParameters(this.getHandle(), dictionary != null ? dictionary.getHandle() : 0L);
  }

  /**
   * Creates a wrapper without calling any native factory; createCoreWMTSLayerFromHandle uses it
   * and assigns the handle right after.
   */
  private CoreWMTSLayer() {
  }
}
