/*
 * Passes a URL string to the native engine and returns its answer, so the URL rules live on the
 * native side. Checks come back as booleans; conversions come back as UTF-8 bytes, which are
 * decoded into a String.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.nio.charset.StandardCharsets;

/**
 * URL helpers of the native engine: the server context of a service URL, its info URL, scheme
 * checks and normalization.
 */
public class CoreURLUtils {

  static {
    // Runs once, when the class is first used, before any of the native calls below.
    ArcGISEnvironment.initialize();
  }

  /**
   * Private, so the class is used only through its static methods.
   */
  private CoreURLUtils() {}

  public static String convertToHTTPS(String url) {
    byte[] bytes = nativeConvertToHTTPS(url);
    // A null array from the native side gives null rather than an empty string, as in the other
    // String methods.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String getServerContext(String url) {
    byte[] bytes = nativeGetServerContext(url);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static String getServerInfoURL(String url) {
    byte[] bytes = nativeGetServerInfoURL(url);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public static boolean isHTTP(String url) {
    return nativeIsHTTP(url);
  }

  public static boolean isHTTPS(String url) {
    return nativeIsHTTPS(url);
  }

  public static String normalize(String url) {
    byte[] bytes = nativeNormalize(url);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  private static native byte[] nativeConvertToHTTPS(String url);
  private static native byte[] nativeGetServerContext(String url);
  private static native byte[] nativeGetServerInfoURL(String url);
  private static native boolean nativeIsHTTP(String url);
  private static native boolean nativeIsHTTPS(String url);
  private static native byte[] nativeNormalize(String url);
}
