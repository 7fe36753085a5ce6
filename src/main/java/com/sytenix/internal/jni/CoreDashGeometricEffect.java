/*
 * Wraps a native dash geometric effect whose dash template is a vector read and written through
 * native calls. It can be created empty or from a template, or adopted from an existing handle.
 */
package com.sytenix.internal.jni;

public class CoreDashGeometricEffect extends CoreGeometricEffect {

	public static CoreDashGeometricEffect createCoreDashGeometricEffectFromHandle(long handle) {

		if (handle != 0) {
			CoreDashGeometricEffect obj = new CoreDashGeometricEffect();
			if (obj.mHandle != 0) {
				CoreGeometricEffect.nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	/**
	 * A null template is passed to native code as handle 0.
	 */
	public CoreDashGeometricEffect(CoreVector dashTemplate) {

		mHandle = nativeCreateWithDashTemplate(
				(dashTemplate != null ? dashTemplate.getHandle() : 0));
	}

	public CoreDashGeometricEffect() {

		mHandle = nativeCreate();
	}

	public CoreVector getDashTemplate() {
		return CoreVector.createCoreVectorFromHandle(nativeGetDashTemplate(getHandle()));
	}
	/**
	 * Setting null likewise sends handle 0 to native code. The value is only passed on and is not
	 * kept on the Java side.
	 */
	public void setDashTemplate(CoreVector value) {
		nativeSetDashTemplate(getHandle(), (value != null ? value.getHandle() : 0));
	}

	private static native long nativeCreate();
	private static native long nativeCreateWithDashTemplate(long dashTemplateHandle);
	private static native long nativeGetDashTemplate(long handle);
	private static native void nativeSetDashTemplate(long handle, long value);

}
