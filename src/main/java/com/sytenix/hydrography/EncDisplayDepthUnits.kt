/*
 * Maps core ENC depth display units to three public singletons, Meters, Feet and Fathoms, each
 * keeping its core value in an internal property; Factory.convertToPublic maps a core value back
 * to its singleton.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplayDepthUnits
import unnamed.Logger

/**
 * An EncDisplayDepthUnits represents the units in which ENC depths are displayed.
 *
 * @property coreEncDisplayDepthUnits the core ENC display depth units
 */
public sealed class EncDisplayDepthUnits(internal val coreEncDisplayDepthUnits: CoreENCDisplayDepthUnits) {
    public object Meters : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.METERS)
    public object Feet : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.FEET)
    public object Fathoms : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.FATHOMS)

    internal object Factory {
        fun convertToPublic(coreEncDisplayDepthUnits: CoreENCDisplayDepthUnits): EncDisplayDepthUnits? {
            return when (coreEncDisplayDepthUnits) {
                CoreENCDisplayDepthUnits.METERS -> Meters
                CoreENCDisplayDepthUnits.FEET -> Feet
                CoreENCDisplayDepthUnits.FATHOMS -> Fathoms
                else -> {
                    // Unmatched core values are logged and return null rather than a default unit,
                    // so callers must check the result before using it.
                    Logger.error("Could not convert internal CoreENCDisplayDepthUnits enum value to public type.")
                    null
                }
            }
        }
    }
}
