/*
 * Wraps a native time of day, made from a string or from hours, minutes and seconds, and held as a
 * long handle. The field getters, comparison, hashing and text conversion all pass the handle to
 * static native methods. Text comes back as UTF-8 bytes and is decoded here. Disposal through
 * dispose, close or finalization destroys the native value at most once under an atomic flag and
 * then sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTimeOnly implements Closeable {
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

	public CoreTimeOnly(String time){
		// The string goes to native code unparsed; native code decides how it is read.
		mHandle = nativeCreateWithString(time);
	}

	public CoreTimeOnly(short hours, short minutes, short seconds){
		// Each part is a 16-bit short, so Java passes values up to 32767 through without checking
		// them.
		mHandle = nativeCreateWithHourMinutesSeconds(hours, minutes, seconds);
	}

	public static CoreTimeOnly createCoreTimeOnlyFromHandle(long nativeHandle) {
		if( nativeHandle == 0)
			return null;
		CoreTimeOnly result = new CoreTimeOnly();
		if (result.mHandle != 0)
			nativeDestroy(result.mHandle);
		result.mHandle = nativeHandle;
		return result;
	}

	// <editor-fold desc="dispose/finalize methods">
	private void disposeInner() {
		// The flag flips only once, so the native value is destroyed only once, even if the
		// finalizer runs after an explicit close.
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
			System.err.println("Error - exception thrown in finalizer of CoreTimeOnly.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	// </editor-fold>


	public boolean equals(CoreTimeOnly timeOnly1) {
		// A null argument is sent as handle 0 for native code to compare.
		return nativeEquals(getHandle(), timeOnly1 != null ? timeOnly1.getHandle() : 0);
	}

	public CoreDateTime getDateTime() {
		// Returns a new date-time wrapper that owns the returned handle, or null when native code
		// returns 0.
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetDateTime(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	public short getHours() {
		return nativeGetHours(getHandle());
	}

	public short getMinutes() {
		return nativeGetMinutes(getHandle());
	}

	public short getSeconds() {
		return nativeGetSeconds(getHandle());
	}

	public long hash() {
		return nativeHash(getHandle());
	}

	public String toString() {
		// Native code returns raw bytes, which are decoded as UTF-8. A null array gives a null
		// string, not an empty one.
		byte[] raw_result = nativeToString(getHandle());
		return raw_result != null ? new String(raw_result, StandardCharsets.UTF_8) : null;
	}

	public CoreTimeOnly() { }

	private static native long nativeCreateWithHourMinutesSeconds(short hours, short minutes, short seconds);

	private static native long nativeCreateWithString(String time);

	public static native void nativeDestroy(long handle);

	private static native boolean nativeEquals(long handle, long timeOnly1);

	private static native long nativeGetDateTime(long handle);

	private static native short nativeGetHours(long handle);

	private static native short nativeGetMinutes(long handle);

	private static native short nativeGetSeconds(long handle);

	private static native long nativeHash(long handle);

	private static native byte[] nativeToString(long handle);
}
