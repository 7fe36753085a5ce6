package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreStretchParameters

/**
 * Defines the stretch parameters for a [BaseStretchRenderer].
 */
public sealed class StretchParameters(
  internal val coreStretchParameters: CoreStretchParameters
) {

  /**
   * The type of stretch.
   */
  internal val objectType: StretchParametersType
    get() = StretchParametersType.Factory.convertToPublic(coreStretchParameters.objectType)!!

  /**
   * Single entry point for turning a core stretch parameters object into its public wrapper.
   */
  internal object Factory : StretchParametersFactory()
}
