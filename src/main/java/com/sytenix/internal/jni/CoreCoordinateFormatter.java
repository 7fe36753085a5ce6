/*
 * Converts between coordinate notation strings and points through static native calls and keeps no
 * state of its own. Each from method turns the spatial reference into its native handle, or 0 when
 * it is null, turns any mode enum into its int value, and wraps the returned point handle with
 * CorePoint.createCorePointFromHandle. Each to method passes the point's handle, or 0 for a null
 * point, together with its format options, and decodes the bytes it gets back as UTF-8, giving
 * null when the native side returns null.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.nio.charset.StandardCharsets;

/**
 * Conversions between points and coordinate notation strings (latitude-longitude, GARS, GEOREF,
 * MGRS, USNG and UTM), done by the native engine.
 */
public class CoreCoordinateFormatter {

  static {
    // Runs when the class is initialized, before any of the static converters can call native
    // code.
    ArcGISEnvironment.initialize();
  }

  /**
   * Private because every member is static and no instance is needed.
   */
  private CoreCoordinateFormatter() {}

  public static CorePoint fromGARS(String coordinates, CoreSpatialReference spatialReference, CoreGARSConversionMode garsConversionMode) {
    // A null spatialReference is sent as handle 0 and left to the native side, but
    // garsConversionMode must not be null, since getValue is called on it first and would throw
    // NullPointerException.
    return CorePoint.createCorePointFromHandle(nativeFromGARS(coordinates, spatialReference != null ? spatialReference.getHandle() : 0, garsConversionMode.getValue()));
  }

  public static CorePoint fromGeoRef(String coordinates, CoreSpatialReference spatialReference) {
    // Takes no mode argument, unlike fromGARS, fromMGRS and fromUTM; only the string and the
    // spatial reference handle reach the native call.
    return CorePoint.createCorePointFromHandle(nativeFromGeoRef(coordinates, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public static CorePoint fromLatitudeLongitude(String coordinates, CoreSpatialReference spatialReference) {
    // The coordinates string goes to the native method as a Java String, while the result comes
    // back as a raw point handle that CorePoint wraps.
    return CorePoint.createCorePointFromHandle(nativeFromLatitudeLongitude(coordinates, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public static CorePoint fromMGRS(String coordinates, CoreSpatialReference spatialReference, CoreMGRSConversionMode mgrsConversionMode) {
    // mgrsConversionMode is sent as the int from getValue; toMGRS takes the same enum type.
    return CorePoint.createCorePointFromHandle(nativeFromMGRS(coordinates, spatialReference != null ? spatialReference.getHandle() : 0, mgrsConversionMode.getValue()));
  }

  public static CorePoint fromUSNG(String coordinates, CoreSpatialReference spatialReference) {
    return CorePoint.createCorePointFromHandle(nativeFromUSNG(coordinates, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public static CorePoint fromUTM(String coordinates, CoreSpatialReference spatialReference, CoreUTMConversionMode utmConversionMode) {
    return CorePoint.createCorePointFromHandle(nativeFromUTM(coordinates, spatialReference != null ? spatialReference.getHandle() : 0, utmConversionMode.getValue()));
  }

  public static String toGARS(CorePoint point) {
    // A null point is sent as handle 0 instead of throwing here, so what happens then is up to the
    // native side.
    byte[] bytes = nativeToGARS(point != null ? point.getHandle() : 0);
    // The bytes are decoded as UTF-8; a null array gives null, not an empty string.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String toGeoRef(CorePoint point, int precision) {
    // precision is passed through unchanged; the Java side makes no range check, so an
    // out-of-range value reaches the native call as it is.
    byte[] bytes = nativeToGeoRef(point != null ? point.getHandle() : 0, precision);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String toLatitudeLongitude(CorePoint point, CoreLatitudeLongitudeFormat format, int decimalPlaces) {
    // format is converted with getValue, so a null format throws before the native call while a
    // null point does not.
    byte[] bytes = nativeToLatitudeLongitude(point != null ? point.getHandle() : 0, format.getValue(), decimalPlaces);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String toMGRS(CorePoint point, CoreMGRSConversionMode mgrsConversionMode, int precision, boolean addSpaces) {
    // toMGRS is the only to method that takes a mode, a precision and addSpaces together; each
    // goes to the native call unchanged.
    byte[] bytes = nativeToMGRS(point != null ? point.getHandle() : 0, mgrsConversionMode.getValue(), precision, addSpaces);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String toUSNG(CorePoint point, int precision, boolean addSpaces) {
    byte[] bytes = nativeToUSNG(point != null ? point.getHandle() : 0, precision, addSpaces);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String toUTM(CorePoint point, CoreUTMConversionMode utmConversionMode, boolean addSpaces) {
    byte[] bytes = nativeToUTM(point != null ? point.getHandle() : 0, utmConversionMode.getValue(), addSpaces);
    // Every to method ends with the same null check and UTF-8 decoding, so a change to the string
    // handling must be made in each of them.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * The native methods take and return raw handles and ints; the public wrappers above convert to
   * and from Java types.
   */
  private static native long nativeFromGARS(String coordinates, long spatialReference, int garsConversionMode);
  private static native long nativeFromGeoRef(String coordinates, long spatialReference);
  private static native long nativeFromLatitudeLongitude(String coordinates, long spatialReference);
  private static native long nativeFromMGRS(String coordinates, long spatialReference, int mgrsConversionMode);
  private static native long nativeFromUSNG(String coordinates, long spatialReference);
  private static native long nativeFromUTM(String coordinates, long spatialReference, int utmConversionMode);
  private static native byte[] nativeToGARS(long point);
  private static native byte[] nativeToGeoRef(long point, int precision);
  private static native byte[] nativeToLatitudeLongitude(long point, int format, int decimalPlaces);
  private static native byte[] nativeToMGRS(long point, int mgrsConversionMode, int precision, boolean addSpaces);
  private static native byte[] nativeToUSNG(long point, int precision, boolean addSpaces);
  private static native byte[] nativeToUTM(long point, int utmConversionMode, boolean addSpaces);
}
