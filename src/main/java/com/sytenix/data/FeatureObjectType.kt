package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureObjectType
import unnamed.ErrorReporter

/**
 * Defines the type of the feature.
 */
public sealed class FeatureObjectType(internal val coreFeatureObjectType: CoreFeatureObjectType) {

  /**
   * Feature of unknown type.
   */
  public object Unknown : FeatureObjectType(CoreFeatureObjectType.UNKNOWN)

  /**
   * Feature of ArcGIS type.
   */
  public object ArcGISFeature : FeatureObjectType(CoreFeatureObjectType.ARCGISFEATURE)

  /**
   * Feature of base type
   */
  public object Feature : FeatureObjectType(CoreFeatureObjectType.FEATURE)

  /**
   * Maps core enum values to the singleton objects so callers can compare with ==.
   */
  public object Factory {
    /**
     * Returns a [FeatureObjectType] object converted from the given internal [CoreFeatureObjectType].
     *
     * @param coreFeatureObjectType to convert to a public [FeatureObjectType]
     * @return a [FeatureObjectType] from a given [CoreFeatureObjectType]
     */
    public fun convertToPublic(coreFeatureObjectType: CoreFeatureObjectType): FeatureObjectType? =
      when (coreFeatureObjectType) {
        // entry for unknown object type
        CoreFeatureObjectType.UNKNOWN -> Unknown
        // entry for ArcGIS feature object type
        CoreFeatureObjectType.ARCGISFEATURE -> ArcGISFeature
        //  entry for base feature object type
        CoreFeatureObjectType.FEATURE -> Feature
        else -> {
          // A core value with no public counterpart is reported, not thrown, and the result is
          // null. Callers must handle null even for a non-null input.
          ErrorReporter.report("Could not convert internal CoreFeatureObjectType enum value to public type.")
          null
        }
      }
  }
}
