package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreDirectionEvent
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * This event object contains information about the event such as its geometry,
 * text describing the event, text messages associated with that event,
 * estimated arrival time shift and the estimated arrival time at the event.
 */
public class DirectionEvent internal constructor(
    internal val coreDirectionEvent: CoreDirectionEvent
) {

    /**
     * Caches the converted arrival time once it is known. An event may have no time; then null is
     * stored and the core object is queried again on the next read.
     */
    private var _estimatedArrivalTime: Instant? = null

    /**
     * The time at which the vehicle is expected to reach the event.
     */
    public val estimatedArrivalTime: Instant?
        get() = _estimatedArrivalTime ?: coreDirectionEvent.estimatedArrivalTime?.instant
            .also { _estimatedArrivalTime = it }

    /**
     *  The time by which the vehicle is delayed from previous estimated arrival time.
     */
    public val estimatedArrivalTimeShift: Double
        get() = coreDirectionEvent.estimatedArrivalTimeShift

    /**
     * A list of Strings describing the event.
     */
    public val eventMessages: List<String>
        get() = coreDirectionEvent.eventMessages.convertToPublic()

    /**
     * Describes the direction event in text.
     */
    public val eventText: String
        get() = coreDirectionEvent.eventText

    /**
     * Uses the same pattern for the location: the first non-null Point is kept and returned on
     * later reads, and a null geometry is fetched again each time.
     */
    private var _geometry: Point? = null

    /**
     * The Geometry of type Point, providing the location of the event.
     */
    public val geometry: Point?
        get() = _geometry ?: Point.Factory.convertToPublic(coreDirectionEvent.geometry).also {
            _geometry = it
        }

    public object Factory :
        WrappingFactory<CoreDirectionEvent, DirectionEvent>(::DirectionEvent)
}
