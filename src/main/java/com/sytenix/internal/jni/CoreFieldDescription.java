/*
 * Wraps a mutable native field description behind a long handle, created from a name and a field
 * type or adopted from an existing handle. Each setter forwards the handle and the new value
 * straight to native code, so changes live on the native object and nothing is cached in Java.
 * String getters decode UTF-8 byte arrays and return null for a null array. An atomic flag makes
 * sure the handle is destroyed at most once across dispose, close and the finalizer.
 */
package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFieldDescription implements java.io.Closeable {

	/**
	 * Set by the first disposal, so repeated or concurrent disposal does not free the native
	 * object twice.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Zero means no native object, or one already released by disposeInner.
	 */
	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	static {
		// Initializes the environment at class load, ahead of any native call made here.
		com.sytenix.ArcGISEnvironment.initialize();
	}

	/**
	 * fieldType must not be null, because its integer value is read directly.
	 */
	public CoreFieldDescription(String name, CoreFieldType fieldType) {

		mHandle = nativeCreateWithNameAndType(name, fieldType.getValue());
	}

	/**
	 * Zero handle gives null; otherwise the handle is installed in an instance whose own handle is
	 * still zero.
	 */
	public static CoreFieldDescription createCoreFieldDescriptionFromHandle(long nativeHandle) {
		CoreFieldDescription obj = null;
		if(nativeHandle != 0) {
			obj = new CoreFieldDescription();
			if(obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
		}
		return obj;
	}

	/**
	 * The handle is zeroed after destroy, so later getters and setters pass zero instead of a
	 * stale address.
	 */
	private void disposeInner() {
		if (this.mDisposed.compareAndSet(false, true)) {
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Releases the handle if no one disposed it; errors are printed and super.finalize runs in the
	 * finally block.
	 */
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFieldDescription.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public String getAlias() {
		byte[] valuesBytes = nativeGetAlias(getHandle());
		String retVal = null;
		if(valuesBytes != null) {
			retVal = new String(valuesBytes, java.nio.charset.StandardCharsets.UTF_8);
		}
		return retVal;
	}

	public String getDomainName() {
		byte[] valuesBytes = nativeGetDomainName(getHandle());
		String retVal = null;
		if(valuesBytes != null) {
			retVal = new String(valuesBytes, java.nio.charset.StandardCharsets.UTF_8);
		}
		return retVal;
	}

	public boolean getEditable() {
		return nativeGetEditable(getHandle());
	}

	public CoreFieldType getFieldType() {
		return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	public int getLength() {
		return nativeGetLength(getHandle());
	}

	public String getName() {
		byte[] valuesBytes = nativeGetName(getHandle());
		String retVal = null;
		if(valuesBytes != null) {
			retVal = new String(valuesBytes, java.nio.charset.StandardCharsets.UTF_8);
		}
		return retVal;
	}

	public boolean getNullable() {
		return nativeGetNullable(getHandle());
	}

	public void setAlias(String value) {
		nativeSetAlias(getHandle(), value);
	}

	public void setDomainName(String value) {
		nativeSetDomainName(getHandle(), value);
	}

	public void setEditable(boolean value) {
		nativeSetEditable(getHandle(), value);
	}

	/**
	 * value must not be null, since its integer is read before the native call.
	 */
	public void setFieldType(CoreFieldType value) {
		nativeSetFieldType(getHandle(), value.getValue());
	}

	public void setLength(int value) {
		nativeSetLength(getHandle(), value);
	}

	public void setName(String value) {
		nativeSetName(getHandle(), value);
	}

	public void setNullable(boolean value) {
		nativeSetNullable(getHandle(), value);
	}

	/**
	 * Leaves the handle at zero, which createCoreFieldDescriptionFromHandle relies on before it
	 * installs an adopted handle.
	 */
	public CoreFieldDescription() {}

	private static native long nativeCreateWithNameAndType(String name, int fieldType);

	public static native void nativeDestroy(long nativeHandle);

	private static native byte[] nativeGetAlias(long nativeHandle);

	private static native byte[] nativeGetDomainName(long nativeHandle);

	private static native boolean nativeGetEditable(long nativeHandle);

	private static native int nativeGetFieldType(long nativeHandle);

	private static native int nativeGetLength(long nativeHandle);

	private static native byte[] nativeGetName(long nativeHandle);

	private static native boolean nativeGetNullable(long nativeHandle);

	private static native void nativeSetAlias(long nativeHandle, String value);

	private static native void nativeSetDomainName(long nativeHandle, String value);

	private static native void nativeSetEditable(long nativeHandle, boolean value);

	private static native void nativeSetFieldType(long nativeHandle, int value);

	private static native void nativeSetLength(long nativeHandle, int value);

	private static native void nativeSetName(long nativeHandle, String value);

	private static native void nativeSetNullable(long nativeHandle, boolean value);
}
