/*
 * Wraps a native tile address, given by level, column and row and held as a long handle.
 * Construction stores the handle, and the getters, comparison and hashing pass it to static native
 * methods. Disposal destroys the native key at most once under an atomic flag, and the handle then
 * reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTileKey implements Closeable {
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

	public CoreTileKey(int level, int column, int row){
		mHandle = nativeCreate(level, column, row);
	}

	/**
	 * Takes ownership of the given handle and destroys it on disposal. A handle of 0 gives null.
	 */
	public static CoreTileKey createCoreTileKeyFromHandle(long nativeHandle) {
		if( nativeHandle == 0)
			return null;
		CoreTileKey result = new CoreTileKey();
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
			// Zeroing the handle after the destroy makes later getters pass 0 rather than a freed
			// handle.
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
			System.err.println("Error - exception thrown in finalizer of CoreTileKey.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	// </editor-fold>


	public boolean equals(CoreTileKey key1) {
		// Native code does the comparison. A null argument is sent as handle 0.
		return nativeEquals(getHandle(), key1 != null ? key1.getHandle() : 0);
	}

	public int getColumn() {
		return nativeGetColumn(getHandle());
	}

	public long getHandle() {
		return mHandle;
	}

	public int getLevel() {
		return nativeGetLevel(getHandle());
	}

	public int getRow() {
		return nativeGetRow(getHandle());
	}

	public long hash() {
		return nativeHash(getHandle());
	}

	public CoreTileKey() { }

	private static native long nativeCreate(int level, int column, int row);

	public static native void nativeDestroy(long handle);

	private static native boolean nativeEquals(long handle, long key1);

	private static native int nativeGetColumn(long handle);

	private static native int nativeGetLevel(long handle);

	private static native int nativeGetRow(long handle);

	private static native long nativeHash(long handle);
}
