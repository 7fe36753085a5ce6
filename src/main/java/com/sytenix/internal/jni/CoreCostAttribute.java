/*
 * Owns a native cost attribute and reads its unit and parameter values from native code on each
 * call. The handle is destroyed once, by close, dispose or finalization, whichever comes first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreCostAttribute implements Closeable {

	public static CoreCostAttribute createCoreCostAttributeFromHandle(long handle) {

		if (handle != 0) {
			CoreCostAttribute obj = new CoreCostAttribute();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	/**
	 * The compare-and-set guard makes repeated disposal a no-op, so close and the finalizer can
	 * both run without destroying the handle twice.
	 */
	private void disposeInner() {

		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	public void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreCostAttribute.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 * A new dictionary wrapper is built each time around the handle native code returns.
	 */
	public CoreDictionary getParameterValues() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetParameterValues(getHandle()));
	}

	/**
	 * The native unit code goes through CoreAttributeUnit.fromValue to become an enum constant.
	 */
	public CoreAttributeUnit getUnit() {
		return CoreAttributeUnit.fromValue(nativeGetUnit(getHandle()));
	}

	static {
		ArcGISEnvironment.initialize();
	}

	public static native void nativeDestroy(long handle);

	private static native long nativeGetParameterValues(long handle);
	private static native int nativeGetUnit(long handle);
}
