/*
 * Read-only wrapper over a native geocode result, exposing its score, label, attributes and
 * several locations. Each value is fetched by a static native call and then wrapped or decoded on
 * the Java side. Unlike the parameters class, its public constructor allocates nothing, so a
 * native object arrives only through the handle factory. Close, dispose and the finalizer all
 * reach one guarded destroy.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeocodeResult implements java.io.Closeable {
	protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);


	
 	/**
 	 * Leaves mHandle at 0, so a wrapper built directly has no native object and its getters pass 0
 	 * to native code.
 	 */
 	public CoreGeocodeResult() {
	}
	
	static {
		ArcGISEnvironment.initialize();

	}
	
	/**
	 * Handle 0 gives null. Because the constructor allocates nothing, the destroy branch does not
	 * fire and the handle is adopted as it is.
	 */
	public static CoreGeocodeResult createCoreGeocodeResultFromHandle(long handle) {
		if (handle != 0) {
			CoreGeocodeResult returnObject = new CoreGeocodeResult();
			if (returnObject.mHandle != 0) {
				CoreGeocodeResult.nativeDestroy(returnObject.mHandle);
			}
			returnObject.mHandle = handle;
			return returnObject;
		}
		return null;
	}
	
	public static native void nativeDestroy(long handle);
	private native static long nativeGetAttributes(long handle);
	private native static long nativeGetDisplayLocation(long handle);
	private native static long nativeGetExtent(long handle);
	private native static long nativeGetInputLocation(long handle);
	private native static byte[] nativeGetLabel(long handle);
	private native static long nativeGetRouteLocation(long handle);
	private native static double nativeGetScore(long handle);

	public CoreDictionary getAttributes() {
		return CoreDictionary.createCoreDictionaryFromHandle(CoreGeocodeResult.nativeGetAttributes(this.getHandle()));
	}

	public CorePoint getDisplayLocation() {
		return CorePoint.createCorePointFromHandle(CoreGeocodeResult.nativeGetDisplayLocation(this.getHandle()));
	}

	public CoreEnvelope getExtent() {
		return CoreEnvelope.createCoreEnvelopeFromHandle(CoreGeocodeResult.nativeGetExtent(this.getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	public CorePoint getInputLocation() {
		return CorePoint.createCorePointFromHandle(CoreGeocodeResult.nativeGetInputLocation(this.getHandle()));
	}

	/**
	 * Null native bytes give a null label, not an empty one.
	 */
	public String getLabel() {
		String javaString = null;
		byte[] nativeString = CoreGeocodeResult.nativeGetLabel(this.getHandle());
		if (nativeString != null) {
			javaString = new String(nativeString, java.nio.charset.StandardCharsets.UTF_8);
		}
		return javaString;
	}

	public CorePoint getRouteLocation() {
		return CorePoint.createCorePointFromHandle(CoreGeocodeResult.nativeGetRouteLocation(this.getHandle()));
	}

	public double getScore() {
		return CoreGeocodeResult.nativeGetScore(this.getHandle());
	}


    /**
     * Only the first caller destroys the native object; the handle is then zeroed.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                CoreGeocodeResult.nativeDestroy(this.getHandle());
            }
            mHandle = 0;
        }
    }

	public void close() {
	    dispose();
    }

	public void dispose() {
        this.disposeInner();
    }

	/**
	 * Errors during finalization are printed rather than propagated, and super.finalize always
	 * runs.
	 */
	public void finalize() throws Throwable {
        try {
			this.disposeInner();
        } catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreGeocodeResult.\n" + ex.getMessage());
			ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

}
