package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreMobileBasemapLayer extends CoreLayer {
  /**
   * Creates a CoreMobileBasemapLayer from a native handle.
   * The returned instance will have ownership of the handle.
   */
  public static CoreMobileBasemapLayer createCoreMobileBasemapLayerFromHandle(long handle) {
    // A zero handle gives null. Otherwise the wrapper takes ownership of the handle.
    if (handle == 0) return null;
    CoreMobileBasemapLayer item = new CoreMobileBasemapLayer();
    if (item.mHandle != 0) {
      CoreLayer.nativeDestroy(item.mHandle);
    }
    item.mHandle = handle;
    return item;
  }

  // MARK: - Main
  private CoreMobileBasemapLayer() {
  }

  // MARK: - Methods

  public String getPath() {
    // The path arrives as UTF-8 bytes. A null array maps to null.
    byte[] byteArr = nativeGetPath(getHandle());
    return byteArr != null ? new String(byteArr, StandardCharsets.UTF_8) : null;
  }

  public CoreArray getSublayerIds() {
    return CoreArray.createFromHandle(nativeGetSublayerIds(getHandle()));
  }

  // MARK: - JNI Methods

  private static native byte[] nativeGetPath(long handle);

  private static native long nativeGetSublayerIds(long handle);

}
