/*
 * Wraps a native field definition behind a long handle: the constructor and the static create and
 * fromJSON methods obtain a handle from native code, each getter passes that handle back to native
 * code and converts the result, and dispose, close or the finalizer release it. Every static
 * factory goes through createCoreFieldFromHandle, so a zero handle from native code comes back as
 * null rather than as an object. String results arrive as UTF-8 byte arrays and are decoded in
 * Java, and a null array gives a null string. After disposal the handle is zero, and getters then
 * pass zero to native code.
 */
package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreField implements java.io.Closeable {

	/**
	 * Flips once, on the first disposal, so the native object is destroyed at most once even when
	 * dispose, close and the finalizer overlap.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Address of the native object; zero means none was set or it has already been released.
	 */
	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	static {
		// Runs the environment initializer when the class first loads, before any native method in
		// this class can be reached.
		com.sytenix.ArcGISEnvironment.initialize();
	}

	/**
	 * fieldType must not be null, since its integer value is read directly; a null domain is sent
	 * to native code as handle zero.
	 */
	public CoreField(CoreFieldType fieldType, String name, String alias, int length, CoreDomain domain, boolean nullable, boolean editable) {

		mHandle = nativeCreateWith(fieldType.getValue(), name, alias, length, domain != null ? domain.getHandle() : 0, nullable, editable);
	}

	public static CoreField createBigInt(String name, String alias) {
		return createCoreFieldFromHandle(nativeCreateBigInt(name, alias));
	}

	/**
	 * Adopts a handle from native code: zero gives null, otherwise an empty instance is built and
	 * the handle installed. The no-argument constructor leaves mHandle at zero, so the destroy
	 * branch only matters if that constructor ever allocates.
	 */
	public static CoreField createCoreFieldFromHandle(long nativeHandle) {
		CoreField obj = null;
		if(nativeHandle != 0) {
			obj = new CoreField();
			if(obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
		}
		return obj;
	}

	public static CoreField createDate(String name, String alias) {
		return createCoreFieldFromHandle(nativeCreateDate(name, alias));
	}

	public static CoreField createDateOnly(String name, String alias) {
		return createCoreFieldFromHandle(nativeCreateDateOnly(name, alias));
	}

	public static CoreField createDouble(String name, String alias) {
		return createCoreFieldFromHandle(nativeCreateDouble(name, alias));
	}

	public static CoreField createFloat(String name, String alias) {
		return createCoreFieldFromHandle(nativeCreateFloat(name, alias));
	}

	public static CoreField createLongInt(String name, String alias) {
		return createCoreFieldFromHandle(nativeCreateLongInt(name, alias));
	}

	public static CoreField createShortInt(String name, String alias) {
		return createCoreFieldFromHandle(nativeCreateShortInt(name, alias));
	}

	/**
	 * Only the text factory takes a length; the other typed factories pass just a name and an
	 * alias.
	 */
	public static CoreField createText(String name, String alias, int length) {
		return createCoreFieldFromHandle(nativeCreateText(name, alias, length));
	}

	public static CoreField createTimeOnly(String name, String alias) {
		return createCoreFieldFromHandle(nativeCreateTimeOnly(name, alias));
	}

	public static CoreField createTimestampOffset(String name, String alias) {
		return createCoreFieldFromHandle(nativeCreateTimestampOffset(name, alias));
	}

	/**
	 * compareAndSet lets only the first caller through; zeroing mHandle afterward keeps later
	 * calls from reusing a freed address.
	 */
	private void disposeInner() {
		if (this.mDisposed.compareAndSet(false, true)) {
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	/**
	 * Returns null when native parsing yields handle zero.
	 */
	public static CoreField fromJSON(String json) {
		return createCoreFieldFromHandle(nativeFromJSON(json));
	}

	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Fallback for instances never closed; exceptions are printed rather than thrown, so
	 * super.finalize still runs.
	 */
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreField.\n" + e.getMessage());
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

	public CoreDomain getDomain() {
		return CoreDomain.createFromHandle(nativeGetDomain(getHandle()));
	}

	public boolean getEditable() {
		return nativeGetEditable(getHandle());
	}

	/**
	 * Maps the native integer through CoreFieldType.fromValue, the same encoding the constructor
	 * sends with getValue.
	 */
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

	public String toJSON() {
		byte[] valuesBytes = nativeToJSON(getHandle());
		String retVal = null;
		if(valuesBytes != null) {
			retVal = new String(valuesBytes, java.nio.charset.StandardCharsets.UTF_8);
		}
		return retVal;
	}

	/**
	 * Leaves mHandle at zero so createCoreFieldFromHandle can install an adopted handle.
	 */
	public CoreField() {}

	private static native long nativeCreateBigInt(String name, String alias);

	private static native long nativeCreateDate(String name, String alias);

	private static native long nativeCreateDateOnly(String name, String alias);

	private static native long nativeCreateDouble(String name, String alias);

	private static native long nativeCreateFloat(String name, String alias);

	private static native long nativeCreateLongInt(String name, String alias);

	private static native long nativeCreateShortInt(String name, String alias);

	private static native long nativeCreateText(String name, String alias, int length);

	private static native long nativeCreateTimeOnly(String name, String alias);

	private static native long nativeCreateTimestampOffset(String name, String alias);

	private static native long nativeCreateWith(int fieldType, String name, String alias, int length, long domainHandle, boolean nullable, boolean editable);

	public static native void nativeDestroy(long nativeHandle);

	private static native long nativeFromJSON(String json);

	private static native byte[] nativeGetAlias(long nativeHandle);

	private static native long nativeGetDomain(long nativeHandle);

	private static native boolean nativeGetEditable(long nativeHandle);

	private static native int nativeGetFieldType(long nativeHandle);

	private static native int nativeGetLength(long nativeHandle);

	private static native byte[] nativeGetName(long nativeHandle);

	private static native boolean nativeGetNullable(long nativeHandle);

	private static native byte[] nativeToJSON(long nativeHandle);
}
