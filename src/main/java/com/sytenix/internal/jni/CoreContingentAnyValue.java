/*
 * Wraps a native contingent value of the any-value kind as a CoreContingentValue subclass. Because
 * the constructor is private, it can only be obtained from a nonzero handle through the factory.
 */
package com.sytenix.internal.jni;

public class CoreContingentAnyValue extends CoreContingentValue {
  private CoreContingentAnyValue() {
    super();
  }

  public static CoreContingentAnyValue createCoreContingentAnyValueFromHandle(long handle) {
    if (handle != 0) {
      final CoreContingentAnyValue instance = new CoreContingentAnyValue();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }
}
