/*
 * Adds container behavior to a KML node wrapper: child nodes held in a native vector, the open
 * flag, partial visibility and list item type, each read or written straight through native calls
 * on the inherited handle.
 */
package com.sytenix.internal.jni;

public class CoreKMLContainer extends CoreKMLNode {

  /**
   * Wraps an existing node handle as a container, with 0 giving null; destruction uses
   * CoreKMLNode.nativeDestroy because this class declares no native destroy of its own.
   */
  public static CoreKMLContainer createCoreKMLContainerFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLContainer object = new CoreKMLContainer();
      // If a handle already exists, destroy it
      if (object.mHandle != 0) {
        CoreKMLNode.nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
      return object;
    } else {
      return null;
    }
  }

  public CoreVector getChildNodes() {
    // Each call wraps the vector handle returned by native code in a new CoreVector.
    CoreVector object = CoreVector.createCoreVectorFromHandle(nativeGetChildNodes(getHandle()));
    return object;
  }

  public boolean getIsOpen() {
    boolean object = nativeGetIsOpen(getHandle());
    return object;
  }

  public boolean getIsPartiallyVisible() {
    boolean object = nativeGetIsPartiallyVisible(getHandle());
    return object;
  }

  public CoreKMLListItemType getListItemType() {
    CoreKMLListItemType object = CoreKMLListItemType.fromValue(nativeGetListItemType(getHandle()));
    return object;
  }

  public void setChildNodes(CoreVector childNodes) {
    // A null vector is sent to native code as handle 0.
    nativeSetChildNodes(getHandle(), (childNodes != null) ? childNodes.getHandle() : 0);
  }

  public void setIsOpen(boolean open) {
    nativeSetIsOpen(getHandle(), open);
  }

  public void setListItemType(CoreKMLListItemType listItemType) {
    // listItemType must be non-null, because its code is read with getValue.
    nativeSetListItemType(getHandle(), listItemType.getValue());
  }

  private static native long nativeGetChildNodes(long handle);
  private static native boolean nativeGetIsOpen(long handle);
  private static native boolean nativeGetIsPartiallyVisible(long handle);
  private static native int nativeGetListItemType(long handle);
  private static native void nativeSetChildNodes(long handle, long childNodes);
  private static native void nativeSetIsOpen(long handle, boolean open);
  private static native void nativeSetListItemType(long handle, int listItemType);
}
