/*
 * Wraps a native time reference that reports a time zone name and whether daylight saving is
 * respected. No constructor is declared, so instances come from two places: the handle factory,
 * which adopts an existing handle, or the implicit no-argument constructor, which leaves the
 * handle at 0. Disposal destroys the native object at most once under an atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTimeReference implements Closeable {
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

	/**
	 * Returns null for handle 0. Otherwise the result owns the handle and destroys it on disposal.
	 */
	public static CoreTimeReference createCoreTimeReferenceFromHandle(long nativeHandle) {
		if( nativeHandle == 0)
			return null;
		CoreTimeReference result = new CoreTimeReference();
		if (result.mHandle != 0)
			nativeDestroy(result.mHandle);
		result.mHandle = nativeHandle;
		return result;
	}

	// <editor-fold desc="dispose/finalize methods">
	private void disposeInner() {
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
			System.err.println("Error - exception thrown in finalizer of CoreTimeReference.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	// </editor-fold>


	public long getHandle() {
		return mHandle;
	}

	public boolean getRespectsDaylightSavings() {
		return nativeGetRespectsDaylightSavings(getHandle());
	}

	public String getTimeZone() {
		// The zone name arrives as UTF-8 bytes. A null array yields null.
		byte[] raw_result = nativeGetTimeZone(getHandle());
		return raw_result != null ? new String(raw_result, StandardCharsets.UTF_8) : null;
	}

	public static native void nativeDestroy(long handle);

	private static native boolean nativeGetRespectsDaylightSavings(long handle);

	private static native byte[] nativeGetTimeZone(long handle);
}
