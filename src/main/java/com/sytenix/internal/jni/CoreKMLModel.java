/*
 * Wraps native 3D model geometry defined by a URI, either without a location (orientation and
 * scale only) or placed at a point with an altitude mode and optional orientation and scale.
 * Constructors turn null object arguments into handle 0. Getters wrap the returned native handles,
 * and the URI comes back as bytes that are decoded here.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
3D model
 */
public class CoreKMLModel extends CoreKMLGeometry {
  private static native long nativeCreate(String uri, long orientationHandle, long scaleHandle);

  private static native long nativeCreateWithURIPointAltitudeModeOrientationAndScale(String uri, long pointHandle,
      int altitudeModeValue, long orientationHandle, long scaleHandle);

  private static native long nativeCreateWithURIPointAndAltitudeMode(String uri, long pointHandle, int altitudeModeValue);

  private static native long nativeGetOrientation(long nativeHandle);

  private static native long nativeGetScale(long nativeHandle);

  private static native byte[] nativeGetURI(long nativeHandle);

  /**
   Constructor without a location. No altitude information.
   */
  public CoreKMLModel(String uri, CoreKMLOrientation orientation, CoreKMLScale scale) {
    mHandle = nativeCreate(uri, orientation != null ? orientation.getHandle() : 0, scale != null ? scale.getHandle() : 0);
  }

  public CoreKMLModel(String uri, CorePoint point, CoreKMLAltitudeMode altitudeMode) {
    // altitudeMode is dereferenced without a check, so a null mode throws NullPointerException
    // before any native object is created.
    mHandle = nativeCreateWithURIPointAndAltitudeMode(uri, point != null ? point.getHandle() : 0, altitudeMode.getValue());
  }

  public CoreKMLModel(String uri, CorePoint point, CoreKMLAltitudeMode altitudeMode, CoreKMLOrientation orientation, CoreKMLScale scale) {
    mHandle = nativeCreateWithURIPointAltitudeModeOrientationAndScale(uri, point != null ? point.getHandle() : 0, altitudeMode.getValue(), orientation != null ? orientation.getHandle() : 0, scale != null ? scale.getHandle() : 0);
  }

  /**
   * Handle 0 gives null; any other handle is adopted by a new instance.
   */
  public static CoreKMLModel createCoreKMLModelFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLModel instance = new CoreKMLModel();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  private CoreKMLModel() {
  }

  /**
   The orientation property.
   */
  public CoreKMLOrientation getOrientation() {
    return CoreKMLOrientation.createCoreKMLOrientationFromHandle(nativeGetOrientation(getHandle()));
  }

  /**
   The scale property.
   */
  public CoreKMLScale getScale() {
    return CoreKMLScale.createCoreKMLScaleFromHandle(nativeGetScale(getHandle()));
  }

  /**
   The URI property.
   */
  public String getURI() {
    // Native code returns the URI as raw bytes, which are decoded as UTF-8; a null buffer yields a
    // null string.
    byte[] buffer = nativeGetURI(getHandle());
    if (buffer != null) {
      return new String(buffer, StandardCharsets.UTF_8);
    }
    return null;
  }
}
