/*
 * Wraps native percent-clip stretch parameters, whose min and max are fixed at creation and read
 * back from native code; handle storage and disposal come from CoreStretchParameters.
 */
package com.sytenix.internal.jni;

public class CorePercentClipStretchParameters extends CoreStretchParameters {

    public CorePercentClipStretchParameters(double min, double max) {
        // Both bounds are passed to native creation unchanged.
        mHandle = nativeCreateWithMinAndMax(min, max);
    }

    public static CorePercentClipStretchParameters createCorePercentClipStretchParametersFromHandle(
            long handle) {
        CorePercentClipStretchParameters returnCore = null;
        if (0 != handle) {
            // The private constructor assigns no handle. Any handle present is destroyed through
            // the base class before the given handle is adopted; a handle of 0 yields null.
            returnCore = new CorePercentClipStretchParameters();
            if (0 != returnCore.mHandle) {
                CoreStretchParameters.nativeDestroy(returnCore.mHandle);
            }
            returnCore.mHandle = handle;
        }
        return returnCore;
    }

    public double getMax() {
        return CorePercentClipStretchParameters.nativeGetMax(getHandle());
    }

    public double getMin() {
        return CorePercentClipStretchParameters.nativeGetMin(getHandle());
    }

    private native static double nativeGetMax(long arcGISPercentClipStretchParametersHandle);

    private native static double nativeGetMin(long arcGISPercentClipStretchParametersHandle);

    private native static long nativeCreateWithMinAndMax(double min, double max);

    private CorePercentClipStretchParameters() {
    }

}
