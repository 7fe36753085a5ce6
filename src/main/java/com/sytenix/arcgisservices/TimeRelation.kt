/*
 * Maps the core time relation enum onto a closed set of singleton objects, each holding its core
 * value so it can be passed back to the core. Factory does the reverse lookup and returns the
 * shared instance, so results compare by identity.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeRelation

/**
 * Time relation indicates how two time intervals relate to each other.
 */
public sealed class TimeRelation(internal val coreTimeRelation: CoreTimeRelation) {

    /**
     * Unknown.
     */
    public object Unknown : TimeRelation(CoreTimeRelation.UNKNOWN)

    /**
     * Overlaps.
     */
    public object Overlaps : TimeRelation(CoreTimeRelation.OVERLAPS)

    /**
     * After start and overlaps end.
     */
    public object AfterStartOverlapsEnd : TimeRelation(CoreTimeRelation.AFTERSTARTOVERLAPSEND)

    /**
     * Overlaps start within end.
     */
    public object OverlapsStartWithinEnd : TimeRelation(CoreTimeRelation.OVERLAPSSTARTWITHINEND)

    public object Factory {
        public fun convertToPublic(coreTimeRelation: CoreTimeRelation): TimeRelation =
            when (coreTimeRelation) {
                CoreTimeRelation.UNKNOWN -> Unknown
                CoreTimeRelation.OVERLAPS -> Overlaps
                CoreTimeRelation.AFTERSTARTOVERLAPSEND -> AfterStartOverlapsEnd
                CoreTimeRelation.OVERLAPSSTARTWITHINEND -> OverlapsStartWithinEnd
                else -> {
                    // Any core value without a matching object, such as one added to the core enum
                    // but not here, fails loudly instead of mapping to Unknown.
                    throw IllegalStateException("Could not convert internal CoreTimeRelation enum value to public type.")
                }
            }
    }
}
