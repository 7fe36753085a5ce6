package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreStandardDeviationStretchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Stretch parameters by standard deviation. With this stretch parameter, users can stretch raster data by
 * specifying the number of standard deviations used. And the output is linearly stretched in between.
 * Use the [StandardDeviationStretchParameters] constructor to specify a number of standard deviations.
 */
public class StandardDeviationStretchParameters internal constructor(
  internal val coreStandardDeviationStretchParameters: CoreStandardDeviationStretchParameters
) : StretchParameters(coreStandardDeviationStretchParameters) {

  /**
   * Instantiates stretch parameters by standard deviation with a number of standard deviations
   * specified by [factor].
   */
  public constructor(factor: Double) : this(CoreStandardDeviationStretchParameters(factor))

  /**
   * The number of standard deviations used to truncate the raster cell values.
   */
  public val factor: Double
    get() = coreStandardDeviationStretchParameters.factor

  /**
   * Factory wraps an existing core object. factor is not stored here and is read from the core
   * object on every access.
   */
  internal object Factory : WrappingFactory<CoreStandardDeviationStretchParameters, StandardDeviationStretchParameters>(::StandardDeviationStretchParameters)
}
