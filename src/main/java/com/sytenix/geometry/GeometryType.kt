package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryType
import unnamed.ErrorReporter

/**
 * The type of a geometry.
 */
public sealed class GeometryType private constructor(
  internal val coreGeometryType: CoreGeometryType
) {
  /**
   * An unknown geometry type.
   */
  public object Unknown : GeometryType(CoreGeometryType.UNKNOWN)

  /**
   * A point geometry.
   */
  public object Point : GeometryType(CoreGeometryType.POINT)

  /**
   * An envelope geometry type.
   */
  public object Envelope : GeometryType(CoreGeometryType.ENVELOPE)

  /**
   * A polyline geometry type.
   */
  public object Polyline : GeometryType(CoreGeometryType.POLYLINE)

  /**
   * A polygon geometry type.
   */
  public object Polygon : GeometryType(CoreGeometryType.POLYGON)

  /**
   * A multi-point geometry type.
   */
  public object Multipoint : GeometryType(CoreGeometryType.MULTIPOINT)

  internal object Factory {

    /**
     * Unlike GeometryFactory, which returns null for UNKNOWN, this maps UNKNOWN to Unknown. Any
     * unlisted core value is reported and gives null.
     */
    fun convertToPublic(coreGeometryType: CoreGeometryType): GeometryType? =
      when (coreGeometryType) {
        CoreGeometryType.POINT -> Point
        CoreGeometryType.ENVELOPE -> Envelope
        CoreGeometryType.POLYLINE -> Polyline
        CoreGeometryType.POLYGON -> Polygon
        CoreGeometryType.MULTIPOINT -> Multipoint
        CoreGeometryType.UNKNOWN -> Unknown
        else -> {
          ErrorReporter.report("Could not convert internal CoreGeometryType enum value to public type.")
          null
        }
      }
  }
}
