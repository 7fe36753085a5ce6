/*
 * Wraps native min-max stretch parameters built from two vectors, one of minimum and one of
 * maximum values. Static native getters read them back as CoreArray objects.
 */
package com.sytenix.internal.jni;

public class CoreMinMaxStretchParameters extends CoreStretchParameters {

  /**
   * Creates a CoreMinMaxStretchParameters from a native handle.
   * The returned instance will have ownership of the handle.
   */
  public static CoreMinMaxStretchParameters createCoreMinMaxStretchParametersFromHandle(long handle) {
    if (handle == 0) return null;
    CoreMinMaxStretchParameters item = new CoreMinMaxStretchParameters();
    if (item.mHandle != 0) {
      CoreStretchParameters.nativeDestroy(item.mHandle);
    }
    item.mHandle = handle;
    return item;
  }

  // MARK: - Main
  private CoreMinMaxStretchParameters() {
  }


  public CoreMinMaxStretchParameters(CoreVector minValues, CoreVector maxValues) {
    // Null vectors are passed as handle 0; minValues is passed first and maxValues second.
    mHandle = nativeCreateWithMinValuesAndMaxValues(
        minValues != null ? minValues.getHandle() : 0,
        maxValues != null ? maxValues.getHandle() : 0
    );
  }

  public CoreArray getMaxValues() {
    // Each call wraps the returned handle in a new CoreArray.
    return CoreArray.createFromHandle(nativeGetMaxValues(getHandle()));
  }

  public CoreArray getMinValues() {
    return CoreArray.createFromHandle(nativeGetMinValues(getHandle()));
  }

  private static native long nativeCreateWithMinValuesAndMaxValues(long handle, long handle2);

  private static native long nativeGetMaxValues(long handle);

  private static native long nativeGetMinValues(long handle);

}
