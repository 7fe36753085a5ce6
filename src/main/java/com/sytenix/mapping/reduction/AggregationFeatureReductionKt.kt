package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the CoreElement instance from a AggregationFeatureReduction.
 */
internal val AggregationFeatureReduction.coreElementForAggregationFeatureReduction: CoreElement
  get() = CoreElement.fromAggregationFeatureReduction(this.coreAggregationFeatureReduction)
