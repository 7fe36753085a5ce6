package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreStopType
import unnamed.ErrorReporter

/**
 * Determines how the stop is treated by the routing engine. You can optionally set the stop
 * type when you construct a stop point.
 *
 * @param coreStopType internal conversion of the type
 */
public sealed class StopType(internal val coreStopType: CoreStopType) {

    /**
     * Specifies the stop as a stop.
     *
     */

    public object Stop : StopType(CoreStopType.STOP)

    /**
     * Specifies the stop as a waypoint (through point only).
     *
     */

    public object Waypoint : StopType(CoreStopType.WAYPOINT)

    /**
     * Specifies the stop as a rest break.
     *
     */

    public object RestBreak : StopType(CoreStopType.RESTBREAK)

    /**
     * Maps each core stop type back to its singleton object, so equal core values always give the
     * same public instance.
     */
    internal object Factory {
        fun convertToPublic(coreStopType: CoreStopType) = when (coreStopType) {
            CoreStopType.STOP -> Stop
            CoreStopType.WAYPOINT -> Waypoint
            CoreStopType.RESTBREAK -> RestBreak
            else -> {
                ErrorReporter.report("Could not convert internal CoreStopType enum value to public type.")
                null
            }
        }
    }

}
