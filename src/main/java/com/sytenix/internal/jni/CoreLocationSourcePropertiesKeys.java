/*
 * Supplies, as Java strings, the key names the native layer defines for extra location properties
 * such as floor or satellite count. Each static getter fetches a byte array from native code and
 * decodes it as UTF-8. There is no state and no instance, and class loading runs the static
 * initializer first, so the environment is set up before any native getter runs.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.nio.charset.StandardCharsets;

/**
 * The keys under which location data sources put extra properties on a location.
 */
public class CoreLocationSourcePropertiesKeys {

  static {
    ArcGISEnvironment.initialize();
  }

  private CoreLocationSourcePropertiesKeys() {}

  public static String getFloor() {
    // A null array from native gives null rather than a decode failure; the other four getters
    // follow the same rule.
    byte[] bytes = nativeGetFloor();
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String getFloorLevelId() {
    byte[] bytes = nativeGetFloorLevelId();
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String getPositionSource() {
    byte[] bytes = nativeGetPositionSource();
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String getSatelliteCount() {
    byte[] bytes = nativeGetSatelliteCount();
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String getTransmitterCount() {
    byte[] bytes = nativeGetTransmitterCount();
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  private static native byte[] nativeGetFloor();
  private static native byte[] nativeGetFloorLevelId();
  private static native byte[] nativeGetPositionSource();
  private static native byte[] nativeGetSatelliteCount();
  private static native byte[] nativeGetTransmitterCount();
}
