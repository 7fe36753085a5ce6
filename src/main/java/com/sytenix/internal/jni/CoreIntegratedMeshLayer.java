/*
 * Layer subclass whose native object is built from an item or from a URI string. It exposes
 * altitude offset, altitude unit and URI through native calls on the handle that getHandle returns
 * from the superclass.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreIntegratedMeshLayer extends CoreLayer {

  @SuppressWarnings("unused")
  private CoreIntegratedMeshLayer() {
  }

  public CoreIntegratedMeshLayer(CoreItem item) {
    // A null item is sent to native code as handle 0.
    mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
  }

  /**
   * Adopts an existing native layer handle, and 0 yields null. Any handle a superclass constructor
   * may have set is destroyed first so it is not leaked.
   */
  public static CoreIntegratedMeshLayer createCoreIntegratedMeshLayerFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreIntegratedMeshLayer result = new CoreIntegratedMeshLayer();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    result.mHandle = handle;
    return result;
  }

  public CoreIntegratedMeshLayer(String uri) {
    mHandle = nativeCreateWithURI(uri);
  }

  private static native long nativeCreateWithItem(long item);

  private static native long nativeCreateWithURI(String uri);

  public double getAltitudeOffset() {
    return nativeGetAltitudeOffset(getHandle());
  }

  public CoreLinearUnit getAltitudeUnit() {
    return CoreLinearUnit
        .createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));
  }

  public String getURI() {
    // Native code returns UTF-8 bytes; a null array means no URI and maps to null.
    byte[] bytes = nativeGetURI(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public void setAltitudeOffset(double altitudeOffset) {
    nativeSetAltitudeOffset(getHandle(), altitudeOffset);
  }

  public void setAltitudeUnit(CoreLinearUnit altitudeUnit) {
    nativeSetAltitudeUnit(getHandle(), altitudeUnit != null ? altitudeUnit.getHandle() : 0);
  }

  private static native double nativeGetAltitudeOffset(long handle);

  private static native long nativeGetAltitudeUnit(long handle);

  private static native byte[] nativeGetURI(long handle);

  private static native void nativeSetAltitudeOffset(long handle, double altitudeOffset);

  private static native void nativeSetAltitudeUnit(long handle, long altitudeUnit);
}
