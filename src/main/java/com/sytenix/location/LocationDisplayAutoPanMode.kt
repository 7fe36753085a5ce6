package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDisplayAutoPanMode
import unnamed.ErrorReporter

/**
 * Used to indicate which auto-pan mode to use with [LocationDisplay].
 */
public sealed class LocationDisplayAutoPanMode private constructor(
    internal val coreLocationDisplayAutoPanMode: CoreLocationDisplayAutoPanMode
) {

    /**
     * If auto-pan is set to [Off] mode, the
     * LocationDisplay will not auto-pan to center on location updates.
     */
    public object Off : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.OFF)

    /**
     * If auto-pan is set to [Recenter] mode, the
     * LocationDisplay will auto-pan to recenter the screen onto the current location.
     */
    public object Recenter : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.RECENTER)

    /**
     * If auto-pan is set to [Navigation] mode, the
     * LocationDisplay will auto-pan to keep the current location in view at all times in
     * such a way that keeps the focus in the direction of movement.
     */
    public object Navigation : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.NAVIGATION)

    /**
     * If auto-pan is [CompassNavigation],
     * the LocationDisplay will auto-pan with navigation as well as enabling the compass.
     */
    public object CompassNavigation : LocationDisplayAutoPanMode(
        CoreLocationDisplayAutoPanMode.COMPASSNAVIGATION
    )

    /**
     * Each of the four core modes maps to its singleton, so a round trip holds:
     * Off.coreLocationDisplayAutoPanMode is OFF, which converts back to Off.
     */
    internal object Factory {
        fun convertToPublic(coreLocationDisplayAutoPanMode: CoreLocationDisplayAutoPanMode): LocationDisplayAutoPanMode? {
            return when (coreLocationDisplayAutoPanMode) {
                CoreLocationDisplayAutoPanMode.OFF -> Off
                CoreLocationDisplayAutoPanMode.RECENTER -> Recenter
                CoreLocationDisplayAutoPanMode.NAVIGATION -> Navigation
                CoreLocationDisplayAutoPanMode.COMPASSNAVIGATION -> CompassNavigation
                else -> {
                    // There is no Unknown entry for this type, so any unlisted core mode is
                    // reported and comes back as null, not as a default such as Off.
                    ErrorReporter.report("Could not convert internal CoreLocationDisplayAutoPanMode enum value to public type.")
                    null
                }
            }
        }
    }
}
