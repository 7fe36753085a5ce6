/*
 * Wraps a native vector tiled layer handle. The handle is created from an item, a URI, a vector
 * tile cache, or a vector tile cache paired with an item resource cache, or it is adopted through
 * the FromHandle factory. Each getter reads one property off the current handle and either wraps
 * the returned handle with that type's factory or decodes returned bytes as UTF-8. The API key,
 * declared through CoreAPIKeyResource, is the only property with a setter.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public  class CoreArcGISVectorTiledLayer extends CoreLayer implements CoreAPIKeyResource {

	private static native long nativeCreateWithItem(long item);

	private static native long nativeCreateWithURI(String uri);

	private static native long nativeCreateWithVectorTileCache(long vectorTileCache);

	private static native long nativeCreateWithVectorTileCacheAndItemResourceCache(long vectorTileCache, long itemResourceCache);

	private static native byte[] nativeGetAPIKey(long handle);

	private static native long nativeGetItemResourceCache(long handle);

	private static native long nativeGetSourceInfo(long handle);

	private static native long nativeGetStyle(long handle);

	private static native byte[] nativeGetURI(long handle);

	private static native long nativeGetVectorTileCache(long handle);

	private static native void nativeSetAPIKey(long handle, String apiKey);

	/**
	 * Zero yields null. Otherwise the handle is adopted, and any handle set during superclass
	 * construction is first released through CoreLayer.nativeDestroy.
	 */
	public static CoreArcGISVectorTiledLayer createCoreArcGISVectorTiledLayerFromHandle(long handle) {
        if (handle == 0)
            return null;

        CoreArcGISVectorTiledLayer self = new CoreArcGISVectorTiledLayer();
        if (self.mHandle != 0)
            CoreLayer.nativeDestroy(self.mHandle);
        self.mHandle = handle;

        return self;
    }

	public CoreArcGISVectorTiledLayer (CoreItem item) {
            mHandle = nativeCreateWithItem((item != null) ? item.getHandle(): 0);
    }

	public CoreArcGISVectorTiledLayer (String uri) {
            mHandle = nativeCreateWithURI(uri);
    }

	public CoreArcGISVectorTiledLayer (CoreVectorTileCache vectorTileCache) {
            mHandle = nativeCreateWithVectorTileCache((vectorTileCache != null) ? vectorTileCache.getHandle(): 0);
    }

	public CoreArcGISVectorTiledLayer (CoreVectorTileCache vectorTileCache, CoreItemResourceCache itemResourceCache) {
            // Each cache is checked for null on its own and a null one is sent as handle 0, so a
            // single present cache still reaches native code with its real handle.
            mHandle = nativeCreateWithVectorTileCacheAndItemResourceCache((vectorTileCache != null) ? vectorTileCache.getHandle(): 0, (itemResourceCache != null) ? itemResourceCache.getHandle(): 0);
    }

    private CoreArcGISVectorTiledLayer () {
    }

	@Override
	public String getAPIKey () {
            byte[] apiKey = nativeGetAPIKey(getHandle());
            return (apiKey != null) ? new String(apiKey, StandardCharsets.UTF_8) : null;
    }

	public CoreItemResourceCache getItemResourceCache () {
            return CoreItemResourceCache.createCoreItemResourceCacheFromHandle(nativeGetItemResourceCache(getHandle()));
    }

	public CoreVectorTileSourceInfo getSourceInfo () {
            return CoreVectorTileSourceInfo.createCoreVectorTileSourceInfoFromHandle(nativeGetSourceInfo(getHandle()));
    }

	public CoreVectorTileStyle getStyle () {
            return CoreVectorTileStyle.createCoreVectorTileStyleFromHandle(nativeGetStyle(getHandle()));
    }

	public String getURI () {
            byte[] uri = nativeGetURI(getHandle());
            // A null byte array from native code gives a null URI.
            return (uri != null) ? new String(uri, StandardCharsets.UTF_8) : null;
    }

	public CoreVectorTileCache getVectorTileCache () {
            return CoreVectorTileCache.createCoreVectorTileCacheFromHandle(nativeGetVectorTileCache(getHandle()));
    }

	@Override
	public void setAPIKey (String value) {
            // The string reaches native code unchanged, and null is not filtered here.
            nativeSetAPIKey(getHandle(), value);
    }

}
