/*
 * Turns a native aggregation feature reduction into its public wrapper by switching on the type
 * the native object reports, and hands the clustering case to the clustering class's own factory.
 */
package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreAggregationFeatureReduction
import com.sytenix.internal.jni.CoreClusteringFeatureReduction
import com.sytenix.internal.jni.CoreFeatureReductionType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class AggregationFeatureReductionFactory:
  ArcGISFactory<CoreAggregationFeatureReduction, AggregationFeatureReduction>() {

  override fun convertToPublic(coreObject: CoreAggregationFeatureReduction?): AggregationFeatureReduction? {
    var publicObject: AggregationFeatureReduction? = null
    if (coreObject != null) {
      when (coreObject.objectType) {
        CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION -> {
          publicObject = ClusteringFeatureReduction.Factory.convertToPublic(coreObject as CoreClusteringFeatureReduction)!!
        }
        else -> {}
      }
    }
    // Null input, or any type other than clustering, gives null.
    return  publicObject
  }
}
