package com.sytenix.data

import com.sytenix.internal.jni.CoreSpatialRelationship
import unnamed.ErrorReporter

/**
 * Specifies how the geometry of a feature in a feature table is compared to a query geometry.
 */
public sealed class SpatialRelationship(
  internal val coreSpatialRelationship: CoreSpatialRelationship
) {

  /**
   * Unknown spatial relationship.
   */
  public object Unknown : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.UNKNOWN
  )

  /**
   * Relate spatial relationship.
   */
  public object Relate : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.RELATE
  )

  /**
   * Query geometries are spatially equal to feature geometries.
   */
  public object Equals : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.EQUALS
  )

  /**
   * Query geometries are spatially disjoint to feature geometries.
   */
  public object Disjoint : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.DISJOINT
  )

  /**
   * Query geometries spatially intersect feature geometries.
   */
  public object Intersects : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.INTERSECTS
  )

  /**
   * Query geometries spatially touch feature geometries.
   */
  public object Touches : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.TOUCHES
  )

  /**
   * Query geometries spatially cross feature geometries.
   */
  public object Crosses : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.CROSSES
  )

  /**
   * Query geometries are spatially within feature geometries.
   */
  public object Within : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.WITHIN
  )

  /**
   * Query geometries spatially contain feature geometries.
   */
  public object Contains : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.CONTAINS
  )

  /**
   * Query geometries spatially overlap feature geometries.
   */
  public object Overlaps : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.OVERLAPS
  )

  /**
   * Query geometry envelopes spatially intersect the envelope of feature geometries.
   */
  public object EnvelopeIntersects : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.ENVELOPEINTERSECTS
  )

  /**
   * Query geometry envelopes spatially intersect the spatial index of feature geometries.
   */
  public object IndexIntersects : SpatialRelationship(
    coreSpatialRelationship = CoreSpatialRelationship.INDEXINTERSECTS
  )


  /**
   * Converts core values to the public singletons. Objects are never created here.
   */
  internal object Factory {
    fun convertToPublic(
      coreSpatialRelationship: CoreSpatialRelationship
    ): SpatialRelationship? {
      // Keep these branches in step with the objects declared above. A new object without a branch
      // makes its core value hit the error branch and return null.
      return when (coreSpatialRelationship) {
        // Unknown maps to a real object, not null, so only core values absent from this list reach
        // the error branch.
        CoreSpatialRelationship.UNKNOWN -> Unknown
        CoreSpatialRelationship.RELATE -> Relate
        CoreSpatialRelationship.EQUALS -> Equals
        CoreSpatialRelationship.DISJOINT -> Disjoint
        CoreSpatialRelationship.INTERSECTS -> Intersects
        CoreSpatialRelationship.TOUCHES -> Touches
        CoreSpatialRelationship.CROSSES -> Crosses
        CoreSpatialRelationship.WITHIN -> Within
        CoreSpatialRelationship.CONTAINS -> Contains
        CoreSpatialRelationship.OVERLAPS -> Overlaps
        CoreSpatialRelationship.ENVELOPEINTERSECTS -> EnvelopeIntersects
        CoreSpatialRelationship.INDEXINTERSECTS -> IndexIntersects
        else -> {
          // Reporting does not throw, so the caller receives null and must handle it.
          ErrorReporter.reportError("Could not convert internal CoreSpatialRelationship enum value to " +
            "public type.")
          null
        }
      }
    }
  }
}
