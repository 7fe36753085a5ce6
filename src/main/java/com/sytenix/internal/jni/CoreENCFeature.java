package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 Represents a specific feature in an ENC dataset.
 */
public class CoreENCFeature implements Closeable, CoreGeoElement {
	
	/**
	* Attributes describing the ENC feature.
	*/
	public CoreDictionary  getAttributes() {
		// Each call wraps a new dictionary handle.
		return (CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle())));
	}
	
	private native static long nativeGetAttributes(long HANDLE);
	
	/**
	 The CorePoint where a callout tied to this CoreENCFeature should be displayed.
	 */
	public CorePoint  computeCalloutLocation(CorePoint clickPoint, CoreMapView mapView) {
		// A null clickPoint or mapView is sent as handle 0.
		return (CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(), clickPoint != null ? clickPoint.getHandle() : 0, mapView != null ? mapView.getHandle() : 0)));
	}
	
	private native static long nativeComputeCalloutLocation(long HANDLE, long clickPointHANDLE, long mapViewHANDLE);
	
	/**
	 The CoreGeometry of the ENC feature.
	 */
	public CoreGeometry  getGeometry() {
		return (CoreGeometry.createFromHandle(nativeGetGeometry(getHandle())));
	}
	
	private native static long nativeGetGeometry(long HANDLE);
	
	/**
	 Sets the geometry of this ENC feature.
	*/
	public void setGeometry(CoreGeometry geometry)
	{
		// A null geometry is sent as handle 0.
		nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
	}
	
	private native static void nativeSetGeometry(long HANDLE, long geometryHANDLE);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	
	/**
	 * Leaves mHandle at 0 until createCoreENCFeatureFromHandle assigns one.
	 */
	public CoreENCFeature (){}
	static
	{
		ArcGISEnvironment.initialize();
	}


	public long getHandle() {
		return mHandle;
	}

	/**
	 This ENC feature acronym.
	 */
	public String  getAcronym() {
		// Strings come back as UTF-8 bytes; null is preserved rather than turned into an empty
		// string.
		byte[] bytes = (nativeGetAcronym(getHandle()));
		if(bytes != null) {
			return new String(bytes, StandardCharsets.UTF_8);
		}
		return null;
	}
	
	private native static byte[] nativeGetAcronym(long HANDLE);

	/**
	 The full ENC feature description.
	 */
	public String  getDescription() {
		byte[] bytes = (nativeGetDescription(getHandle()));
		if(bytes != null) {
			return new String(bytes, StandardCharsets.UTF_8);
		}
		return null;
	}
	
	private native static byte[] nativeGetDescription(long HANDLE);

	/**
	 Returns the text description of the attribute with value \a attributeValue.
	 */
	public String  getAttributeDescription(String attributeValue) {
		// attributeValue is passed as a Java String, while the result comes back as UTF-8 bytes.
		byte[] bytes = (nativeGetAttributeDescription(getHandle(), attributeValue));
		if(bytes != null) {
			return new String(bytes, StandardCharsets.UTF_8);
		}
		return null;
	}
	
	private native static byte[] nativeGetAttributeDescription(long HANDLE, String attributeValue);

	/**
	 Create CoreENCFeature from a native handle.

	 @hide
	 */
	public static CoreENCFeature createCoreENCFeatureFromHandle (long handle) {
		// A zero handle yields null; otherwise the new wrapper takes ownership of the handle.
		if(handle == 0) {
			return null;
		}
		CoreENCFeature returnValue = new CoreENCFeature();
		if(returnValue.mHandle != 0) {
			nativeDestroy(returnValue.mHandle);
		}
		returnValue.mHandle = handle;
		return returnValue;
	}
	
	/**
	 Releases the native object held by this instance.
	 */
	public void dispose() {
		disposeInner();
	}
	
	/**
	 AutoCloseable dispose method.
	 */
	@Override
	public void close() {
		dispose();
	}
	
	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreENCFeature.\n"+e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	/**
	 * Runs once. This class registers no callbacks, so only the native object is released.
	 */
	private void disposeInner() {
		if(mDisposed.compareAndSet(false, true)) {
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	/** @hide */
	public static native void nativeDestroy(long HANDLE);
}
