package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreStretchRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A stretch renderer highlights different features of an image by altering its symbology, based on
 * the distribution of pixel values.
 *
 */
public class StretchRenderer(internal val coreStretchRenderer: CoreStretchRenderer) :
  BaseStretchRenderer(coreStretchRenderer) {

  /**
   * Creates a stretch renderer, using the stretch parameters, gammas, estimate statistics flag and
   * color ramp provided.
   */
  public constructor(
    parameters: StretchParameters?,
    gammas: Iterable<Double>,
    estimateStatistics: Boolean,
    colorRamp: ColorRamp?,
  ) : this(
    CoreStretchRenderer(
      parameters?.coreStretchParameters,
      gammas.createCoreVector(CoreElementType.FLOAT64),
      estimateStatistics,
      colorRamp?.coreColorRamp
    )
  ) {
    // Keeps the caller's wrapper, so later reads return this same instance instead of wrapping the
    // core parameters again. Null parameters store null.
    this._stretchParameters = parameters
  }

  internal object Factory : WrappingFactory<CoreStretchRenderer, StretchRenderer>(::StretchRenderer)
}
