package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerType
import unnamed.ErrorReporter

/**
 * A geotrigger type.
 */
internal sealed class GeotriggerType(internal val coreGeotriggerType: CoreGeotriggerType) {

    /**
     * The only subtype. Any core value without its own object here and a branch below falls
     * through to the null case.
     */
    object FenceGeotrigger: GeotriggerType(CoreGeotriggerType.FENCEGEOTRIGGER)

    /**
     * An object to provide a way to create [GeotriggerType] instances based on the underlying
     * [CoreGeotriggerType]
     */
    internal object Factory {
        /**
         * Converts a [CoreGeotriggerType] to a [GeotriggerType].
         *
         * @param coreGeotriggerType the [CoreGeotriggerType] to convert.
         * @return a [GeotriggerType] that wraps the [CoreGeotriggerType], or null if it can't be converted.
         */
        fun convertToPublic(coreGeotriggerType: CoreGeotriggerType): GeotriggerType? {
            return when (coreGeotriggerType) {
                CoreGeotriggerType.FENCEGEOTRIGGER -> {
                    GeotriggerType.FenceGeotrigger
                }

                else -> {
                    // Core values with no public counterpart are reported and yield null instead
                    // of throwing, so callers must handle a null result.
                    ErrorReporter.reportError("Could not convert internal CoreGeotriggerType enum value to public type.")
                    null
                }
            }
        }
    }


}
