package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRGBRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.raster.Raster

/**
 * Maps RGB bands of raster data to RGB colors.
 */
public class RgbRenderer internal constructor(
  internal val coreRgbRenderer: CoreRGBRenderer
) : BaseStretchRenderer(coreRgbRenderer) {

  /**
   * Caches the Raster wrapper, whether passed in or built on first read, so repeated reads return
   * the same instance instead of wrapping the core raster again.
   */
  private var _panchromaticRaster: Raster? = null

  /**
   * Instantiates an RgbRenderer specifying the following rendering properties:
   *
   * @param stretchParameters The stretch parameters.
   * @param bandIndexes The band index values to be used for rendering.
   * @param gammas The gamma values to be used for rendering.
   * @param estimateStatistics Specifies whether statistics should be estimated.
   * @param pansharpenType The pansharpening type.
   * @param panchromaticRaster The panchromatic raster.
   * @param weights The weights for Gram-Schmidt pansharpening.
   */
  public constructor(
    stretchParameters: StretchParameters?,
    bandIndexes: Iterable<Int>,
    gammas: Iterable<Double>,
    estimateStatistics: Boolean,
    pansharpenType: PansharpenType,
    panchromaticRaster: Raster?,
    weights: Iterable<Double>
  ) : this(
    CoreRGBRenderer(
      stretchParameters?.coreStretchParameters,
      bandIndexes.createCoreVector(CoreElementType.INT32),
      gammas.createCoreVector(CoreElementType.FLOAT64),
      estimateStatistics,
      pansharpenType.corePansharpenType,
      panchromaticRaster?.coreRaster,
      weights.createCoreVector(CoreElementType.FLOAT64)
    )
  ) {
    // These run after the core object is built. They keep the caller's own StretchParameters and
    // Raster objects rather than wrappers created later from the core.
    _stretchParameters = stretchParameters
    _panchromaticRaster = panchromaticRaster
  }

  /**
   * Instantiates an RgbRenderer without pansharpening specifying the following rendering properties:
   *
   * @param stretchParameters The stretch parameters.
   * @param bandIndexes The band index value to be used for rendering.
   * @param gammas The gamma values to be used for rendering.
   * @param estimateStatistics Specifies whether statistics should be estimated.
   */
  public constructor(
    stretchParameters: StretchParameters?,
    bandIndexes: Iterable<Int>,
    gammas: Iterable<Double>,
    estimateStatistics: Boolean
  ) : this(
    CoreRGBRenderer(
      stretchParameters?.coreStretchParameters,
      bandIndexes.createCoreVector(CoreElementType.INT32),
      gammas.createCoreVector(CoreElementType.FLOAT64),
      estimateStatistics
    )
  ) {
    // No panchromatic raster is given here, so _panchromaticRaster stays null and its getter falls
    // back to the core object.
    _stretchParameters = stretchParameters
  }

  /**
   * The band index values to be used for rendering.
   */
  public val bandIndexes: List<Int>
    get() = coreRgbRenderer.bandIndexes.convertToPublic()

  /**
   * The panchromatic raster dataset used for Gram-Schmidt pansharpening.
   */
  public val panchromaticRaster: Raster?
    get() {
      // A null cache is never marked as checked, so a renderer without a panchromatic raster
      // queries the core on every read. Only a non-null result is kept.
      if (_panchromaticRaster == null) {
        _panchromaticRaster = Raster.Factory.convertToPublic(coreRgbRenderer.panchromaticRaster)
        return _panchromaticRaster
      }
      return _panchromaticRaster
    }

  /**
   * The pansharpening type.
   */
  public val pansharpenType: PansharpenType
    get() = PansharpenType.Factory.convertToPublic(coreRgbRenderer.pansharpenType)!!

  /**
   * The weights for Gram-Schmidt pansharpening.
   */
  public val weights: List<Double>
    get() = coreRgbRenderer.weights.convertToPublic()

  /**
   * Instances built here skip both public constructors, so _panchromaticRaster starts null and is
   * filled lazily from the core object.
   */
  internal object Factory : WrappingFactory<CoreRGBRenderer, RgbRenderer>(::RgbRenderer)
}
