/*
 * Wraps a native string geoprocessing parameter, whose value is set as a Java String and read back
 * as UTF-8 bytes decoded here.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreGeoprocessingString extends CoreGeoprocessingParameter {

  public CoreGeoprocessingString() {
    super();
    mHandle = nativeCreate();
  }

  public static CoreGeoprocessingString createCoreGeoprocessingStringFromHandle(long handle) {{
    if (handle != 0) {
      // This constructor allocates a native string through nativeCreate, so the branch below frees
      // that object before the wrapper takes the given handle.
      CoreGeoprocessingString result = new CoreGeoprocessingString();

      if (result.getHandle() != 0) {
        CoreGeoprocessingParameter.nativeDestroy(result.getHandle());
      }

      result.mHandle = handle;

      return result;
    } else {
      return null;
    }
  }}

  public String getValue() {
    byte[] utf8EncodedCString = nativeGetValue(getHandle());
    // A null byte array from native code yields null.
    return utf8EncodedCString != null ? new String(utf8EncodedCString, StandardCharsets.UTF_8) : null;
  }

  public void setValue(String value) {
    nativeSetValue(getHandle(), value);
  }

  public CoreGeoprocessingString(String value) {
    super();
    mHandle = nativeCreateWithValue(value);
  }

  private static native byte[] nativeGetValue(long handle);

  private static native void nativeSetValue(long handle, String value);

  private static native long nativeCreate();

  private static native long nativeCreateWithValue(String value);
}
