package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An HorizontalVerticalTransformationStep is a single step in a horizontal-vertical transformation.
 */
public class CoreHorizontalVerticalTransformationStep implements Closeable {
	static {
		// Runs once when the class initializes, before any native method of this class can be
		// reached.
		ArcGISEnvironment.initialize();
	}
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Guards nativeDestroy so it runs at most once, even when dispose and the finalizer race or
     * dispose is called twice.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * The no-arg constructor creates no native object, so mHandle is still 0 here and the destroy
	 * branch does not run. The wrapper then owns the handle; 0 gives null.
	 */
	public static CoreHorizontalVerticalTransformationStep createCoreHorizontalVerticalTransformationStepFromHandle(long handle) {
		if (handle != 0l) {
		    CoreHorizontalVerticalTransformationStep result = new CoreHorizontalVerticalTransformationStep();
		    if (result.mHandle != 0l)
		        nativeDestroy(result.mHandle);
		    result.mHandle = handle;
		    return result;
		}
		return null;
	}

	public CoreHorizontalVerticalTransformationStep() {
		
	}


	/**
	 * Creates a TransformationStep from a well-known ID (wkid).
	 */
	public CoreHorizontalVerticalTransformationStep(int wkid) {
		mHandle = nativeCreateWithWKID(wkid);
	}

	/**
	 * Creates a TransformationStep from a text string.
	 */
	public CoreHorizontalVerticalTransformationStep(String wkText) {
		// The text goes to native as a Java String, while getWKText reads it back as UTF-8 bytes.
		mHandle = nativeCreateWithWKText(wkText);
	}

	public long getHandle() {
		return mHandle;
	}

	private void disposeInner() {
		if(mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0l)
				nativeDestroy(getHandle());
			// After disposal the handle is 0, and later calls pass 0 to native methods.
			mHandle = 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Returns whether this HorizontalVerticalTransformationStep is equal to the specified one.
	 */
	public boolean equals(CoreHorizontalVerticalTransformationStep other) {
		// Overloads rather than overrides Object.equals, so equals(Object) and hash-based
		// collections still use identity. A null other is passed as 0.
		return nativeEquals(getHandle(), (other != null ? other.getHandle() : 0));
	}

	/**
	 * Disposes only if close or dispose has not already done so. Exceptions are logged to standard
	 * error, and super.finalize always runs.
	 */
	@Override
	public void finalize() throws Throwable {
		try {
            disposeInner();
        } catch (Exception nativeException) {
            System.err.println("Error - exception thrown in finalizer of CoreHorizontalVerticalTransformationStep.\n" + nativeException.getMessage());
            nativeException.printStackTrace();
        } finally {
            super.finalize();
        }
	}

	public long getHash() {
		return nativeGetHash(getHandle());
	}

	/**
	 * Returns the inverse TransformationStep.
	 */
	public CoreHorizontalVerticalTransformationStep getInverse() {
		// The returned wrapper owns the handle it receives and destroys it on dispose; null if
		// native returns 0.
		return CoreHorizontalVerticalTransformationStep.createCoreHorizontalVerticalTransformationStepFromHandle(nativeGetInverse(getHandle()));
	}

	/**
	 * Returns whether this step is inverse to the registered transformation formula.
	 */
	public boolean getIsInverse() {
		return nativeGetIsInverse(getHandle());
	}

	/**
	 * Returns whether this transformation step requires files to be loaded into the projection engine.
	 */
	public boolean getIsMissingProjectionEngineFiles() {
		return nativeGetIsMissingProjectionEngineFiles(getHandle());
	}

	/**
	 * Returns the projection engine file names used to execute this transform.
	 */
	public CoreArray getProjectionEngineFilenames() {
		return CoreArray.createFromHandle(nativeGetProjectionEngineFilenames(getHandle()));
	}

	/**
	 * Returns a well-known identifier (wkid) of the datum transformation.
	 */
	public int getWKID() {
		return nativeGetWKID(getHandle());
	}

	/**
	 * A text string which specifies the datum transformation.
	 */
	public String getWKText() {
		String result;
		byte[] resultBytes = nativeGetWKText(getHandle());
		// A null byte array gives null, not an empty string.
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	private static native long nativeCreateWithWKID(int wkid);
	private static native long nativeCreateWithWKText(String wkText);
	public static native void nativeDestroy(long handle);
    private static native boolean nativeEquals(long handle, long other);
	private static native long nativeGetHash(long handle);
    private static native long nativeGetInverse(long handle);
    private static native boolean nativeGetIsInverse(long handle);
    private static native boolean nativeGetIsMissingProjectionEngineFiles(long handle);
    private static native long nativeGetProjectionEngineFilenames(long handle);
    private static native int nativeGetWKID(long handle);
    private static native byte[] nativeGetWKText(long handle);

}
