/*
 * Maps each of the three core visibility values onto a singleton public object that keeps its core
 * value, so line-of-sight analyses can publish visibility as these objects.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreLineOfSightTargetVisibility
import unnamed.ErrorReporter

/**
 * The visibility target of the line of sight analysis.
 */
public sealed class LineOfSightTargetVisibility private constructor(internal val coreLineOfSightTargetVisibility: CoreLineOfSightTargetVisibility) {

    /** The target is visible. */
    public object Visible : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.VISIBLE)

    /** The target is obstructed. */
    public object Obstructed : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.OBSTRUCTED)

    /** The target's visibility isn't known. */
    public object Unknown : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.UNKNOWN)

    internal object Factory {
        /**
         * For a given core value, every call returns the same singleton, so a visibility read from
         * a flow can be compared by identity.
         */
        fun convertToPublic(coreLineOfSightTargetVisibility: CoreLineOfSightTargetVisibility): LineOfSightTargetVisibility? =
            when (coreLineOfSightTargetVisibility) {
                CoreLineOfSightTargetVisibility.VISIBLE -> Visible
                CoreLineOfSightTargetVisibility.OBSTRUCTED -> Obstructed
                CoreLineOfSightTargetVisibility.UNKNOWN -> Unknown
                else -> {
                    // Any core value not listed above is reported and converted to null instead of
                    // throwing, which is why the public visibility type is nullable.
                    ErrorReporter.report("Could not convert internal CoreLineOfSightTargetVisibility enum " +
                            "value to public type.")
                    null
                }
            }
    }

}
