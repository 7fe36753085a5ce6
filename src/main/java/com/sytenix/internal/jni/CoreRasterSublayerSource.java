/*
 * Wraps a native raster sublayer source identified by id and name, exposing its data source name,
 * workspace id and field vector. String getters receive UTF-8 bytes from native code and decode
 * them, returning null when native code returns no bytes.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreRasterSublayerSource extends CoreSublayerSource {
	public static CoreRasterSublayerSource createCoreRasterSublayerSourceFromHandle(long handle) {
		if (handle != 0) {
			CoreRasterSublayerSource obj = new CoreRasterSublayerSource();
			long oldHandle = obj.mHandle;
			if (oldHandle != 0) {
				CoreSublayerSource.nativeDestroy(oldHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public CoreRasterSublayerSource(String id, String name) {
		// The Java strings are passed straight to native code, with no null check here.
		mHandle = nativeCreateWithIdAndName(id, name);
	}

	private native static long nativeCreateWithIdAndName(String id, String name);

	public String getDataSourceName() {
		byte[] bytes = nativeGetDataSourceName(getHandle());
		return (bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null);
	}

	private native static byte[] nativeGetDataSourceName(long handle);

	public CoreVector getFields() {
		// The returned vector handle is wrapped by CoreVector's factory.
		return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
	}

	private native static long nativeGetFields(long handle);

	public String getWorkspaceId() {
		byte[] bytes = nativeGetWorkspaceId(getHandle());
		return (bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null);
	}

	private native static byte[] nativeGetWorkspaceId(long handle);

	public void setFields(CoreVector value) {
		// A null vector is sent as a 0 handle.
		nativeSetFields(getHandle(), value != null ? value.getHandle() : 0);
	}

	private native static void nativeSetFields(long handle, long value);

	private CoreRasterSublayerSource() {
	}
}
