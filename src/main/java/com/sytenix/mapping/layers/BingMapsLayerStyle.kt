package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreBingMapsLayerStyle
import unnamed.ThrowingLogger

/**
 * Represents the layer's style that reflects the style of the Bing Maps layer.
 */
@Deprecated("This method was deprecated in Maps SDK for Kotlin 200.5.0. Please use BasemapStyle instead.")
public sealed class BingMapsLayerStyle(
    internal val coreBingMapsLayerStyle: CoreBingMapsLayerStyle
) {
    /** A layer that shows aerial imagery.
     */
    public object Aerial : BingMapsLayerStyle(CoreBingMapsLayerStyle.AERIAL)

    /** A layer that shows hybrid imagery with labels.
     */
    public object Hybrid : BingMapsLayerStyle(CoreBingMapsLayerStyle.HYBRID)

    /** A layer that shows a street map.
     */
    public object Road : BingMapsLayerStyle(CoreBingMapsLayerStyle.ROAD)

    /**
     * Returns the shared singleton objects, so styles can be compared by identity.
     */
    public object Factory {

        /**
         * Converts from internal core BingMapsLayerStyle enum value to public type.
         */
        public fun convertToPublic(coreBingMapsLayerStyle: CoreBingMapsLayerStyle): BingMapsLayerStyle =
            when (coreBingMapsLayerStyle) {
                CoreBingMapsLayerStyle.AERIAL -> Aerial
                CoreBingMapsLayerStyle.HYBRID -> Hybrid
                CoreBingMapsLayerStyle.ROAD -> Road
                // UNKNOWN and any unlisted core value have no public style; both go to
                // ThrowingLogger.fail rather than returning a value.
                CoreBingMapsLayerStyle.UNKNOWN ->
                    ThrowingLogger.fail("Could not convert internal BingMapsLayerStyle value to public type.")

                else ->
                    ThrowingLogger.fail("Could not convert internal CoreBingMapsLayerStyle enum value to public type.")
            }
    }
}
