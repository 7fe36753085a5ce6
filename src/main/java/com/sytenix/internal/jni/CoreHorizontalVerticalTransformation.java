package com.sytenix.internal.jni;

/**
 * A datum transformation made of one or more HorizontalVerticalTransformationStep objects.
 */
public class CoreHorizontalVerticalTransformation extends CoreDatumTransformation {
	public static CoreHorizontalVerticalTransformation createCoreHorizontalVerticalTransformationFromHandle(long handle) {
		if (handle != 0l) {
		    CoreHorizontalVerticalTransformation result = new CoreHorizontalVerticalTransformation();
		    if (result.mHandle != 0l)
		        CoreDatumTransformation.nativeDestroy(result.mHandle);
		    result.mHandle = handle;
		    return result;
		}
		return null;
	}

	/**
	 * Private, so instances without a native create come only from the handle factory.
	 */
	private CoreHorizontalVerticalTransformation() {

	}

	/**
	 * Constructs a HorizontalVerticalTransformation object from the specified steps.
	 */
	public CoreHorizontalVerticalTransformation(CoreArray steps) {
		// A null array is passed as handle 0.
		mHandle = nativeCreateWithSteps(steps != null ? steps.getHandle() : 0);
	}

	/**
	 * Constructs a HorizontalVerticalTransformation object from a single step.
	 */
	public CoreHorizontalVerticalTransformation(CoreHorizontalVerticalTransformationStep step) {
		// A null step is passed as handle 0.
		mHandle = nativeCreateWithStep(step != null ? step.getHandle() : 0);
	}

	/**
	 * Returns the steps in this transformation.
	 */
	public CoreArray getSteps() {
		// Wraps the native steps in a new CoreArray on each call.
		return CoreArray.createFromHandle(nativeGetSteps(getHandle()));
	}

	private static native long nativeCreateWithSteps(long steps);
	private static native long nativeCreateWithStep(long step);
	private static native long nativeGetSteps(long handle);
}
