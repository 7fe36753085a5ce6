/*
 * Read-only wrapper over a native group form element: its child elements come back as a CoreArray,
 * and its initial state comes back as an int code mapped by CoreFormGroupState.fromValue. The
 * constructor is private, so instances come only from the handle factory, which returns null for
 * handle 0.
 */
package com.sytenix.internal.jni;

public class CoreGroupFormElement extends CoreFormElement {
  public CoreArray getElements() {
    return CoreArray.createFromHandle(nativeGetElements(getHandle()));
  }

  public CoreFormGroupState getInitialState() {
    return CoreFormGroupState.fromValue(nativeGetInitialState(getHandle()));
  }

  public static CoreGroupFormElement createCoreGroupFormElementFromHandle(long handle) {
    if ( handle == 0 ) return null;
    CoreGroupFormElement result = new CoreGroupFormElement();
    if ( result.mHandle != 0 ) nativeDestroy(result.mHandle);
    result.mHandle = handle;
    return result;
  }

  private CoreGroupFormElement() {
  }

  private static native long nativeGetElements(long nativeHandle);

  private static native int nativeGetInitialState(long nativeHandle);
}
