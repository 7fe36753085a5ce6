package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CorePercentClipStretchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Stretch parameters by percent clip. With this stretch parameter, users can stretch raster data by
 * excluding the outliers from both minimum and maximum directions. And the output is linearly stretched
 * in between. Use the [PercentClipStretchParameters] constructor to specify a range of minimum and maximum percentages.
 */
public class PercentClipStretchParameters internal constructor(
  internal val corePercentClipStretchParameters: CorePercentClipStretchParameters
) : StretchParameters(corePercentClipStretchParameters) {

  /**
   * Instantiates stretch parameters by percent clip with a specified range of [min] and [max] percentages.
   */
  public constructor(min: Double, max: Double) : this(CorePercentClipStretchParameters(min, max))

  /**
   * The maximum percentage at which raster cell values will be truncated.
   */
  public val max: Double
    get() = corePercentClipStretchParameters.max

  /**
   * The minimum percentage at which raster cell values will be truncated.
   */
  public val min: Double
    get() = corePercentClipStretchParameters.min

  /**
   * Factory wraps an existing core object through the internal constructor. min and max are not
   * stored here and are read from the core object on every access.
   */
  internal object Factory : WrappingFactory<CorePercentClipStretchParameters, PercentClipStretchParameters>(::PercentClipStretchParameters)
}
