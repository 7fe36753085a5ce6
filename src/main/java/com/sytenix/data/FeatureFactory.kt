/*
 * Picks the public wrapper for a core feature based on its object type.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreArcGISFeature
import com.sytenix.internal.jni.CoreFeature
import com.sytenix.internal.jni.CoreFeatureObjectType
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Wraps a [CoreFeature] in the public [Feature] type that matches its object type.
 */
internal open class FeatureFactory : WrapperCachingFactory<CoreFeature, Feature>(::FeatureImpl) {

  /**
   * A null input, or any other object type such as UNKNOWN, yields null.
   */
  override fun convertToPublic(coreObject: CoreFeature?): Feature? =
    when (coreObject?.objectType) {
      // The !! throws if the ArcGIS factory returns null.
      CoreFeatureObjectType.ARCGISFEATURE -> ArcGISFeature.Factory.convertToPublic(coreObject as CoreArcGISFeature)!!
      // Base features use the inherited factory, which is built on FeatureImpl's constructor.
      CoreFeatureObjectType.FEATURE -> super.convertToPublic(coreObject)
      else -> null
    }
}
