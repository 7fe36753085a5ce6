package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreStartTimeUsage

public sealed class StartTimeUsage private constructor(
    internal val coreStartTimeUsage: CoreStartTimeUsage
) {
    /**
     * The start time is used as an arrival time.
     */
    public object ArrivalTime : StartTimeUsage(CoreStartTimeUsage.ARRIVALTIME)

    /**
     * The start time is used as a departure time.
     */
    public object DepartureTime : StartTimeUsage(CoreStartTimeUsage.DEPARTURETIME)

    /**
     * Maps each core value to its singleton object. Any core value other than these two throws
     * IllegalStateException instead of falling back to a default.
     */
    internal object Factory {
        fun convertToPublic(coreStartTimeUsage: CoreStartTimeUsage): StartTimeUsage {
            return when (coreStartTimeUsage) {
                CoreStartTimeUsage.DEPARTURETIME -> DepartureTime
                CoreStartTimeUsage.ARRIVALTIME -> ArrivalTime
                else -> throw IllegalStateException(
                    "Could not convert internal CoreStartTimeUsage enum value to public type."
                )
            }
        }
    }

}
