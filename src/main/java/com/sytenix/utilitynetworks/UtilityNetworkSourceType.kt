package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkSourceType
import unnamed.ErrorReporter

/**
 * Indicates whether a source is an edge or a junction.
 */
public sealed class UtilityNetworkSourceType(internal val coreUtilityNetworkSourceType: CoreUtilityNetworkSourceType) {

    /**
     * Source is an edge feature class.
     */
    public object Edge : UtilityNetworkSourceType(CoreUtilityNetworkSourceType.EDGE)

    /**
     * Source is a junction feature class.
     */
    public object Junction : UtilityNetworkSourceType(CoreUtilityNetworkSourceType.JUNCTION)

    internal object Factory {
        /**
         * Maps each core value to its singleton object. A core value with no branch here is
         * reported and returns null rather than throwing, which is why sourceType is nullable.
         */
        fun convertToPublic(coreUtilityNetworkSourceType: CoreUtilityNetworkSourceType): UtilityNetworkSourceType? =

            when (coreUtilityNetworkSourceType) {
                CoreUtilityNetworkSourceType.JUNCTION -> Junction
                CoreUtilityNetworkSourceType.EDGE -> Edge
                else -> {
                    ErrorReporter.report("Could not convert internal CoreUtilityNetworkSourceType enum value to public type.")
                    null
                }
            }
    }
}
