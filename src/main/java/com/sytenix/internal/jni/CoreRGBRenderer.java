/*
 * Wraps a native RGB raster renderer built from stretch parameters, band indexes, gamma values and
 * a dynamic-range flag, optionally with pansharpening from a panchromatic raster and weights.
 * Constructors send each wrapper argument as its native handle, or 0 when it is null. Getters wrap
 * the returned handles or enum codes back into Java types.
 */
package com.sytenix.internal.jni;

public class CoreRGBRenderer extends CoreBaseStretchRenderer {
    /**
     * pansharpenType has getValue called on it without a null check, so it must be non-null; the
     * other object arguments may be null and are sent as 0.
     */
    public CoreRGBRenderer(CoreStretchParameters stretchParameters, CoreVector bandIndexes, CoreVector gammaVector, boolean dra, CorePansharpenType pansharpenType, CoreRaster panchromaticRaster, CoreVector panchromaticWeightsVector) {
        mHandle = nativeCreateWithStretchParametersAndPansharpenType((stretchParameters != null ? stretchParameters.getHandle() : 0), (bandIndexes != null ? bandIndexes.getHandle() : 0), (gammaVector != null ? gammaVector.getHandle() : 0), dra, pansharpenType.getValue(), (panchromaticRaster != null ? panchromaticRaster.getHandle() : 0), (panchromaticWeightsVector != null ? panchromaticWeightsVector.getHandle() : 0));
    }

    /** INTERNAL USE ONLY: Method to create corresponding wrapper type from native handle.
     * @param handle the handle of the instance.
     * @return native wrapper object connected to the instance
     */
    public static CoreRGBRenderer createCoreRGBRendererFromHandle(long handle) {
        // 0 gives null; the private constructor allocates nothing itself, so the destroy call runs
        // only if the superclass constructor left a handle behind.
        if (handle == 0)
            return null;
        CoreRGBRenderer object = new CoreRGBRenderer();
        if (object.mHandle != 0)
            CoreRasterRenderer.nativeDestroy(object.mHandle);
        object.mHandle = handle;
        return object;
    }

    public CoreArray getBandIndexes() {
        return CoreArray.createFromHandle(nativeGetBandIndexes(getHandle()));
    }

    public CoreRaster getPanchromaticRaster() {
        return CoreRaster.createFromHandle(nativeGetPanchromaticRaster(getHandle()));
    }

    /**
     * The native int code is mapped back through CorePansharpenType.fromValue.
     */
    public CorePansharpenType getPansharpenType() { return CorePansharpenType.fromValue(nativeGetPansharpenType(getHandle())); }

    public CoreArray getWeights() {
        return CoreArray.createFromHandle(nativeGetWeights(getHandle()));
    }

    /**
     * Variant without pansharpening; each of the three object arguments may be null and is sent as
     * 0.
     */
    public CoreRGBRenderer(CoreStretchParameters stretchParameters, CoreVector bandIndexes, CoreVector gammaVector, boolean dra) {
        mHandle = nativeCreateWithStretchParameters((stretchParameters != null ? stretchParameters.getHandle() : 0), (bandIndexes != null ? bandIndexes.getHandle() : 0), (gammaVector != null ? gammaVector.getHandle() : 0), dra);
    }

    private CoreRGBRenderer() {
    }

    private static native long nativeCreateWithStretchParameters(long stretchParameters, long bandIndexes, long gammaVector, boolean dra);
    private static native long nativeCreateWithStretchParametersAndPansharpenType(long stretchParameters, long bandIndexes, long gammaVector, boolean dra, int pansharpenType, long panchromaticRaster, long panchromaticWeightsVector);
    private static native long nativeGetBandIndexes(long handle);
    private static native long nativeGetPanchromaticRaster(long handle);
    private static native int nativeGetPansharpenType(long handle);
    private static native long nativeGetWeights(long handle);
}
