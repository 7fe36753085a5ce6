package com.sytenix.internal.jni;

/**
 * Adds no state or disposal of its own, so the native object is released entirely by the inherited
 * dispose path.
 */
public class CoreBlendRenderer extends CoreHillshadeRenderer {
  /**
   * Initializes a new instance of CoreBlendRenderer
   *
   * @param raster Raster used to generate a hillshade effect
   * @param noDataValues NoData values to pass into the renderer
   * @param gammas Gamma adjustment values to apply to each band of the raster
   * @param sourceMinValues Minimum value(s) of the source raster
   * @param sourceMaxValues Maximum value(s) of the source raster
   * @param outputMinValues Minimum value(s) that all the bands will be stretched to
   * @param outputMaxValues Maximum value(s) that all the bands will be stretched to
   * @param colorRamp The color ramp to apply to the hillshade output
   * @param azimuthAltitude Azimuth angle for computing hillshade in degrees
   * @param azimuthDirection Altitude angle for computing hillshade in degrees
   * @param zFactor The number of x- and y-units in one z-unit
   * @param slopeType Type used to compute the hillshade slope
   * @param minSlope Minimum slope, used as a constraint
   * @param maxSlope Maximum slope, used as a constraint
   * @param resultResolution The maximum resolution of the result
   */
  public CoreBlendRenderer(CoreRaster raster, CoreVector noDataValues, CoreVector gammas, CoreVector sourceMinValues, CoreVector sourceMaxValues, CoreVector outputMinValues, CoreVector outputMaxValues, CoreColorRamp colorRamp, double azimuthAltitude, double azimuthDirection, double zFactor, CoreSlopeType slopeType, double minSlope, double maxSlope, int resultResolution) {
      // Each null object argument becomes handle 0. slopeType must not be null because getValue is
      // called on it. The doubles and resultResolution are passed through with no range checks
      // here.
      mHandle = nativeCreateWithParameters(raster != null ? raster.getHandle() : 0, noDataValues != null ? noDataValues.getHandle() : 0, gammas != null ? gammas.getHandle() : 0, sourceMinValues != null ? sourceMinValues.getHandle() : 0, sourceMaxValues != null ? sourceMaxValues.getHandle() : 0, outputMinValues != null ? outputMinValues.getHandle() : 0, outputMaxValues != null ? outputMaxValues.getHandle() : 0, colorRamp != null ? colorRamp.getHandle() : 0, azimuthAltitude, azimuthDirection, zFactor, slopeType.getValue(), minSlope, maxSlope, resultResolution);
  }

  /**
   * Constructs an instance of CoreBlendRenderer from native handle
   */
  public static CoreBlendRenderer createCoreBlendRendererFromHandle(long handle) {
    if (handle != 0) {
      CoreBlendRenderer self = new CoreBlendRenderer();
      long oldHandle = self.mHandle;
      if (oldHandle != 0) {
        // Released via CoreRasterRenderer.nativeDestroy; this class declares no destroy of its
        // own.
        CoreRasterRenderer.nativeDestroy(oldHandle);
      }
      self.mHandle = handle;
      return self;
    }

    return null;
  }

  /**
   * Gets the color ramp applied to the hillshade output.
   */
  public CoreColorRamp getColorRamp() {
    long resultHandle = nativeGetColorRamp(getHandle());
    return CoreColorRamp.createCoreColorRampFromHandle(resultHandle);
  }

  /**
   * Gets the elevation raster of the renderer.
   */
  public CoreRaster getElevationRaster() {
    long resultHandle = nativeGetElevationRaster(getHandle());
    // Built with CoreRaster.createFromHandle, not a createCoreRasterFromHandle-style factory like
    // the color ramp getter.
    return CoreRaster.createFromHandle(resultHandle);
  }

  /**
   * Gets Gamma adjustment values to apply to each band of the raster.
   */
  public CoreArray getGammas() {
    // The per-band values come back as CoreArray, not the CoreVector type the constructor accepts.
    // A round trip therefore needs a conversion.
    long resultHandle = nativeGetGammas(getHandle());
    return CoreArray.createFromHandle(resultHandle);
  }

  /**
   * Gets NoData values to pass into the renderer.
   */
  public CoreArray getNoDataValues() {
    long resultHandle = nativeGetNoDataValues(getHandle());
    return CoreArray.createFromHandle(resultHandle);
  }

  /**
   * Gets Maximum value(s) that all the bands will be stretched to.
   */
  public CoreArray getOutputMaxValues() {
    long resultHandle = nativeGetOutputMaxValues(getHandle());
    return CoreArray.createFromHandle(resultHandle);
  }

  /**
   * Gets Minimum value(s) that all the bands will be stretched to.
   */
  public CoreArray getOutputMinValues() {
    long resultHandle = nativeGetOutputMinValues(getHandle());
    return CoreArray.createFromHandle(resultHandle);
  }

  /**
   * Gets Maximum value(s) of the source raster.
   */
  public CoreArray getSourceMaxValues() {
    long resultHandle = nativeGetSourceMaxValues(getHandle());
    return CoreArray.createFromHandle(resultHandle);
  }

  /**
   * Gets Minimum value(s) of the source raster.
   */
  public CoreArray getSourceMinValues() {
    long resultHandle = nativeGetSourceMinValues(getHandle());
    return CoreArray.createFromHandle(resultHandle);
  }

  /**
   * Leaves mHandle at 0; only createCoreBlendRendererFromHandle uses it, and it sets the handle
   * afterwards.
   */
  private CoreBlendRenderer() { }

  private static native long nativeCreateWithParameters(long raster, long noDataValues, long gammas, long sourceMinValues, long sourceMaxValues, long outputMinValues, long outputMaxValues, long colorRamp, double azimuthAltitude, double azimuthDirection, double zFactor, int slopeType, double minSlope, double maxSlope, int resultResolution);

  private static native long nativeGetColorRamp(long blendRenderer);

  private static native long nativeGetElevationRaster(long blendRenderer);

  private static native long nativeGetGammas(long blendRenderer);

  private static native long nativeGetNoDataValues(long blendRenderer);

  private static native long nativeGetOutputMaxValues(long blendRenderer);

  private static native long nativeGetOutputMinValues(long blendRenderer);

  private static native long nativeGetSourceMaxValues(long blendRenderer);

  private static native long nativeGetSourceMinValues(long blendRenderer);

}
