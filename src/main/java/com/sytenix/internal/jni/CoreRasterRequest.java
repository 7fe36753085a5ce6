/*
 * Read-only wrapper for a native raster request, created only through its handle factory because
 * the constructor is private. It exposes a length as an int and an offset as a long.
 */
package com.sytenix.internal.jni;

public class CoreRasterRequest extends CoreRequest {
	public static CoreRasterRequest createCoreRasterRequestFromHandle(long handle) {
		if (handle != 0) {
			// A 0 handle returns null; otherwise the new object adopts the handle.
			CoreRasterRequest obj = new CoreRasterRequest();
			long oldHandle = obj.mHandle;
			if (oldHandle != 0) {
				CoreRequest.nativeDestroy(oldHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public int getLength() {
		return nativeGetLength(getHandle());
	}

	private native static int nativeGetLength(long handle);

	public long getOffset() {
		return nativeGetOffset(getHandle());
	}

	private native static long nativeGetOffset(long handle);

	private CoreRasterRequest() {
	}
}
