/*
 * Maps the three core nearest-neighbor outcome values to singleton objects. Each object holds its
 * core value so that it can be passed back to core code.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNearestNeighborResult

public sealed class UtilityNearestNeighborResult(
    internal val coreUtilityNearestNeighborResult: CoreUtilityNearestNeighborResult
) {
    public object AllRequestedNeighborsFound : UtilityNearestNeighborResult(
        CoreUtilityNearestNeighborResult.ALLREQUESTEDNEIGHBORSFOUND
    )

    public object FewerNeighborsFound : UtilityNearestNeighborResult(
        CoreUtilityNearestNeighborResult.FEWERNEIGHBORSFOUND
    )

    public object NotApplicable : UtilityNearestNeighborResult(
        CoreUtilityNearestNeighborResult.NOTAPPLICABLE
    )

    internal object Factory {
        /**
         * Converts in the other direction. A core value outside these three branches raises
         * IllegalStateException through error(), so a new core value needs its own object and
         * branch here.
         */
        fun convertToPublic(coreUtilityNearestNeighborResult: CoreUtilityNearestNeighborResult): UtilityNearestNeighborResult {
            return when (coreUtilityNearestNeighborResult) {
                CoreUtilityNearestNeighborResult.NOTAPPLICABLE -> NotApplicable
                CoreUtilityNearestNeighborResult.ALLREQUESTEDNEIGHBORSFOUND -> AllRequestedNeighborsFound
                CoreUtilityNearestNeighborResult.FEWERNEIGHBORSFOUND -> FewerNeighborsFound
                else -> error("Could not convert internal CoreUtilityNearestNeighborResult enum value to public type.")
            }
        }
    }
}
