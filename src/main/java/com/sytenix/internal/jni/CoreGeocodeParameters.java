/*
 * Keeps geocoding options in a native object and exposes each option as a getter and setter over
 * static native calls. Strings come back as UTF-8 bytes and are decoded. Object values come back
 * as handles and are wrapped, and object arguments are sent as their handles, with null sent as 0.
 * The class is Closeable, and close, dispose and the finalizer all funnel into one guarded
 * teardown that destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeocodeParameters implements java.io.Closeable {
	/**
	 * Native pointer. It is 0 after disposal, and every accessor passes it to native code without
	 * checking.
	 */
	protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

	/**
	 * Ensures native destroy runs once when close, dispose and the finalizer overlap.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);


	/**
	 * Allocates a fresh native parameter set. The handle factory below also goes through this
	 * constructor.
	 */
	public CoreGeocodeParameters() {
        mHandle = nativeCreate();
	}
	
	static {
		ArcGISEnvironment.initialize();

	}
	
	/**
	 * The no-arg constructor allocates a native object, so the non-zero check frees it before the
	 * given handle replaces it; without that step every adoption would leave one native object
	 * behind. Handle 0 returns null without constructing anything.
	 */
	public static CoreGeocodeParameters createCoreGeocodeParametersFromHandle(long handle) {
		if (handle != 0) {
			CoreGeocodeParameters returnObject = new CoreGeocodeParameters();
			if (returnObject.mHandle != 0) {
				CoreGeocodeParameters.nativeDestroy(returnObject.mHandle);
			}
			returnObject.mHandle = handle;
			return returnObject;
		}
		return null;
	}
	
	private native static long nativeCreate();
	
	public static native void nativeDestroy(long handle);


	private native static long nativeGetCategories(long handle);
	private native static byte[] nativeGetCountryCode(long handle);
	private native static boolean nativeGetForStorage(long handle);
	private native static int nativeGetMaxResults(long handle);
	private native static double nativeGetMinScore(long handle);
	private native static byte[] nativeGetOutputLanguageCode(long handle);
	private native static long nativeGetOutputSpatialReference(long handle);
	private native static long nativeGetPreferredSearchLocation(long handle);
	private native static long nativeGetResultAttributeNames(long handle);
	private native static long nativeGetSearchArea(long handle);
	private native static void nativeSetCategories(long handle, long value);
	private native static void nativeSetCountryCode(long handle, String value);
	private native static void nativeSetForStorage(long handle, boolean value);
	private native static void nativeSetMaxResults(long handle, int value);
	private native static void nativeSetMinScore(long handle, double value);
	private native static void nativeSetOutputLanguageCode(long handle, String value);
	private native static void nativeSetOutputSpatialReference(long handle, long value);
	private native static void nativeSetPreferredSearchLocation(long handle, long value);
	private native static void nativeSetResultAttributeNames(long handle, long value);
	private native static void nativeSetSearchArea(long handle, long value);

	public CoreVector getCategories() {
		return CoreVector.createCoreVectorFromHandle(CoreGeocodeParameters.nativeGetCategories(this.getHandle()));
	}

	/**
	 * A null byte array from native gives a null String, not an empty one.
	 */
	public String getCountryCode() {
		String javaString = null;
		byte[] nativeString = CoreGeocodeParameters.nativeGetCountryCode(this.getHandle());
		if (nativeString != null) {
			javaString = new String(nativeString, java.nio.charset.StandardCharsets.UTF_8);
		}
		return javaString;
	}

	public boolean getForStorage() {
		return CoreGeocodeParameters.nativeGetForStorage(this.getHandle());
	}

	public long getHandle() {
		return mHandle;
	}

	public int getMaxResults() {
		return CoreGeocodeParameters.nativeGetMaxResults(this.getHandle());
	}

	public double getMinScore() {
		return CoreGeocodeParameters.nativeGetMinScore(this.getHandle());
	}

	public String getOutputLanguageCode() {
		String javaString = null;
		byte[] nativeString = CoreGeocodeParameters.nativeGetOutputLanguageCode(this.getHandle());
		if (nativeString != null) {
			javaString = new String(nativeString, java.nio.charset.StandardCharsets.UTF_8);
		}
		return javaString;
	}

	public CoreSpatialReference getOutputSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreGeocodeParameters.nativeGetOutputSpatialReference(this.getHandle()));
	}

	public CorePoint getPreferredSearchLocation() {
		return CorePoint.createCorePointFromHandle(CoreGeocodeParameters.nativeGetPreferredSearchLocation(this.getHandle()));
	}

	public CoreVector getResultAttributeNames() {
		return CoreVector.createCoreVectorFromHandle(CoreGeocodeParameters.nativeGetResultAttributeNames(this.getHandle()));
	}

	public CoreGeometry getSearchArea() {
		return CoreGeometry.createFromHandle(CoreGeocodeParameters.nativeGetSearchArea(this.getHandle()));
	}

	public void setCategories(CoreVector value) {
		// A null vector is sent as handle 0. The other object setters below do the same for null.
		CoreGeocodeParameters.nativeSetCategories(this.getHandle(), (value != null) ? value.getHandle() : 0);
	}

	public void setCountryCode(String value) {
		CoreGeocodeParameters.nativeSetCountryCode(this.getHandle(), value);
	}

	public void setForStorage(boolean value) {
		CoreGeocodeParameters.nativeSetForStorage(this.getHandle(),  value);
	}

	public void setMaxResults(int value) {
		CoreGeocodeParameters.nativeSetMaxResults(this.getHandle(),  value);
	}

	public void setMinScore(double value) {
		CoreGeocodeParameters.nativeSetMinScore(this.getHandle(),  value);
	}

	public void setOutputLanguageCode(String value) {
		CoreGeocodeParameters.nativeSetOutputLanguageCode(this.getHandle(), value);
	}

	public void setOutputSpatialReference(CoreSpatialReference value) {
		CoreGeocodeParameters.nativeSetOutputSpatialReference(this.getHandle(), value == null ? 0 : value.getHandle());
	}

	public void setPreferredSearchLocation(CorePoint value) {
		CoreGeocodeParameters.nativeSetPreferredSearchLocation(this.getHandle(), value == null ? 0 : value.getHandle());
	}

	public void setResultAttributeNames(CoreVector value) {
		CoreGeocodeParameters.nativeSetResultAttributeNames(this.getHandle(), (value != null) ? value.getHandle() : 0);
	}

	public void setSearchArea(CoreGeometry value) {
		CoreGeocodeParameters.nativeSetSearchArea(this.getHandle(), (value != null) ? value.getHandle() : 0);
	}


    /**
     * compareAndSet lets only the first caller through. Zeroing the handle makes later getters
     * pass 0 rather than the destroyed pointer.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                CoreGeocodeParameters.nativeDestroy(this.getHandle());
            }
            mHandle = 0;
        }
    }

	/**
	 * Lets the parameters be used in try-with-resources; it behaves the same as dispose.
	 */
	public void close() {
	    dispose();
    }

	public void dispose() {
        this.disposeInner();
    }

	/**
	 * Teardown for objects that were never closed. Errors are printed rather than propagated, and
	 * super.finalize always runs.
	 */
	public void finalize() throws Throwable {
        try {
			this.disposeInner();
        } catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreGeocodeParameters.\n" + ex.getMessage());
			ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

}
