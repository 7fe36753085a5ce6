package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceLayerIdInfo
import com.sytenix.internal.jni.CoreIdInfo
import com.sytenix.internal.jni.CoreIdInfoType
import com.sytenix.internal.jni.CoreMapServiceLayerIdInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The IdInfoFactory is overridden with the [convertToPublic] function. This factory determines
 * the specific type of object to create from the core object's type.
 */
public open class IdInfoFactory : WrappingFactory<CoreIdInfo, IdInfo>(::IdInfoImpl) {

    override fun convertToPublic(coreObject: CoreIdInfo?): IdInfo? {
        // A null core object gives null, and so does any type tag not listed below.
        return coreObject?.let {
            // The casts rely on objectType matching the core object's real class; a mismatch
            // throws ClassCastException.
            when (it.objectType) {
                CoreIdInfoType.FEATURESERVICELAYERIDINFO -> FeatureServiceLayerIdInfo.Factory.convertToPublic(it as CoreFeatureServiceLayerIdInfo) as IdInfo
                // IdInfo is sealed, so plain IDINFO is wrapped as IdInfoImpl by the base factory.
                CoreIdInfoType.IDINFO -> super.convertToPublic(it)
                CoreIdInfoType.MAPSERVICELAYERIDINFO -> MapServiceLayerIdInfo.Factory.convertToPublic(it as CoreMapServiceLayerIdInfo) as IdInfo
                else -> null
            }
        }
    }
}
