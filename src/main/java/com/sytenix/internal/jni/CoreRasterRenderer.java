/*
 * Owns a native raster renderer handle and releases it once through dispose, close or finalize.
 * createFromHandle asks native code for the renderer's type and hands the handle to the matching
 * subclass factory, so callers get the most specific wrapper. createCoreRasterRendererFromHandle
 * wraps the handle as the base type only.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreRasterRenderer implements Closeable {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	static {
		// Runs environment setup once when the class loads, before any native method here is
		// called.
		ArcGISEnvironment.initialize();
	}

	public static CoreRasterRenderer createCoreRasterRendererFromHandle(long handle) {
		if (handle != 0) {
			CoreRasterRenderer obj = new CoreRasterRenderer();
			long oldHandle = obj.mHandle;
			if (oldHandle != 0) {
				nativeDestroy(oldHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public static CoreRasterRenderer createFromHandle(long handle) {
		if (handle != 0) {
			// Example: a native type value of 3 maps to HILLSHADERENDERER, and the handle goes to
			// CoreHillshadeRenderer's factory.
			CoreRasterRendererType nativeType = CoreRasterRendererType.fromValue(nativeGetObjectType(handle));
			switch (nativeType) {
				case RGBRENDERER: return CoreRGBRenderer.createCoreRGBRendererFromHandle(handle);
				case BLENDRENDERER: return CoreBlendRenderer.createCoreBlendRendererFromHandle(handle);
				case COLORMAPRENDERER: return CoreColormapRenderer.createCoreColormapRendererFromHandle(handle);
				case HILLSHADERENDERER: return CoreHillshadeRenderer.createCoreHillshadeRendererFromHandle(handle);
				case RASTERRENDERER: return CoreRasterRenderer.createCoreRasterRendererFromHandle(handle);
				case STRETCHRENDERER: return CoreStretchRenderer.createCoreStretchRendererFromHandle(handle);
			}
			// Reached only when no case above returned; a 0 handle skips this and returns null.
			ErrorReporter.reportUnhandled(nativeType);
		}
		return null;
	}

	public long getHandle() {
		return mHandle;
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// Exceptions are printed so that super.finalize still runs in the finally block.
			disposeInner();
		} catch (Exception e) {
			java.lang.System.err.println("Error - exception thrown in finalizer of CoreRasterRenderer.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// The flag makes the release happen at most once. mHandle is zeroed so later getHandle
		// calls return 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	public native static void nativeDestroy(long handle);

	public CoreRasterRendererType getObjectType() {
		return CoreRasterRendererType.fromValue(nativeGetObjectType(getHandle()));
	}

	private native static int nativeGetObjectType(long handle);
}
