/*
 * Wraps a native raster geoprocessing parameter, a data-file parameter with an added format
 * string. Constructors and the handle factory set mHandle, and disposal is inherited from
 * CoreGeoprocessingParameter.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreGeoprocessingRaster extends CoreGeoprocessingDataFile {

  public CoreGeoprocessingRaster() {
    super();
    mHandle = nativeCreate();
  }

  public static CoreGeoprocessingRaster createCoreGeoprocessingRasterFromHandle(long handle) {{
    if (handle != 0) {
      CoreGeoprocessingRaster result = new CoreGeoprocessingRaster();

      // The no-arg constructor has just allocated a native raster, so it is destroyed here before
      // the given handle replaces it; without this step that object would leak.
      if (result.getHandle() != 0) {
        CoreGeoprocessingParameter.nativeDestroy(result.getHandle());
      }

      result.mHandle = handle;

      return result;
    } else {
      return null;
    }
  }}

  public String getFormat() {
    byte[] utf8EncodedCString = nativeGetFormat(getHandle());
    return utf8EncodedCString != null ? new String(utf8EncodedCString, StandardCharsets.UTF_8) : null;
  }

  public void setFormat(String value) {
    nativeSetFormat(getHandle(), value);
  }

  public CoreGeoprocessingRaster(String url, String format) {
    super();
    mHandle = nativeCreateWithURLAndFormat(url, format);
  }

  private static native byte[] nativeGetFormat(long handle);

  private static native void nativeSetFormat(long handle, String value);

  private static native long nativeCreate();

  private static native long nativeCreateWithURLAndFormat(String url, String format);
}
