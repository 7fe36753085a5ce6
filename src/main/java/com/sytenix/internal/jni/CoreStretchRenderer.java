package com.sytenix.internal.jni;

/**
 * Raster renderer built from stretch parameters, band indices, a gamma flag and a color ramp.
 */
public class CoreStretchRenderer extends CoreBaseStretchRenderer {

      /** Creates CoreStretchRenderer instance from the provided handle. Return null if the provided handle is 0(NULL). */
      public static CoreStretchRenderer createCoreStretchRendererFromHandle(long handle) {
        if (handle != 0) {
          CoreStretchRenderer ret = new CoreStretchRenderer();
          if (ret.mHandle != 0) {
            // Releases through CoreRasterRenderer.nativeDestroy, not a method of this class.
            CoreRasterRenderer.nativeDestroy(ret.mHandle);
           }
          // The wrapper now owns handle.
          ret.mHandle = handle;
          return ret;
        } else {
          return null;
        }
      }

      /**
       * Constructor.
       */
      private CoreStretchRenderer() {}

    /**
     * Initializes this new instance of the CoreStretchRenderer class with StretchParameters.
     * @param stretchParams The stretch parameters.
     * @param displayBandIndices Vector containing the indices of the bands to be used for display.
     * @param useGamma Indicates whether to use gamma.
     * @param colorRamp The color ramp.
     */
    public CoreStretchRenderer(final CoreStretchParameters stretchParams, final CoreVector displayBandIndices, final boolean useGamma, final CoreColorRamp colorRamp) {
        // A null parameters object, index vector or color ramp is sent as handle 0. useGamma is
        // passed unchanged.
        mHandle = nativeCreateWithStretchParameters(stretchParams != null ? stretchParams.getHandle() : 0, displayBandIndices != null ? displayBandIndices.getHandle() : 0, useGamma, colorRamp != null ? colorRamp.getHandle() : 0);
    }

    private static native long nativeCreateWithStretchParameters(long stretchParams, long displayBandIndices, boolean useGamma, long colorRamp);
}
