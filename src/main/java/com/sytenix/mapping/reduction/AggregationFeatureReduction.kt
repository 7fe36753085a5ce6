package com.sytenix.mapping.reduction

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAggregationFeatureReduction
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer

/**
 * The base class for reductions which aggregate features that are in close proximity to one another.
 */
public sealed class AggregationFeatureReduction(
  internal val coreAggregationFeatureReduction: CoreAggregationFeatureReduction
): FeatureReduction(coreAggregationFeatureReduction), PopupSource by PopupSourceImpl(coreAggregationFeatureReduction) {

  /**
   * Built from the core list on first read and then cached, so every later read returns this same
   * wrapper instead of converting again.
   */
  private lateinit var _aggregateFields: MutableListImpl<AggregateField>

  /**
   * Returns the fields that define how aggregate features are calculated.
   */
  public val aggregateFields: List<AggregateField>
    get() {
      if (this::_aggregateFields.isInitialized) return _aggregateFields
      _aggregateFields = coreAggregationFeatureReduction.aggregateFields.convertToPublic()
      return _aggregateFields
    }

  /**
   * Cached on first read in the same way as the aggregate fields.
   */
  private lateinit var _labelDefinitions: MutableListImpl<LabelDefinition>

  /**
   * Gets or sets the label definitions defined for the feature reduction.
   */
  public val labelDefinitions: List<LabelDefinition>
    get() {
      if (this::_labelDefinitions.isInitialized) return _labelDefinitions
      _labelDefinitions = coreAggregationFeatureReduction.labelDefinitions.convertToPublic()
      return _labelDefinitions
    }

  /**
   * Gets or sets the maximum map scale (most zoomed in) at which visible clusters contain more than
   * one feature. Aggregates are not modified at scales larger than `maxScale`. Negative or NaN
   * values are stored as 0.
   */
  public var maxScale: Double
    get() = coreAggregationFeatureReduction.maxScale
    set(value) { coreAggregationFeatureReduction.maxScale = if (value.isNaN() || value < 0.0) 0.0 else value }

  /**
   * Internal so the ClusteringFeatureReduction constructor can seed it with the caller's renderer.
   */
  internal lateinit var _renderer: Renderer

  /**
   * The renderer used to draw the aggregate features.
   */
  public var renderer: Renderer
    get() {
      if (this::_renderer.isInitialized) return _renderer
      // Throws if the core renderer converts to null; the result is cached for later reads.
      _renderer = Renderer.Factory.convertToPublic(coreAggregationFeatureReduction.renderer)!!
      return _renderer
    }
    set(value) {
      // The cache is set first, so later reads return this exact instance rather than a conversion
      // of the core renderer.
      _renderer = value
      coreAggregationFeatureReduction.renderer = _renderer.coreRenderer
    }

  /**
   * `true` if labels are visible; otherwise, `false`.
   */
  public var showLabels: Boolean
    get() = coreAggregationFeatureReduction.showLabels
    set(value) { coreAggregationFeatureReduction.showLabels = value }

  /**
   * The factory to create [AggregationFeatureReduction].
   */
  public object Factory: AggregationFeatureReductionFactory()
}
