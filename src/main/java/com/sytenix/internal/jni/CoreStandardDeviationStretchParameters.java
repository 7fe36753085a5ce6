/*
 * Wraps a native standard-deviation stretch setting. The public constructor creates the native
 * object from a factor, getFactor reads the factor back through the handle, and the factory adopts
 * an existing handle.
 */
package com.sytenix.internal.jni;

public class CoreStandardDeviationStretchParameters extends CoreStretchParameters {
  public static CoreStandardDeviationStretchParameters createCoreStandardDeviationStretchParametersFromHandle(
      long handle) {
    if (handle != 0) {
      CoreStandardDeviationStretchParameters result = new CoreStandardDeviationStretchParameters();
      // Destroys any handle that construction may have produced, so the adopted handle is the only
      // one held; a zero handle yields null instead of a wrapper.
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
      return result;
    } else {
      return null;
    }
  }

  public double getFactor() {
    return nativeGetFactor(getHandle());
  }

  public CoreStandardDeviationStretchParameters(double factor) {
    mHandle = nativeCreateWithFactor(factor);
  }

  private static native long nativeCreateWithFactor(double factor);

  private static native double nativeGetFactor(long self);

  private CoreStandardDeviationStretchParameters() {
  }
}
