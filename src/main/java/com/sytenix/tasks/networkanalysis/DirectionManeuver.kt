package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreDirectionManeuver
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The DirectionManeuver object contains information about the direction
 * maneuver, its geometry, text messages associated with it, estimated arrival time
 * shift and time taken by the vehicle to complete it.
 */
public class DirectionManeuver internal constructor(
    internal val coreDirectionManeuver: CoreDirectionManeuver
) {
    /**
     * A list of directionEvents present for the maneuver.
     */
    public val directionEvents: List<DirectionEvent>
        get() = coreDirectionManeuver.directionEvents.convertToPublic()

    /**
     * Text description of the maneuver.
     */
    public val directionText: String
        get() = coreDirectionManeuver.directionText

    /**
     * The time taken to complete the maneuver.
     */
    public val duration: Double
        get() = coreDirectionManeuver.duration

    /**
     * Caches the arrival time after the first non-null conversion. A null time is not remembered,
     * so each read queries the core object again.
     */
    private var _estimatedArrivalTime: Instant? = null

    /**
     * The estimated time at which the vehicle is expected to reach the maneuver.
     */
    public val estimatedArrivalTime: Instant?
        get() = _estimatedArrivalTime ?: coreDirectionManeuver.estimatedArrivalTime?.instant
            .also { _estimatedArrivalTime = it }

    /**
     * The time by which the vehicle is delayed from previous estimated arrival time.
     */
    public val estimatedArrivalTimeShift: Double
        get() = coreDirectionManeuver.estimatedArrivalTimeShift

    /**
     * The floor level of a building where the maneuver starts.
     *
     * If the maneuver uses elevators or stairs to travel between floors, the fromLevel attribute specifies
     * the level on which the maneuver starts.
     *
     * The attribute is useful when the analysis involves a multilevel facility such as a shopping mall or an
     * office building.
     */
    public val fromLevel: Int
        get() = coreDirectionManeuver.fromLevel

    /**
     * Holds the converted geometry so repeated reads return the same instance. It is typed as the
     * base Geometry, so callers must check the concrete type before treating it as a line or a
     * point.
     */
    private var _geometry: Geometry? = null

    /**
     * The complete geometry of the maneuver.
     */
    public val geometry: Geometry?
        get() = _geometry?: Geometry.Factory.convertToPublic(coreDirectionManeuver.geometry).also {
            // Only reached when the cache is empty. A null result leaves the cache empty, so the
            // next read converts again.
            _geometry = it
        }

    /**
     * The length of the maneuver.
     */
    public val length: Double
        get() = coreDirectionManeuver.length

    /**
     * A list of DirectionMessage objects describing the maneuver.
     */
    public val maneuverMessages: List<DirectionMessage>
        get() = coreDirectionManeuver.maneuverMessages.convertToPublic()

    /**
     * Indicates the maneuver type.
     */
    public val maneuverType: DirectionManeuverType
        get() = DirectionManeuverType.Factory.convertToPublic(coreDirectionManeuver.maneuverType)

    /**
     * The floor level of a building where the maneuver ends.
     *
     * If the maneuver uses elevators or stairs to travel between levels, the toLevel attribute specifies
     * the level on which the maneuver ends.
     *
     * The attribute is useful when the analysis involves a multilevel facility such as a shopping mall or an
     * office building.
     */
    public val toLevel: Int
        get() = coreDirectionManeuver.toLevel

    /**
     * Builds wrappers through the internal constructor. Unlike geometry and estimatedArrivalTime,
     * directionEvents and maneuverMessages are converted on every read.
     */
    public object Factory :
        WrappingFactory<CoreDirectionManeuver, DirectionManeuver>(::DirectionManeuver)
}
