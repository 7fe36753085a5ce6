/*
 * Maps each core fence parameters type value to a single object of a sealed class, so code such as
 * FenceParameters.objectType can test the kind with when or equality instead of using the core
 * enum. Each object keeps its core value in coreFenceParametersType, and Factory.convertToPublic
 * maps a core value to its object.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceParametersType

/**
 * The possible subclasses for [FenceParameters].
 *
 * Note you should not create an instance of this class.
 */
public sealed class FenceParametersType(
    internal val coreFenceParametersType: CoreFenceParametersType
) {

    public object GraphicFenceParameters : FenceParametersType(
        CoreFenceParametersType.GRAPHICFENCEPARAMETERS
    )

    public object FeatureFenceParameters : FenceParametersType(
        CoreFenceParametersType.FEATUREFENCEPARAMETERS
    )

    public object GraphicsOverlayFenceParameters : FenceParametersType(
        CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS
    )

    public object Factory {
        /**
         * FenceParametersFactory returns null for an unmatched type, but this method has no null
         * result, so an unmatched value must fail here instead.
         */
        public fun convertToPublic(coreFenceParametersType: CoreFenceParametersType): FenceParametersType {
            return when (coreFenceParametersType) {
                CoreFenceParametersType.FEATUREFENCEPARAMETERS ->
                    FeatureFenceParameters
                CoreFenceParametersType.GRAPHICFENCEPARAMETERS ->
                    GraphicFenceParameters
                CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS ->
                    GraphicsOverlayFenceParameters
                else -> {
                    // error() throws IllegalStateException, so a core type value with no matching
                    // object stops the caller.
                    error(
                        "Could not convert internal CoreFenceParametersType enum value " +
                            "to public type."
                    )
                }
            }
        }
    }
}
