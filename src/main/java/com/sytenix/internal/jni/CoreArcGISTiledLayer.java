/*
 * Wraps a native tiled image layer handle, which is created from an item, a tile cache, a URI or
 * JSON text, or is adopted from an existing handle. The getters turn returned handles into wrapper
 * objects through each type's FromHandle factory, and they decode byte arrays as UTF-8. The
 * setters pass the API key and the refresh interval straight to the native layer. Every call reads
 * getHandle, so each call acts on whatever handle the instance holds at that moment.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public  class CoreArcGISTiledLayer extends CoreImageTiledLayer implements CoreAPIKeyResource, CoreRefreshable {

	private static native long nativeCreateWithItem(long item);

	private static native long nativeCreateWithTileCache(long tileCache);

	private static native long nativeCreateWithURI(String uri);

	private static native long nativeFromJSON(String json);

	private static native byte[] nativeGetAPIKey(long handle);

	private static native long nativeGetMapServiceInfo(long handle);

	private static native long nativeGetRefreshInterval(long handle);

	private static native long nativeGetTileCache(long handle);

	private static native long nativeGetTiledSublayers(long handle);

	private static native byte[] nativeGetURI(long handle);

	private static native void nativeSetAPIKey(long handle, String apiKey);

	private static native void nativeSetRefreshInterval(long handle, long milliseconds);

	/**
	 * Zero yields null. Otherwise the new instance takes the handle, and any handle set during
	 * construction is first released through CoreLayer.nativeDestroy, the base class's release
	 * routine.
	 */
	public static CoreArcGISTiledLayer createCoreArcGISTiledLayerFromHandle(long handle) {
        if (handle == 0)
            return null;

        CoreArcGISTiledLayer self = new CoreArcGISTiledLayer();
        if (self.mHandle != 0)
            CoreLayer.nativeDestroy(self.mHandle);
        self.mHandle = handle;

        return self;
    }

	public static CoreArcGISTiledLayer fromJSON (String json) {
            // A zero handle returned by native parsing becomes a null return through the factory
            // above.
            return createCoreArcGISTiledLayerFromHandle(nativeFromJSON(json));
    }

	public CoreArcGISTiledLayer (CoreItem item) {
            mHandle = nativeCreateWithItem((item != null) ? item.getHandle(): 0);
    }

	public CoreArcGISTiledLayer (CoreTileCache tileCache) {
            mHandle = nativeCreateWithTileCache((tileCache != null) ? tileCache.getHandle(): 0);
    }

	public CoreArcGISTiledLayer (String uri) {
            mHandle = nativeCreateWithURI(uri);
    }

    private CoreArcGISTiledLayer () {
    }

	@Override
	public String getAPIKey () {
            byte[] apiKey = nativeGetAPIKey(getHandle());
            // A null byte array from native code gives a null key; any other array is decoded as
            // UTF-8.
            return (apiKey != null) ? new String(apiKey, StandardCharsets.UTF_8) : null;
    }

	public CoreArcGISMapServiceInfo getMapServiceInfo () {
            return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(getHandle()));
    }

	@Override
	public long getRefreshInterval () {
            return nativeGetRefreshInterval(getHandle());
    }

	public CoreTileCache getTileCache () {
            return CoreTileCache.createCoreTileCacheFromHandle(nativeGetTileCache(getHandle()));
    }

	public CoreArrayObservable getTiledSublayers () {
            // The sublayers come back as a generic observable array wrapper, and the element type
            // is not checked here.
            return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetTiledSublayers(getHandle()));
    }

	public String getURI () {
            byte[] uri = nativeGetURI(getHandle());
            return (uri != null) ? new String(uri, StandardCharsets.UTF_8) : null;
    }

	@Override
	public void setAPIKey (String apiKey) {
            nativeSetAPIKey(getHandle(), apiKey);
    }

	@Override
	public void setRefreshInterval (long milliseconds) {
            // The value is passed unchanged and is taken as milliseconds, so 60000 requests one
            // minute between refreshes.
            nativeSetRefreshInterval(getHandle(), milliseconds);
    }

}
