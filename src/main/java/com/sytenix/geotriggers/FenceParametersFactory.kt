/*
 * Converts a core fence parameters object into the matching public FenceParameters subclass by
 * reading its objectType and handing it to that subclass's own Factory. FenceParameters.Factory
 * inherits this class, and FenceParameters.createFromGeoElement calls it and then applies !! to
 * the result, so any null returned here makes that call throw.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFeatureFenceParameters
import com.sytenix.internal.jni.CoreFenceParameters
import com.sytenix.internal.jni.CoreFenceParametersType
import com.sytenix.internal.jni.CoreGraphicFenceParameters
import com.sytenix.internal.jni.CoreGraphicsOverlayFenceParameters
import com.sytenix.internal.wrapping.ArcGISFactory

public open class FenceParametersFactory
    : ArcGISFactory<CoreFenceParameters, FenceParameters>() {
    // Returns null when the input is null or when its objectType has no branch below.
    override fun convertToPublic(coreObject: CoreFenceParameters?): FenceParameters? {
        return coreObject?.let {
            when (coreObject.objectType) {
                CoreFenceParametersType.FEATUREFENCEPARAMETERS -> {
                    // The cast depends on the core object's runtime class matching its objectType
                    // tag; if they disagree, the cast throws ClassCastException.
                    FeatureFenceParameters.Factory.convertToPublic(coreObject as CoreFeatureFenceParameters) as FenceParameters
                }
                CoreFenceParametersType.GRAPHICFENCEPARAMETERS ->
                    GraphicFenceParameters.Factory.convertToPublic(coreObject as CoreGraphicFenceParameters) as FenceParameters
                CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS ->
                    GraphicsOverlayFenceParameters.Factory.convertToPublic(
                        coreObject as CoreGraphicsOverlayFenceParameters
                    ) as FenceParameters
                else -> {
                    null
                }
            }
        }
    }
}
