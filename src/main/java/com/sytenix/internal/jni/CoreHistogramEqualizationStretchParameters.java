/*
 * Wraps a native histogram equalization stretch parameters object, either created fresh by
 * nativeCreate or adopted from an existing handle by the factory.
 */
package com.sytenix.internal.jni;

/**
 * Stretch parameters for a histogram equalization stretch.
 */
public class CoreHistogramEqualizationStretchParameters extends CoreStretchParameters {
	public static CoreHistogramEqualizationStretchParameters createCoreHistogramEqualizationStretchParametersFromHandle(long handle) {
		if (handle != 0l) {
		    CoreHistogramEqualizationStretchParameters result = new CoreHistogramEqualizationStretchParameters();
		    // The public constructor already made a native object, so it is destroyed before the
		    // adopted handle replaces it.
		    if (result.mHandle != 0l)
		        CoreStretchParameters.nativeDestroy(result.mHandle);
		    result.mHandle = handle;
		    return result;
		}
		return null;
	}

	public CoreHistogramEqualizationStretchParameters() {
		mHandle = nativeCreate();
	}

	private static native long nativeCreate();

}
