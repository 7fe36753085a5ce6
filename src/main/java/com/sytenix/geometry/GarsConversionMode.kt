/*
 * Pairs each core GARS conversion mode with a singleton public object. Factory.convertToPublic
 * maps core values back to those objects.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGARSConversionMode
import unnamed.ErrorReporter

/**
 * Represents the GARS conversion modes.
 */
public sealed class GarsConversionMode(internal val coreGarsConversionMode: CoreGARSConversionMode) {

    object LowerLeft : GarsConversionMode(CoreGARSConversionMode.LOWERLEFT)
    object Center : GarsConversionMode(CoreGARSConversionMode.CENTER)

    /**
     * @suppress
     */
    object Factory {
        fun convertToPublic(coreGarsConversionMode: CoreGARSConversionMode): GarsConversionMode? {
            return when (coreGarsConversionMode) {
                CoreGARSConversionMode.LOWERLEFT -> LowerLeft
                CoreGARSConversionMode.CENTER -> Center
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreGARSConversionMode enum value to public type.")
                    null
                }
            }
        }
    }
}
