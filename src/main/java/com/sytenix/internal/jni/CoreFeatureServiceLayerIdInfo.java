/*
 * Specializes CoreIdInfo for feature service layers. It reads default visibility, geometry type,
 * scale range and service type from the native object behind the inherited handle. Integer codes
 * returned by native calls become enum constants through their fromValue lookups.
 */
package com.sytenix.internal.jni;

public class CoreFeatureServiceLayerIdInfo extends CoreIdInfo {


  /**
   * Being private, the constructor leaves the handle-wrapping factory as the only way to create
   * instances.
   */
  private CoreFeatureServiceLayerIdInfo() { }

  /**
   * Wraps an existing native handle in a new Java object; returns null for a zero handle.
   */
  public static CoreFeatureServiceLayerIdInfo createCoreFeatureServiceLayerIdInfoFromHandle(long ptr) {
    if (ptr == 0) return null;
    CoreFeatureServiceLayerIdInfo object = new CoreFeatureServiceLayerIdInfo();
    // Any handle already held is released through CoreIdInfo's destroy routine, because this class
    // declares no native destroy of its own.
    if (object.mHandle != 0 ) { CoreIdInfo.nativeDestroy(object.mHandle); }
    object.mHandle = ptr;
    return object;
  }

  public boolean getDefaultVisibility() {
    return nativeGetDefaultVisibility(getHandle());
  }
  private static native boolean nativeGetDefaultVisibility(long nativeHandle);

  public CoreGeometryType getGeometryType() {
    // The native integer is converted by CoreGeometryType.fromValue, so an unrecognized code goes
    // through that enum's lookup.
    return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
  }
  private static native int nativeGetGeometryType(long nativeHandle);

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }
  private static native double nativeGetMaxScale(long nativeHandle);

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }
  private static native double nativeGetMinScale(long nativeHandle);

  public CoreArcGISFeatureLayerInfoServiceType getServiceType() {
    return CoreArcGISFeatureLayerInfoServiceType.fromValue(nativeGetServiceType(getHandle()));
  }
  private static native int nativeGetServiceType(long nativeHandle);

}
