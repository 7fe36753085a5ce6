/*
 * Maps core feature change kinds to public singleton objects, reporting and returning null for any
 * core value without a match.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureChangeType
import unnamed.ErrorReporter

/**
 * Represents the type of change.
 */
public sealed class FeatureChangeType(internal val coreFeatureChangeType: CoreFeatureChangeType) {
  /**
   * Attributes have changed.
   */
  public object Attributes : FeatureChangeType(CoreFeatureChangeType.ATTRIBUTES)

  /**
   * Attributes and geometry have changed.
   */
  public object AttributesAndGeometry : FeatureChangeType(CoreFeatureChangeType.ATTRIBUTESANDGEOMETRY)

  /**
   * Geometry has changed.
   */
  public object Geometry : FeatureChangeType(CoreFeatureChangeType.GEOMETRY)

  internal object Factory {
    /**
     * Each call is a plain lookup, and the three core values map one-to-one onto the objects
     * above.
     */
    fun convertToPublic(
      coreFeatureChangeType: CoreFeatureChangeType
    ): FeatureChangeType? {
      return when (coreFeatureChangeType) {
        CoreFeatureChangeType.ATTRIBUTES -> Attributes
        CoreFeatureChangeType.ATTRIBUTESANDGEOMETRY -> AttributesAndGeometry
        CoreFeatureChangeType.GEOMETRY -> Geometry
        else -> {
          // An unmatched value is reported rather than thrown, so callers such as Feature's change
          // flow receive null instead.
          ErrorReporter.report("Could not convert internal CoreFeatureChangeType enum value to public type.")
          null
        }
      }
    }
  }
}
