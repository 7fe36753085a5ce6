package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUTMConversionMode
import unnamed.ErrorReporter

/**
 * Conversion modes for UTM coordinates.
 */
sealed class UtmConversionMode(internal val coreUtmConversionMode: CoreUTMConversionMode) {
    /**
     * Use latitude band designators to indicate north and south.
     */
    object LatitudeBandIndicators : UtmConversionMode(CoreUTMConversionMode.LATITUDEBANDINDICATORS)

    /**
     * Use 'N' and 'S' to indicate north and south.
     */
    object NorthSouthIndicators : UtmConversionMode(CoreUTMConversionMode.NORTHSOUTHINDICATORS)

    /**
     * Returns the shared singleton for each core mode. A core value with no branch here reaches
     * ErrorReporter.fail, so a new core mode also needs an object above and a branch in this
     * `when`.
     */
    object Factory {
        fun convertToPublic(coreUtmConversionMode: CoreUTMConversionMode): UtmConversionMode =
            when (coreUtmConversionMode) {
                CoreUTMConversionMode.LATITUDEBANDINDICATORS -> LatitudeBandIndicators
                CoreUTMConversionMode.NORTHSOUTHINDICATORS -> NorthSouthIndicators
                else -> ErrorReporter.fail("Could not convert internal CoreUTMConversionMode enum value to public type.")
            }
    }
}
