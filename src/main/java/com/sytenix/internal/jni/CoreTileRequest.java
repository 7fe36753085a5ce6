/*
 * Extends the request wrapper with tile-specific calls: whether the tile has no data, which tile
 * key it asks for, and a call that answers the request as a no-data tile. Each call passes the
 * inherited handle to a static native method. Only the handle factory creates instances, because
 * the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreTileRequest extends CoreRequest {

	private CoreTileRequest() { }

	public static CoreTileRequest createCoreTileRequestFromHandle(long nativeHandle) {
		if( nativeHandle == 0)
			return null;
		CoreTileRequest result = new CoreTileRequest();
		if (result.mHandle != 0)
			CoreRequest.nativeDestroy(result.mHandle);
		result.mHandle = nativeHandle;
		return result;
	}

	public boolean getIsNoDataTile() {
		return nativeGetIsNoDataTile(getHandle());
	}

	public CoreTileKey getTileKey() {
		// Returns a new key wrapper that owns the returned handle, or null when the handle is 0.
		return CoreTileKey.createCoreTileKeyFromHandle(nativeGetTileKey(getHandle()));
	}

	public void handleResponseNoDataTile() {
		nativeHandleResponseNoDataTile(getHandle());
	}

	private static native boolean nativeGetIsNoDataTile(long handle);

	private static native long nativeGetTileKey(long handle);

	private static native void nativeHandleResponseNoDataTile(long handle);
}
