package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryDimension
import unnamed.ErrorReporter

/**
 * The dimension of a geometry, for example, [Point], [Curve], or [Area].
 */
public sealed class GeometryDimension private constructor(
  internal val coreGeometryDimension: CoreGeometryDimension
) {
  /**
   * A [GeometryDimension] of unknown or indeterminate dimension.
   */
  public object Unknown : GeometryDimension(CoreGeometryDimension.UNKNOWN)

  /**
   * A [GeometryDimension] of point.
   */
  public object Point : GeometryDimension(CoreGeometryDimension.POINT)

  /**
   * A [GeometryDimension] of curve.
   */
  public object Curve : GeometryDimension(CoreGeometryDimension.CURVE)

  /**
   * A [GeometryDimension] of area.
   */
  public object Area : GeometryDimension(CoreGeometryDimension.AREA)

  /**
   * A [GeometryDimension] of volume.
   */
  public object Volume : GeometryDimension(CoreGeometryDimension.VOLUME)

  internal object Factory {

    /**
     * Maps each core value to its singleton. A core value not listed here is reported and returns
     * null instead of throwing, so callers must handle null.
     */
    fun convertToPublic(coreGeometryDimension: CoreGeometryDimension): GeometryDimension? =
      when (coreGeometryDimension) {
        CoreGeometryDimension.POINT -> Point
        CoreGeometryDimension.CURVE -> Curve
        CoreGeometryDimension.AREA -> Area
        CoreGeometryDimension.VOLUME -> Volume
        CoreGeometryDimension.UNKNOWN -> Unknown
        else -> {
          // The report message names only the enum type, not the value that failed.
          ErrorReporter.report("Could not convert internal CoreGeometryDimension enum value to public type.")
          null
        }
      }
  }
}
