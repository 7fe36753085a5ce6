package com.sytenix.internal.jni;

/**
 * Adds no behaviour of its own. It lets a native image request handle be wrapped with its own
 * type.
 */
public class CoreImageRequest extends CoreRequest {
	private CoreImageRequest() {
		// to support construction from handle.
	}

	/**
	 *  Internal use only.
	 *  Creates a CoreImageRequest value using a handle to native memory which was allocated
	 *  externally. The CoreImageRequest object takes responsibility for the native memory and
	 *  will release it when this object is disposed.
	 *
	 *  @param handle Handle to native memory
	 *  @internal
	 */
	public static CoreImageRequest createCoreImageRequestFromHandle(final long handle) {
		if (handle != 0) {
			final CoreImageRequest r = new CoreImageRequest();
			if (r.mHandle != 0) {
				// Frees anything the base constructor allocated before the given handle is
				// adopted.
				CoreRequest.nativeDestroy(r.mHandle);
			}
			r.mHandle = handle;
			return r;
		}
		return null;
	}
}
