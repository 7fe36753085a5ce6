package com.sytenix.internal.jni;

/**
 * A boolean geoprocessing parameter value.
 */
public class CoreGeoprocessingBoolean extends CoreGeoprocessingParameter {

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreGeoprocessingBoolean createCoreGeoprocessingBooleanFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreGeoprocessingBoolean object = new CoreGeoprocessingBoolean();
    if (object.mHandle != 0) {
      CoreGeoprocessingParameter.nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public CoreGeoprocessingBoolean() {
    mHandle = nativeCreate();
  }

  public CoreGeoprocessingBoolean(boolean value) {
    mHandle = nativeCreateWithValue(value);
  }

  public boolean getValue() {
    return nativeGetValue(getHandle());
  }

  public void setValue(boolean value) {
    nativeSetValue(getHandle(), value);
  }

  private static native long nativeCreate();
  private static native long nativeCreateWithValue(boolean value);
  private static native boolean nativeGetValue(long handle);
  private static native void nativeSetValue(long handle, boolean value);
}
