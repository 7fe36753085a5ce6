package com.sytenix.internal.jni;

/**
 * Instances come only from native handles through the factory below, because the constructor is
 * private.
 */
public class CoreFeatureEditResult extends CoreEditResult  {

	private CoreFeatureEditResult() {
	}

	// Wraps an existing native handle; returns null for a zero handle.
	public static CoreFeatureEditResult createCoreFeatureEditResultFromHandle(long handle) {
		CoreFeatureEditResult result = null;
		if (handle != 0) {
			// Creates the wrapper instance using the private constructor.  This will now own
			// the native object.
			long handlePrev;
			result = new CoreFeatureEditResult();
			// If the newly constructed instance also has a handle, destroy it.
			if (0 != (handlePrev = result.mHandle)) {
				result.mHandle = 0;
				CoreEditResult.nativeDestroy(handlePrev);
			}

			result.mHandle = handle;
		}
		return result;
	}


	private static native long nativeGetAttachmentResults(long handle);


	public CoreArray getAttachmentResults() {
		// Each call wraps the native attachment results in a new CoreArray.
		return CoreArray.createFromHandle(nativeGetAttachmentResults(getHandle()));
	}
}
