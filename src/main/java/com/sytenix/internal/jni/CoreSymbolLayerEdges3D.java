/*
 * Wraps a native edge setting with a colour and a width for 3D symbol layers, held as a long
 * handle. Each constructor allocates a new native object, and every getter and setter forwards to
 * a native call on the handle. The handle is freed once, through close, dispose or the finalizer,
 * and then reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolLayerEdges3D implements Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	/**
	 * Adopts an existing handle and returns null for 0.
	 */
	public static CoreSymbolLayerEdges3D createCoreSymbolLayerEdges3DFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}
		
		CoreSymbolLayerEdges3D result = new CoreSymbolLayerEdges3D();
		// The no-arg constructor has already called nativeCreate, so the native object it made is
		// destroyed here before the wrapper takes the given handle. Without this step that object
		// would never be freed.
		if (result.mHandle != 0) {
			nativeDestroy(result.mHandle);
		}
		result.mHandle = handle;
		return result;
	}
	
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public CoreSymbolLayerEdges3D() {
		mHandle = nativeCreate();
	}

	public CoreSymbolLayerEdges3D(CoreColor color, double width) {
		// A null colour is passed to the native side as handle 0.
		mHandle = nativeCreateWithColorAndWidth(color != null ? color.getHandle() : 0, width);
	}

	private void disposeInner() {
		// Only the first caller gets past compareAndSet, so a dispose followed by finalization
		// destroys the native object once.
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
			System.err.println("Error - exception thrown in finalizer of CoreSymbolLayerEdges3D.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public CoreColor getColor() {
		// Wraps the handle that the native side returns through CoreColor.createFromHandle.
		return CoreColor.createFromHandle(nativeGetColor(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	public double getWidth() {
		return nativeGetWidth(getHandle());
	}

	public void setColor(CoreColor value) {
		// Passing null sends handle 0 to the native setter.
		nativeSetColor(getHandle(), value != null ? value.getHandle() : 0);
	}

	public void setWidth(double value) {
		nativeSetWidth(getHandle(), value);
	}

	private static native long nativeCreate();

	private static native long nativeCreateWithColorAndWidth(long color, double width);

    public static native void nativeDestroy(long jHandle);

	private static native long nativeGetColor(long jHandle);

	private static native double nativeGetWidth(long jHandle);

	private static native void nativeSetColor(long jHandle, long value);

	private static native void nativeSetWidth(long jHandle, double value);

}
