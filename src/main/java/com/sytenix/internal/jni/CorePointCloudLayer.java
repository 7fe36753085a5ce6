/*
 * Wraps a native point-cloud layer created from a URI string or from a portal item handle, and
 * exposes altitude offset, altitude unit and URI as properties read and written through the
 * handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CorePointCloudLayer extends CoreLayer {
  /**
   * Left without a handle so createCorePointCloudLayerFromHandle can install one.
   */
  private CorePointCloudLayer() {}

  public CorePointCloudLayer(String uri_) {
    mHandle = nativeCreateWithURI(uri_);
  }

  public CorePointCloudLayer(CoreItem portalItem_) {
    // A null item is sent as handle 0.
    mHandle = nativeCreateWithItem((portalItem_ != null) ? portalItem_.getHandle() : 0);
  }

  // @instance_creators
  public static CorePointCloudLayer createCorePointCloudLayerFromHandle(long handle) {
    // Returns null for 0; otherwise it replaces any handle left by construction, destroying it
    // first through CoreLayer.
    if(handle == 0) {
      return null;
    }
    CorePointCloudLayer result_ = new CorePointCloudLayer();
    if(result_.mHandle != 0) {
      CoreLayer.nativeDestroy(result_.mHandle);
    }
    result_.mHandle = handle;

    return result_;
  }

  // @properties

  /**
   * Gets an additional user-defined scalar value to be added to the z values of the 3D points.
   **/
  public double getAltitudeOffset() {
    double result = 0;
    result = nativeGetAltitudeOffset(getHandle());

    return result;
  }

  public CoreLinearUnit getAltitudeUnit() {
    CoreLinearUnit result = null;
    // Each call wraps the returned handle in a new CoreLinearUnit, or gives null when the native
    // call returns 0.
    result = CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));

    return result;
  }

  public String getURI() {
    String result = null;
    // The URI comes back as UTF-8 bytes; a null array leaves the result null rather than an empty
    // string.
    byte[] resultByteArray = nativeGetURI(getHandle());
    if (resultByteArray != null)
    {
      result = new String(resultByteArray, StandardCharsets.UTF_8);
    }

    return result;
  }

  public void setAltitudeOffset(double value) {
    nativeSetAltitudeOffset(getHandle(), value);
  }

  public void setAltitudeUnit(CoreLinearUnit value) {
    nativeSetAltitudeUnit(getHandle(), (value != null) ? value.getHandle() : 0);
  }

  public void setURI(String value) {
    // The setter passes the Java String directly, while the getter decodes bytes.
    nativeSetURI(getHandle(), value);
  }

  // @native_methods
  private static native long nativeCreateWithURI(String uri_);
  private static native long nativeCreateWithItem(long portalItem_);

  // @native_properties
  private static native double nativeGetAltitudeOffset(long thisHandle);
  private static native void nativeSetAltitudeOffset(long thisHandle, double value);
  private static native long nativeGetAltitudeUnit(long thisHandle);
  private static native void nativeSetAltitudeUnit(long thisHandle, long value);
  private static native byte[] nativeGetURI(long thisHandle);
  private static native void nativeSetURI(long thisHandle, String value);
}
