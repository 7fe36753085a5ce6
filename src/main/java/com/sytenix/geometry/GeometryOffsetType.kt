package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryOffsetType
import unnamed.ErrorReporter

/**
 * GeometryOffsetType describes the types of joints between the segments of offset geometries.
 */
public sealed class GeometryOffsetType private constructor(
  internal val coreGeometryOffsetType: CoreGeometryOffsetType
) {
  /**
   * Mitered offset type for joints between segments.
   */
  public object Mitered : GeometryOffsetType(CoreGeometryOffsetType.MITERED)

  /**
   * Bevelled offset type for joints between segments.
   */
  public object Bevelled : GeometryOffsetType(CoreGeometryOffsetType.BEVELLED)

  /**
   * Rounded offset type for joints between segments.
   */
  public object Rounded : GeometryOffsetType(CoreGeometryOffsetType.ROUNDED)

  /**
   * Squared offset type for joints between segments.
   */
  public object Squared : GeometryOffsetType(CoreGeometryOffsetType.SQUARED)

  internal object Factory {

    /**
     * Only the four joint types are mapped. Any other core value is reported and gives null
     * instead of an exception.
     */
    fun convertToPublic(coreGeometryOffsetType: CoreGeometryOffsetType): GeometryOffsetType? =
      when (coreGeometryOffsetType) {
        CoreGeometryOffsetType.MITERED -> Mitered
        CoreGeometryOffsetType.BEVELLED -> Bevelled
        CoreGeometryOffsetType.ROUNDED -> Rounded
        CoreGeometryOffsetType.SQUARED -> Squared
        else -> {
          // The report message names only the enum type, not the value that failed.
          ErrorReporter.report("Could not convert internal CoreGeometryOffsetType enum value to public type.")
          null
        }
      }
  }
}
