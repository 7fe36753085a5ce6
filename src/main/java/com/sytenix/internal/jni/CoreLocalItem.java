package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Local Item. Local means it is something available on the local disk.
 * 
 */
public class CoreLocalItem extends CoreItem {

    /**
     * The native object belongs to the CoreItem base, so the base class's nativeDestroy releases
     * the placeholder. A handle of 0 yields null.
     */
    public static CoreLocalItem createCoreLocalItemFromHandle(long handle) {
        if (handle != 0) {
            CoreLocalItem obj = new CoreLocalItem();
            if (obj.mHandle != 0) {
                CoreItem.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    /**
     * Private, so instances come only from createCoreLocalItemFromHandle.
     */
    private CoreLocalItem() {
    }

    /**
     * Gets this item's id as it exists on the portal item where it was originally obtained from.
     *
     * @return This item's id as it exists on the PortalItem where it was originally obtained from, or null.
     */
    public String getOriginalPortalItemId() {
        // Native code returns UTF-8 bytes. null is kept as null rather than turned into an empty
        // string.
        byte[] bytes = CoreLocalItem.nativeGetOriginalPortalItemId(getHandle());
        String str = null;
        if (bytes != null) {
            str = new String(bytes, StandardCharsets.UTF_8);
        }
        return str;
    }

    private static native byte[] nativeGetOriginalPortalItemId(long handle);

    /**
     * Gets this item's path, relative to the registered element (file or folder).
     *
     * @return The path, or null for top level items and folders.
     */
    public String getPath() {
        // A null result means a top-level item or folder, per the getter's contract, and it is
        // kept as null.
        byte[] bytes = CoreLocalItem.nativeGetPath(getHandle());
        String str = null;
        if (bytes != null) {
            str = new String(bytes, StandardCharsets.UTF_8);
        }
        return str;
    }

    private static native byte[] nativeGetPath(long handle);

    /**
     * Gets the portal url associated with this item.
     *
     * @return This item's portal url, or null.
     */
    public String getPortalURL() {
        byte[] bytes = CoreLocalItem.nativeGetPortalURL(getHandle());
        String str = null;
        if (bytes != null) {
            str = new String(bytes, StandardCharsets.UTF_8);
        }
        return str;
    }

    private static native byte[] nativeGetPortalURL(long handle);

    /**
     * Gets this item's type.
     *
     * @return The type.
     */
    public CoreLocalItemType getType() {
        return CoreLocalItemType.fromValue(CoreLocalItem.nativeGetType(getHandle()));
    }

    private static native int nativeGetType(long handle);

    /**
     * Sets this item's id as it exists on the PortalItem where it was originally obtained from.
     *
     * @param value This item's id as it exists on the PortalItem where it was originally obtained from, or null.
     */
    public void setOriginalPortalItemId(String value) {
        // The string, null included, is passed straight to native code.
        CoreLocalItem.nativeSetOriginalPortalItemId(getHandle(), value);
    }

    private static native void nativeSetOriginalPortalItemId(long handle, String id);

    /**
     * Sets this item's path, relative to the registered element (file or folder).
     *
     * @param value The path, or null for top level items and folders.
     */
    public void setPath(String value) {
        CoreLocalItem.nativeSetPath(getHandle(), value);
    }

    private static native void nativeSetPath(long handle, String path);

    /**
     * Sets this item's type.
     *
     * @param value The type.
     */
    public void setType(CoreLocalItemType value) {
        // value must not be null, because getValue() is called on it before the native call.
        CoreLocalItem.nativeSetType(getHandle(), value.getValue());
    }

    private static native void nativeSetType(long handle, int value);
}
