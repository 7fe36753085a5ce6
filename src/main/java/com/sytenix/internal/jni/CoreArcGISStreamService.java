/*
 * Wraps a native stream service handle kept in the mHandle field inherited from
 * CoreDynamicEntityDataSource. An instance is built from a URL string, from a CorePortalItem, or
 * by adopting a handle. Getters return wrappers for the filter, portal item and service info, or
 * decode URLs from UTF-8 bytes. setFilter and the two push methods send data or settings to the
 * native object.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A dynamic entity data source that accesses live data from an ArcGIS stream service, created from a URL or a
 * portal item.
 */
public class CoreArcGISStreamService extends CoreDynamicEntityDataSource {

    private CoreArcGISStreamService() {

    }

    public CoreArcGISStreamService(String url) {
        // The URL is passed as a Java String, and the returned native handle becomes this
        // wrapper's own.
        mHandle = nativeCreateWithURL(url);
    }
    private static native long nativeCreateWithURL(String url);
    // end


    // CoreArcGISStreamService

    public CoreArcGISStreamService(CorePortalItem portalItem) {
        // A null portal item becomes handle 0.
        mHandle = nativeCreateWithPortalItem((portalItem != null) ? portalItem.getHandle() : 0);
    }

    private static native long nativeCreateWithPortalItem(long portalItem);
    // end



    // createCoreArcGISStreamServiceFromHandle

    public static CoreArcGISStreamService createCoreArcGISStreamServiceFromHandle(long handle) {
        // Returns null for handle 0. Otherwise it adopts the handle, first releasing any handle
        // already set through CoreDynamicEntityDataSource.nativeDestroy.
        if (handle != 0) {
            CoreArcGISStreamService newObject = new CoreArcGISStreamService();
            long oldHandle = newObject.mHandle;
            if (oldHandle != 0) {
                CoreDynamicEntityDataSource.nativeDestroy(oldHandle);
            }
            newObject.mHandle = handle;
            return newObject;
        } else {
            return null;
        }
    }

    // end

    // getFilter
    public CoreArcGISStreamServiceFilter getFilter() {
        return CoreArcGISStreamServiceFilter.createCoreArcGISStreamServiceFilterFromHandle(nativeGetFilter(getHandle()));

    }

    private static native long nativeGetFilter(long handle);
// end

    // getPortalItem
    public CorePortalItem getPortalItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));

    }

    private static native long nativeGetPortalItem(long handle);
// end

    // getServiceInfo
    public CoreArcGISStreamServiceInfo getServiceInfo() {
        return CoreArcGISStreamServiceInfo.createCoreArcGISStreamServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));

    }

    private static native long nativeGetServiceInfo(long handle);
// end

    // getURL
    public String getURL() {

        // UTF-8 bytes from native code become a String, and null stays null;
        // getWebSocketSubscribeURL works the same way.
        byte[] rawStr = nativeGetURL(getHandle());
        if (rawStr != null) {
            return new String(rawStr, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetURL(long handle);
// end

    // getWebSocketSubscribeURL
    public String getWebSocketSubscribeURL() {

        byte[] rawStr = nativeGetWebSocketSubscribeURL(getHandle());
        if (rawStr != null) {
            return new String(rawStr, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetWebSocketSubscribeURL(long handle);
// end

    // pushData
    public void pushData(byte[] data) {
        // The raw bytes are passed as given, while pushString sends text as a Java String instead
        // of encoded bytes.
        nativePushData(getHandle(), data);
    }

    private static native void nativePushData(long handle, byte[] data);
// end

    // pushString
    public void pushString(String data) {
        nativePushString(getHandle(), data);

    }

    private static native void nativePushString(long handle, String data);
// end

    // setFilter
    public void setFilter(CoreArcGISStreamServiceFilter filter) {
        // A null filter is sent as handle 0, and the filter object itself is not kept on the Java
        // side.
        nativeSetFilter(getHandle(), (filter != null) ? filter.getHandle() : 0 );
    }

    private static native void nativeSetFilter(long handle, long filter);
// end

}
