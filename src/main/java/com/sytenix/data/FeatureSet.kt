package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference

/**
 * A FeatureSet represents a set of [Feature]s that share common [fields],
 * [geometryType], and [spatialReference].
 */
public interface FeatureSet : Iterable<Feature> {
  /**
   * The fields of this feature set.
   */
  public val fields: List<Field>

  /**
   * The geometry type of this feature set.
   */
  public val geometryType: GeometryType

  /**
   * The spatial reference of this feature set.
   */
  public val spatialReference: SpatialReference?
}
