/*
 * Maps a native feature layer to its public FeatureLayer, choosing the path by the native object's
 * runtime layer type instead of its declared class.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

internal open class FeatureLayerFactory : WrapperCachingFactory<CoreFeatureLayer, FeatureLayer>(
    ::FeatureLayerImpl
) {
    override fun convertToPublic(coreObject: CoreFeatureLayer?): FeatureLayer? {
        if (coreObject == null) return null
        // Plain feature layers go to the base factory, which was given FeatureLayerImpl's
        // constructor. A null input, or any layer type other than these two, returns null.
        return when (coreObject.objectType) {
            CoreLayerType.FEATURELAYER -> super.convertToPublic(coreObject)
            CoreLayerType.SUBTYPEFEATURELAYER -> SubtypeFeatureLayer.Factory.convertToPublic(coreObject as CoreSubtypeFeatureLayer) as FeatureLayer
            else -> null
        }

    }
}
