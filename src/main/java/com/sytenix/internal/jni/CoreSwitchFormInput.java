/*
 * Wraps a native switch form input handle and exposes its off and on coded values, each read from
 * native code and wrapped in a new CoreCodedValue. Instances come only from the handle factory,
 * since the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreSwitchFormInput extends CoreFormInput {

  public static CoreSwitchFormInput createCoreSwitchFormInputFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreSwitchFormInput instance = new CoreSwitchFormInput();
    if (instance.mHandle != 0) {
      CoreFormInput.nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  private CoreSwitchFormInput() {
  }

  public CoreCodedValue getOffValue() {
    return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetOffValue(getHandle()));
  }

  public CoreCodedValue getOnValue() {
    return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetOnValue(getHandle()));
  }

  private static native long nativeGetOffValue(long handle);

  private static native long nativeGetOnValue(long handle);
}
