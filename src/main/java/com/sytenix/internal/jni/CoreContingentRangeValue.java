/*
 * Wraps a native contingent range value and exposes its upper and lower bounds as element
 * wrappers. Instances come only from the static factory, which adopts an existing nonzero native
 * handle and returns null for 0.
 */
package com.sytenix.internal.jni;

public class CoreContingentRangeValue extends CoreContingentValue {

	public static CoreContingentRangeValue createCoreContingentRangeValueFromHandle(long handle) {

		if (handle != 0) {
			CoreContingentRangeValue obj = new CoreContingentRangeValue();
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
	private CoreContingentRangeValue() {
	}

	/**
	 * Each call asks native code for the bound again and builds a fresh wrapper around the
	 * returned handle.
	 */
	public CoreElement getMaxValue() {
		return CoreElement.createCoreElementFromHandle(nativeGetMaxValue(getHandle()));
	}

	public CoreElement getMinValue() {
		return CoreElement.createCoreElementFromHandle(nativeGetMinValue(getHandle()));
	}

	private static native long nativeGetMaxValue(long handle);
	private static native long nativeGetMinValue(long handle);
}
