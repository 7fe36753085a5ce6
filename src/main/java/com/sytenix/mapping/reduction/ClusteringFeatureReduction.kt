package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreClusteringFeatureReduction
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Renderer

/**
 * A feature reduction which augments nearby features with an aggregate. The aggregated feature
 * contains the subset of features that meet some criteria for all of the features in the extent.
 *
 *
 * A clustering feature reduction uses proximity, not overlap, to determine whether features are sufficiently close to one another to be aggregated.
 *
 */
public class ClusteringFeatureReduction internal constructor(
  internal val coreClusteringFeatureReduction: CoreClusteringFeatureReduction)
  : AggregationFeatureReduction(coreClusteringFeatureReduction) {

  /**
   * Creates a ClusteringFeatureReduction with a [renderer].
   */
  public constructor(renderer: Renderer) : this(CoreClusteringFeatureReduction(renderer.coreRenderer)) {
    // Seeding the cached renderer makes the renderer getter return this same instance instead of
    // converting the core renderer back. The size and radius setters below replace a negative or
    // NaN value with its default rather than 0. For example, a radius of -5 stores 60, and a
    // minimum size of NaN stores 12.
    _renderer = renderer
  }

  /**
   * Scaling symbol size beyond this point has no effect on symbol size. The min symbol size must be
   * less than the max symbol size. The default value is 70.
   *
   */
  public var maxSymbolSize: Double
    get() = coreClusteringFeatureReduction.maxSymbolSize
    set(value) { coreClusteringFeatureReduction.maxSymbolSize = if (value.isNaN() || value < 0.0) 70.0 else value }

  /**
   * The features with the least number of points get scaled down to ths size. The min symbol size
   * must be less than the max symbol size. The default is 12.
   *
   */
  public var minSymbolSize: Double
    get() = coreClusteringFeatureReduction.minSymbolSize
    set(value) { coreClusteringFeatureReduction.minSymbolSize = if (value.isNaN() || value < 0.0) 12.0 else value }

  /**
   * Gets or sets the radius. This radius is the distance between symbols within which
   * features are clustered together. The default is 60.
   */
  public var radius: Double
    get() = coreClusteringFeatureReduction.radius
    set(value) { coreClusteringFeatureReduction.radius = if (value.isNaN() || value < 0.0) 60.0 else value }

  /**
   * A factory for creating instances of [ClusteringFeatureReduction].
   */
  internal object Factory: WrappingFactory<CoreClusteringFeatureReduction, ClusteringFeatureReduction>(
    ::ClusteringFeatureReduction
  )
}
