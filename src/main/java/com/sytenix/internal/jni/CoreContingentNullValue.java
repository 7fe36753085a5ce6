package com.sytenix.internal.jni;

public class CoreContingentNullValue extends CoreContingentValue {

	/**
	 * Wraps an existing native handle. A zero handle returns null instead of an empty wrapper.
	 */
	public static CoreContingentNullValue createCoreContingentNullValueFromHandle(long handle) {

		if (handle != 0) {
			CoreContingentNullValue obj = new CoreContingentNullValue();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	// Private constructor to prevent instances of this type being created
	// outside of createFromHandle.
	private CoreContingentNullValue() {
	}
}
