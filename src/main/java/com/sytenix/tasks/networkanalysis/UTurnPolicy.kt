package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreUTurnPolicy
import unnamed.ErrorReporter

/**
 * Controls how the route solver treats U-turns during network analysis.
 *
 */
public sealed class UTurnPolicy(internal val coreUTurnPolicy: CoreUTurnPolicy) {
    /**
     * U-turns are not allowed.
     *
     */
    public object NotAllowed : UTurnPolicy(CoreUTurnPolicy.NOTALLOWED)

    /**
     * U-turns are allowed only at dead-end intersections.
     *
     */
    public object AllowedAtDeadEnds : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATDEADENDS)

    /**
     * U-turns are allowed at all intersections.
     *
     */
    public object AllowedAtIntersections : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATINTERSECTIONS)

    /**
     * U-turns are allowed at dead-ends as well as all intersections.
     *
     */
    public object AllowedAtDeadEndsAndIntersections : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATDEADENDSANDINTERSECTIONS)

    internal object Factory {
        /**
         * Maps each core policy to its singleton. TravelMode.uTurnPolicy applies !! to this
         * result, so the mapping must stay complete for every value the core can return.
         */
        fun convertToPublic(coreUTurnPolicy: CoreUTurnPolicy) = when (coreUTurnPolicy) {
            CoreUTurnPolicy.NOTALLOWED -> NotAllowed
            CoreUTurnPolicy.ALLOWEDATDEADENDS -> AllowedAtDeadEnds
            CoreUTurnPolicy.ALLOWEDATINTERSECTIONS -> AllowedAtIntersections
            CoreUTurnPolicy.ALLOWEDATDEADENDSANDINTERSECTIONS -> AllowedAtDeadEndsAndIntersections
            else -> {
                // An unmapped value is reported and yields null. Through TravelMode.uTurnPolicy,
                // that null throws a NullPointerException rather than returning.
                ErrorReporter.report("Could not convert internal CoreUTurnPolicy enum value to public type.")
                null
            }
        }
    }
}
