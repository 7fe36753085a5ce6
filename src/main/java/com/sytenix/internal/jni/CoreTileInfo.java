package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTileInfo implements Closeable {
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
	 * A null LODs, origin or srs is passed as handle 0. format must not be null, because its code
	 * is read directly.
	 */
	public CoreTileInfo(int DPI, CoreTileImageFormat format, CoreArray LODs, CorePoint origin, CoreSpatialReference srs, int tileWidth, int tileHeight){
		mHandle = nativeCreateWith(DPI, format.getValue(), LODs != null ? LODs.getHandle() : 0, origin != null ? origin.getHandle() : 0, srs != null ? srs.getHandle() : 0, tileWidth, tileHeight);
	}

	/**
	 * Adopts an existing native handle, which the result then destroys on disposal. A zero handle
	 * yields null rather than an empty wrapper.
	 */
	public static CoreTileInfo createCoreTileInfoFromHandle(long nativeHandle) {
		if( nativeHandle == 0)
			return null;
		CoreTileInfo result = new CoreTileInfo();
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
			// Zeroing the handle makes later getters pass 0 rather than a handle that was already
			// destroyed.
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
			// The exception is printed and not rethrown; the finally block runs the superclass
			// finalizer either way.
			System.err.println("Error - exception thrown in finalizer of CoreTileInfo.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	// </editor-fold>

	public float getCompressionQuality() {
		return nativeGetCompressionQuality(getHandle());
	}

	public int getDPI() {
		return nativeGetDPI(getHandle());
	}

	public CoreTileImageFormat getFormat() {
		// If native code returns a code with no matching constant, fromValue reports it and this
		// returns null.
		return CoreTileImageFormat.fromValue(nativeGetFormat(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreArray getLevelsOfDetail() {
		// Each call builds a new array wrapper that owns the returned handle, so the caller should
		// dispose it. A zero handle gives null.
		return CoreArray.createFromHandle(nativeGetLevelsOfDetail(getHandle()));
	}

	public CorePoint getOrigin() {
		return CorePoint.createCorePointFromHandle(nativeGetOrigin(getHandle()));
	}

	public CoreSpatialReference getSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
	}

	public int getTileHeight() {
		return nativeGetTileHeight(getHandle());
	}

	public int getTileWidth() {
		return nativeGetTileWidth(getHandle());
	}

	public CoreTileInfo() { }

	private static native long nativeCreateWith(int DPI, int format, long LODs, long origin, long srs, int tileWidth, int tileHeight);

	public static native void nativeDestroy(long handle);

	private static native float nativeGetCompressionQuality(long handle);

	private static native int nativeGetDPI(long handle);

	private static native int nativeGetFormat(long handle);

	private static native long nativeGetLevelsOfDetail(long handle);

	private static native long nativeGetOrigin(long handle);

	private static native long nativeGetSpatialReference(long handle);

	private static native int nativeGetTileHeight(long handle);

	private static native int nativeGetTileWidth(long handle);
}
