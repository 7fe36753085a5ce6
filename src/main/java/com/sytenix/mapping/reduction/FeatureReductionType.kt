/*
 * Mirrors the native feature reduction type enum as a sealed set of singleton objects, with a
 * converter from a native value to its public object.
 */
package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreFeatureReductionType
import unnamed.ErrorReporter

public sealed class FeatureReductionType(
  internal val coreFeatureReductionType: CoreFeatureReductionType
) {
  public object ClusteringFeatureReduction: FeatureReductionType(
    CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION
  )

  public object Factory {
    public fun convertToPublic(coreFeatureReductionType: CoreFeatureReductionType): FeatureReductionType? {
      return when (coreFeatureReductionType) {
        CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION -> ClusteringFeatureReduction
        else -> {
          // Unknown native values are reported and mapped to null rather than thrown, so
          // FeatureReduction.objectType can be null.
          ErrorReporter.report("Could not convert internal CoreFeatureReductionType enum value to public type.")
          null
        }
      }
    }
  }
}
