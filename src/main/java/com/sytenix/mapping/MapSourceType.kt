package com.sytenix.mapping

import com.sytenix.internal.jni.CoreMapSourceType
import unnamed.ErrorReporter

/**
 * Represents the type of map source.
 */
public sealed class MapSourceType(internal val coreMapSourceType: CoreMapSourceType) {

  /**
   * Represents a Web map.
   */
  public object Webmap : MapSourceType(CoreMapSourceType.WEBMAP)

  /**
   * Represents a mobile map package.
   */
  public object MobileMapPackage : MapSourceType(CoreMapSourceType.MOBILEMAPPACKAGE)

  public object Factory {

    /**
     * Converts an [CoreMapSourceType] to a [MapSourceType]
     */
    public fun convertToPublic(
      coreMapSourceType: CoreMapSourceType
    ): MapSourceType {
      // Only WEBMAP and MOBILEMAPPACKAGE are mapped. Any other core value reaches
      // ErrorReporter.fail instead of a default.
      return when (coreMapSourceType) {
        CoreMapSourceType.WEBMAP -> Webmap
        CoreMapSourceType.MOBILEMAPPACKAGE -> MobileMapPackage
        else -> {
          ErrorReporter.fail(
            "Could not convert internal CoreMapSourceType enum value to public type."
          )
        }
      }
    }

  }

}
