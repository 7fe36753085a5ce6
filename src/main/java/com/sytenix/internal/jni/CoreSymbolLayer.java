/*
 * Wraps a native symbol layer that is held as a long handle and forwards every getter and setter
 * to a static native method with that handle. createFromHandle asks the native side for the
 * object's type code and hands the handle to the factory of the matching subclass, so callers get
 * the most specific wrapper. The handle is released once, through close, dispose or the finalizer,
 * and after that it reads as 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreSymbolLayer implements Closeable {

	static {
		// Runs before any native method of this class can be called, so the environment is
		// initialised before the first native call.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Adopts an existing native handle without copying it, and returns null for handle 0. The
	 * default constructor sets no handle, so the new wrapper starts with mHandle at 0 and then
	 * takes over the given one.
	 */
	public static CoreSymbolLayer createCoreSymbolLayerFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}
		
		CoreSymbolLayer result = new CoreSymbolLayer();
		if (result.mHandle != 0) {
			nativeDestroy(result.mHandle);
		}
		result.mHandle = handle;
		return result;
	}
	
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	/**
	 * Guards disposeInner so that the native destroy runs at most once per wrapper.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Dispatches on the native type code. For example, a handle whose code is 7 maps to
	 * SOLIDFILLSYMBOLLAYER and is wrapped by CoreSolidFillSymbolLayer.
	 */
	public static CoreSymbolLayer createFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}
		// A code of -1 maps to UNKNOWN, which has no case here and so reaches the default branch.
		// A code missing from the enum already fails inside fromValue.
		CoreSymbolLayerType type = CoreSymbolLayerType.fromValue(nativeGetObjectType(handle));
		switch (type) {
			case SYMBOLLAYER:
				return CoreSymbolLayer.createCoreSymbolLayerFromHandle(handle);
			case MARKERSYMBOLLAYER:
				return CoreMarkerSymbolLayer.createCoreMarkerSymbolLayerFromHandle(handle);
			case VECTORMARKERSYMBOLLAYER:
				return CoreVectorMarkerSymbolLayer.createCoreVectorMarkerSymbolLayerFromHandle(handle);
			case STROKESYMBOLLAYER:
				return CoreStrokeSymbolLayer.createCoreStrokeSymbolLayerFromHandle(handle);
			case SOLIDSTROKESYMBOLLAYER:
				return CoreSolidStrokeSymbolLayer.createCoreSolidStrokeSymbolLayerFromHandle(handle);
			case PICTUREMARKERSYMBOLLAYER:
				return CorePictureMarkerSymbolLayer.createCorePictureMarkerSymbolLayerFromHandle(handle);
			case FILLSYMBOLLAYER:
				return CoreFillSymbolLayer.createCoreFillSymbolLayerFromHandle(handle);
			case SOLIDFILLSYMBOLLAYER:
				return CoreSolidFillSymbolLayer.createCoreSolidFillSymbolLayerFromHandle(handle);
			case PICTUREFILLSYMBOLLAYER:
				return CorePictureFillSymbolLayer.createCorePictureFillSymbolLayerFromHandle(handle);
			case HATCHFILLSYMBOLLAYER:
				return CoreHatchFillSymbolLayer.createCoreHatchFillSymbolLayerFromHandle(handle);
			case MATERIALFILLSYMBOLLAYER:
				return CoreMaterialFillSymbolLayer.createCoreMaterialFillSymbolLayerFromHandle(handle);
			default:
				ErrorReporter.throwUnmatched(type);
				return null;
		}
	}	
	
	private void disposeInner() {
		// compareAndSet lets only the first of several racing calls, for example dispose and the
		// finalizer, destroy the native object.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Zeroing the handle means that any later call passes handle 0 to the native side and
			// never passes the destroyed handle.
			mHandle = 0;
		}	
	}

	/**
	 * The native side clones the object, and the new handle goes through createFromHandle, so the
	 * copy is wrapped in the same subclass as its type code.
	 */
	@Override
	public CoreSymbolLayer clone() {
		return CoreSymbolLayer.createFromHandle(nativeClone(getHandle()));
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Overloads equals and does not override Object.equals, so collections do not use it. A null
	 * rhs is compared as handle 0.
	 */
	public boolean equals(CoreSymbolLayer rhs) {
		return nativeEquals(getHandle(), rhs != null ? rhs.getHandle() : 0);
	}

	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreSymbolLayer.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public boolean getColorLocked() {
		return nativeGetColorLocked(getHandle());
	}

	public boolean getEnabled() {
		return nativeGetEnabled(getHandle());
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreSymbolLayerType getObjectType() {
		return CoreSymbolLayerType.fromValue(nativeGetObjectType(getHandle()));
	}

	public void setColorLocked(boolean value) {
		nativeSetColorLocked(getHandle(), value);
	}

	public void setEnabled(boolean value) {
		nativeSetEnabled(getHandle(), value);
	}

	private static native long nativeClone(long jHandle);

    /**
     * Public, unlike the other native methods, so code outside this class can call it.
     */
    public static native void nativeDestroy(long jHandle);

	private static native boolean nativeEquals(long jHandle, long rhs);

	private static native boolean nativeGetColorLocked(long jHandle);

	private static native boolean nativeGetEnabled(long jHandle);

	private static native int nativeGetObjectType(long jHandle);

	private static native void nativeSetColorLocked(long jHandle, boolean value);

	private static native void nativeSetEnabled(long jHandle, boolean value);

}
