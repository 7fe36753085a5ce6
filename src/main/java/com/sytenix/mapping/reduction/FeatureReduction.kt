package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreFeatureReduction

/**
 * The base class for objects that define how to reduce the number of features in a feature layer.
 */
public sealed class FeatureReduction(
  internal val coreFeatureReduction: CoreFeatureReduction
) {

  /**
   * Null when the core type has no public counterpart; that conversion also reports an error.
   */
  internal val objectType: FeatureReductionType?
    get() = FeatureReductionType.Factory.convertToPublic(coreFeatureReduction.objectType)

  /**
   * `true` if the feature reduction is enabled. `false` otherwise.
   */
  public var isEnabled: Boolean
    get() = coreFeatureReduction.enabled
    set(value) { coreFeatureReduction.enabled = value }

  /**
   * Wraps a core reduction in its matching public subclass.
   */
  public object Factory: FeatureReductionFactory()
}
