/*
 * Turns a native feature reduction into its public wrapper by switching on its reported type, just
 * as the aggregation factory does; clustering is the only type handled.
 */
package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreClusteringFeatureReduction
import com.sytenix.internal.jni.CoreFeatureReduction
import com.sytenix.internal.jni.CoreFeatureReductionType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class FeatureReductionFactory:
  ArcGISFactory<CoreFeatureReduction, FeatureReduction>() {

  override fun convertToPublic(coreObject: CoreFeatureReduction?): FeatureReduction? {
    var publicObject: FeatureReduction? = null
    if (coreObject != null) {
      when (coreObject.objectType) {
        CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION -> {
          // The !! throws if the clustering factory returns null for this object.
          publicObject = ClusteringFeatureReduction.Factory.convertToPublic(coreObject as CoreClusteringFeatureReduction)!!
        }
        else -> {}
      }
    }
    return  publicObject
  }
}
