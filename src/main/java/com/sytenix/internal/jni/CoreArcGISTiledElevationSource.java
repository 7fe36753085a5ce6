/*
 * Wraps a native elevation source handle. Each public constructor asks native code for a new
 * handle built from an item, a tile cache or a URI string. Handles produced elsewhere are adopted
 * through the FromHandle factory. The getters read properties off the current handle and return
 * them as wrapper objects or decoded strings.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public  class CoreArcGISTiledElevationSource extends CoreElevationSource {

	private static native long nativeCreateWithItem(long item);

	private static native long nativeCreateWithTileCache(long tileCache);

	private static native long nativeCreateWithURI(String uri);

	private static native long nativeGetItem(long handle);

	private static native long nativeGetTileCache(long handle);

	private static native byte[] nativeGetURI(long handle);

	/**
	 * A zero handle yields null rather than an empty wrapper. Otherwise an instance from the
	 * private constructor takes the handle, and any handle already set while the superclass was
	 * being constructed is destroyed first, so the adopted one is the only handle held.
	 */
	public static CoreArcGISTiledElevationSource createCoreArcGISTiledElevationSourceFromHandle(long handle) {
        if (handle == 0)
            return null;

        CoreArcGISTiledElevationSource self = new CoreArcGISTiledElevationSource();
        if (self.mHandle != 0)
            nativeDestroy(self.mHandle);
        self.mHandle = handle;

        return self;
    }

	public CoreArcGISTiledElevationSource (CoreItem item) {
            // A null item reaches native code as handle 0.
            mHandle = nativeCreateWithItem((item != null) ? item.getHandle(): 0);
    }

	public CoreArcGISTiledElevationSource (CoreTileCache tileCache) {
            mHandle = nativeCreateWithTileCache((tileCache != null) ? tileCache.getHandle(): 0);
    }

	public CoreArcGISTiledElevationSource (String uri) {
            mHandle = nativeCreateWithURI(uri);
    }

    private CoreArcGISTiledElevationSource () {
    }

	public CoreItem getItem () {
            return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

	public CoreTileCache getTileCache () {
            return CoreTileCache.createCoreTileCacheFromHandle(nativeGetTileCache(getHandle()));
    }

	public String getURI () {
            byte[] uri = nativeGetURI(getHandle());
            // The native bytes are decoded as UTF-8, and a null array stays null.
            return (uri != null) ? new String(uri, StandardCharsets.UTF_8) : null;
    }

}
