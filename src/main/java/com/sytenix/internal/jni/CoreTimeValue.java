/*
 * Wraps a native duration, made of an amount and a time unit and held as a long handle. The unit
 * travels to and from native code as its integer code, and getUnit maps that code back through the
 * enum lookup. Disposal destroys the native value at most once under an atomic flag and then
 * zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTimeValue implements Closeable {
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

	public CoreTimeValue(double duration, CoreTimeUnit unit){
		// unit must not be null, because its code is read directly. The duration is passed on
		// unchanged.
		mHandle = nativeCreateWithDurationUnit(duration, unit.getValue());
	}

	/**
	 * Adopts an existing handle, which the result destroys on disposal. A handle of 0 gives null.
	 */
	public static CoreTimeValue createCoreTimeValueFromHandle(long nativeHandle) {
		if( nativeHandle == 0)
			return null;
		CoreTimeValue result = new CoreTimeValue();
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
			System.err.println("Error - exception thrown in finalizer of CoreTimeValue.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	// </editor-fold>


	public double getDuration() {
		return nativeGetDuration(getHandle());
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreTimeUnit getUnit() {
		// If native code returns a code with no matching unit, the lookup reports it and this
		// returns null.
		return CoreTimeUnit.fromValue(nativeGetUnit(getHandle()));
	}

	public CoreTimeValue() { }

	private static native long nativeCreateWithDurationUnit(double duration, int unit);

	public static native void nativeDestroy(long handle);

	private static native double nativeGetDuration(long handle);

	private static native int nativeGetUnit(long handle);
}
