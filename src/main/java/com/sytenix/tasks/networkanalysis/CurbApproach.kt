package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreCurbApproach

/**
 * Indicates the side of the stop at which the vehicle can arrive and depart.
 *
 * When defining stops for a routing analysis, you can specify a curb approach at the
 * stop. A curb approach specifies to the network analysis which side of the road
 * the vehicle is allowed to stop. The vehicle can service only those curbs
 * that allow it to stop on the side of the vehicle that faces the curb.
 */
public sealed class CurbApproach(internal val coreCurbApproach: CoreCurbApproach) {

    /**
     * Arriving and departing from the curb can happen on either side of the road.
     */
    public object EitherSide : CurbApproach(CoreCurbApproach.EITHERSIDE)

    /**
     * Arriving and departing from the curb must happen on the road's
     * left side, relative to the driver.
     */
    public object LeftSide : CurbApproach(CoreCurbApproach.LEFTSIDE)

    /**
     * Arriving and departing from the curb must happen on the road's
     * right side, relative to the driver.
     */
    public object RightSide : CurbApproach(CoreCurbApproach.RIGHTSIDE)

    /**
     * Either no curb approach was set for the stop parameter, or the curb approach
     * type on the stops specified in the stops parameter is inconsistent. To
     * correctly calculate U-turn penalties, all stops must have the same
     * curb approach type.
     */
    public object Unknown : CurbApproach(CoreCurbApproach.UNKNOWN)

    /**
     * U-turns at the stop are prohibited. This option essentially blocks all
     * incoming edges at the stop, prohibiting service in both directions.
     */
    public object NoUTurn : CurbApproach(CoreCurbApproach.NOUTURN)

    /**
     * Maps each core enum value to its singleton object, so results can be compared by identity or
     * matched in a when.
     */
    public object Factory {
        public fun convertToPublic(coreCurbApproach: CoreCurbApproach): CurbApproach {
            return when (coreCurbApproach) {
                CoreCurbApproach.EITHERSIDE -> EitherSide
                CoreCurbApproach.LEFTSIDE -> LeftSide
                CoreCurbApproach.RIGHTSIDE -> RightSide
                CoreCurbApproach.NOUTURN -> NoUTurn
                // A core value with no public counterpart reaches the else branch. There error()
                // throws IllegalStateException instead of falling back to Unknown.
                CoreCurbApproach.UNKNOWN -> Unknown
                else -> error("Could not convert internal CoreCurbApproach enum value to public type.")
            }
        }
    }
}
