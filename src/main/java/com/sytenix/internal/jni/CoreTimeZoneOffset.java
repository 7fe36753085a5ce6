/*
 * Wraps a native time zone offset, made from a string or from an hour and a minute count, and held
 * as a long handle. The getters, comparison, hashing and text conversion pass the handle to static
 * native methods, and text is decoded from UTF-8 bytes. Disposal through dispose, close or
 * finalization destroys the native value at most once under an atomic flag, after which the handle
 * is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTimeZoneOffset implements Closeable {
	// <editor-fold desc="mHandle and mDisposed fields">
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	@SuppressWarnings({"unused"})
	protected long mHandle;

	@SuppressWarnings({"unused"})
	protected long mWeakGlobalReferenceHelper;
	// </editor-fold>


	static {
		ArcGISEnvironment.initialize();
	}

	public CoreTimeZoneOffset(String timeZone){
		// The string goes to native code unchanged; any parsing happens there.
		mHandle = nativeCreateWithString(timeZone);
	}

	public CoreTimeZoneOffset(byte hour, short minutes){
		// The hour is a signed byte, so Java limits it to -128 through 127. The minutes are a
		// short.
		mHandle = nativeCreateWithHourAndMinutes(hour, minutes);
	}

	public static CoreTimeZoneOffset createCoreTimeZoneOffsetFromHandle(long nativeHandle) {
		if( nativeHandle == 0)
			return null;
		CoreTimeZoneOffset result = new CoreTimeZoneOffset();
		if (result.mHandle != 0)
			nativeDestroy(result.mHandle);
		result.mHandle = nativeHandle;
		return result;
	}

	// <editor-fold desc="dispose/finalize methods">
	private void disposeInner() {
		// Only the first disposal passes the flag check, so the native offset is destroyed at most
		// once.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			mHandle = 0;
		}
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreTimeZoneOffset.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	// </editor-fold>


	public boolean equals(CoreTimeZoneOffset offset1) {
		// Native code does the comparison. A null argument is sent as handle 0.
		return nativeEquals(getHandle(), offset1 != null ? offset1.getHandle() : 0);
	}

	public long getHandle() {
		return mHandle;
	}

	public byte getHours() {
		return nativeGetHours(getHandle());
	}

	public short getMinutes() {
		return nativeGetMinutes(getHandle());
	}

	public long hash() {
		return nativeHash(getHandle());
	}

	public String toString() {
		// Decodes the UTF-8 bytes from native code. A null array gives a null string.
		byte[] raw_result = nativeToString(getHandle());
		return raw_result != null ? new String(raw_result, StandardCharsets.UTF_8) : null;
	}

	public CoreTimeZoneOffset() { }

	private static native long nativeCreateWithHourAndMinutes(byte hour, short minutes);

	private static native long nativeCreateWithString(String timeZone);

	public static native void nativeDestroy(long handle);

	private static native boolean nativeEquals(long handle, long offset1);

	private static native byte nativeGetHours(long handle);

	private static native short nativeGetMinutes(long handle);

	private static native long nativeHash(long handle);

	private static native byte[] nativeToString(long handle);
}
