/*
 * Wraps a native coded-value domain handle as a CoreDomain subclass. Because the constructor is
 * private, it can only be built through the handle factory. On each call, getCodedValues passes
 * the native array handle to CoreArray.createFromHandle.
 */
package com.sytenix.internal.jni;

public class CoreCodedValueDomain extends CoreDomain {
  private CoreCodedValueDomain() {
    super();
  }

  public static CoreCodedValueDomain createCoreCodedValueDomainFromHandle(long handle) {
    if (handle != 0) {
      final CoreCodedValueDomain instance = new CoreCodedValueDomain();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public CoreArray getCodedValues() {
    return CoreArray.createFromHandle(nativeGetCodedValues(getHandle()));
  }

  private static native long nativeGetCodedValues(long handle);
}
