/*
 * Wraps a native object holding a minimum and a maximum scale, held as a long handle. The
 * constructors allocate that object on the native side, and each getter and setter forwards to a
 * native call on the handle. Release happens once, through close, dispose or the finalizer, after
 * which the handle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolReferenceProperties implements Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	/**
	 * Takes ownership of the given handle without copying it, and returns null for 0.
	 */
	public static CoreSymbolReferenceProperties createCoreSymbolReferencePropertiesFromHandle(long jHandle) {
		if (jHandle == 0) {
			return null;
		}
		
		CoreSymbolReferenceProperties result = new CoreSymbolReferenceProperties();
		// The no-arg constructor has already allocated a native object through nativeCreate, so
		// that object is destroyed before jHandle replaces it.
		if (result.mHandle != 0) {
			nativeDestroy(result.mHandle);
		}
		result.mHandle = jHandle;
		return result;
	}
	
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public CoreSymbolReferenceProperties() {
		mHandle = nativeCreate();
	}

	public CoreSymbolReferenceProperties(double minScale, double maxScale) {
		// Both scales go straight to the native constructor, with no check here on their order or
		// range.
		mHandle = nativeCreateWithMinMaxScale(minScale, maxScale);
	}

	private void disposeInner() {
		// compareAndSet ensures that only one caller destroys the native object and zeroes the
		// handle.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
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
			System.err.println("Error - exception thrown in finalizer of CoreSymbolReferenceProperties.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 * After dispose, this passes handle 0 to the native getter.
	 */
	public double getMaxScale() {
		return nativeGetMaxScale(getHandle());
	}

	public double getMinScale() {
		return nativeGetMinScale(getHandle());
	}

	public void setMaxScale(double value) {
		nativeSetMaxScale(getHandle(), value);
	}

	public void setMinScale(double value) {
		nativeSetMinScale(getHandle(), value);
	}

	private static native long nativeCreate();

	private static native long nativeCreateWithMinMaxScale(double minScale, double maxScale);

    public static native void nativeDestroy(long jHandle);

	private static native double nativeGetMaxScale(long jHandle);

	private static native double nativeGetMinScale(long jHandle);

	private static native void nativeSetMaxScale(long jHandle, double value);

	private static native void nativeSetMinScale(long jHandle, double value);

}
