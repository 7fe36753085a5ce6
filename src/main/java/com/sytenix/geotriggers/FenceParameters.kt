package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceParameters
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * Defines the parameters used to generate a set of fences from the features in an input collection.
 *
 * Note you should not create an instance of this class.
 */
public sealed class FenceParameters(
    internal val coreFenceParameters: CoreFenceParameters
) {

    /**
     * The buffer distance used to generate fences from the input geometries.
     */
    public val bufferDistance: Double
        get() = coreFenceParameters.bufferDistance

    /**
     * The [FenceParametersType] for this instance;
     */
    internal val objectType: FenceParametersType
        get() = FenceParametersType.Factory.convertToPublic(coreFenceParameters.objectType)

    /**
     * Picks the wrapper subclass that matches the core object's type tag.
     */
    public object Factory : FenceParametersFactory()

    public companion object {
        /**
         * Creates an instance of [FenceParameters] from a [GeoElement].
         *
         * @param geoElement The [GeoElement] to base the fence parameters on.
         * @param bufferDistance The buffer distance used to generate fences.
         */
        public fun createFromGeoElement(geoElement: GeoElement, bufferDistance: Double): FenceParameters {
            // The `!!` throws NullPointerException when the factory returns null, which it does
            // for a core parameters type it does not map.
            return Factory.convertToPublic(
                CoreFenceParameters.createFromGeoElement(geoElement.coreElement, bufferDistance)
            )!!
        }
    }
}
