/*
 * Wraps a native handle as a CoreDomain subclass; the factory returns null for handle 0 and
 * otherwise adopts the handle as-is.
 */
package com.sytenix.internal.jni;

public class CoreInheritedDomain extends CoreDomain {

  @SuppressWarnings("unused")
  private CoreInheritedDomain() {
  }

  public static CoreInheritedDomain createCoreInheritedDomainFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreInheritedDomain result = new CoreInheritedDomain();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    result.mHandle = handle;
    return result;
  }
}
