/*
 * Wraps a native contingent coded value, adopted only through the handle factory. On each call, it
 * exposes the coded value it holds by wrapping the native handle in a new CoreCodedValue.
 */
package com.sytenix.internal.jni;

public class CoreContingentCodedValue extends CoreContingentValue {
  private CoreContingentCodedValue() {
    super();
  }

  public static CoreContingentCodedValue createCoreContingentCodedValueFromHandle(long handle) {
    if (handle != 0) {
      final CoreContingentCodedValue instance = new CoreContingentCodedValue();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public CoreCodedValue getCodedValue() {
    return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetCodedValue(getHandle()));
  }

  private static native long nativeGetCodedValue(long handle);
}
