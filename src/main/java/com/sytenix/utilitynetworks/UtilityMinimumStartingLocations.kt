package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityMinimumStartingLocations
import unnamed.Logger

/**
 * Indicates the minimum number of accepted starting locations for a specific UtilityNetworkFunction.
 */
public sealed class UtilityMinimumStartingLocations(
    internal val coreUtilityMinimumStartingLocations: CoreUtilityMinimumStartingLocations
) {
    /**
     * The function requires at least two starting locations.
     */
    public object Many : UtilityMinimumStartingLocations(CoreUtilityMinimumStartingLocations.MANY)

    /**
     * The function can be run with one starting location or many starting locations.
     */
    public object One : UtilityMinimumStartingLocations(CoreUtilityMinimumStartingLocations.ONE)

    /**
     * Maps core values onto the two singleton objects, so callers can compare results by identity.
     */
    internal object Factory {
        fun convertToPublic(coreUtilityMinimumStartingLocations: CoreUtilityMinimumStartingLocations): UtilityMinimumStartingLocations? {
            return when (coreUtilityMinimumStartingLocations) {
                CoreUtilityMinimumStartingLocations.ONE -> One
                CoreUtilityMinimumStartingLocations.MANY -> Many
                else -> {
                    Logger.log("Could not convert internal CoreUtilityMinimumStartingLocations enum value to public type.")
                    null
                }
            }
        }
    }
}
