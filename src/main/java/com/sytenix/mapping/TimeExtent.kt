package com.sytenix.mapping

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreTimeExtent
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A TimeExtent represents a period of time or instant in time that may be used in animation, data display, and other
 * applications. A TimeExtent can have a startTime and/or endTime. If both startTime and endTime are specified,
 * startTime must be before endTime and the TimeExtent represents a period of time from startTime to endTime.
 * If only startTime or only endTime is specified, the TimeExtent represents an instant in time specified by the
 * non-null time.
 */
public class TimeExtent internal constructor(internal val coreTimeExtent: CoreTimeExtent) {

    // Cached values, filled on first access or by the (startTime, endTime) constructor.
    private var _startTime: Instant? = null
    /**
     * A null result is not cached, so a missing time is read again from the core extent on every
     * access.
     */
    private var _endTime: Instant? = null

    /**
     * The end time point. Expressed in a format accepted by the argument to `java.time.Instant.parse()`.
     */
    public val endTime: Instant?
        get() = _endTime ?: coreTimeExtent.endTime?.instant.also { _endTime = it }

    /**
     * The start time point. Expressed in a format accepted by the argument to `java.time.Instant.parse()`.
     */
    public val startTime: Instant?
        get() = _startTime ?: coreTimeExtent.startTime?.instant.also { _startTime = it }

    /**
     * Creates a [TimeExtent] with only a time instant.
     *
     * @param timeInstant The time instant. Expressed in a format accepted by the argument to `java.time.Instant.parse()`.
     */
    public constructor(timeInstant: Instant?) : this(CoreTimeExtent(timeInstant?.coreDateTime))

    /**
     * Creates a TimeExtent specifying the [startTime] and [endTime], respectively.
     * Expressed in a format accepted by the argument to `java.time.Instant.parse()`.
     *
     * The [startTime] must occur before [endTime]. If both [endTime] and [startTime]
     * are specified and they are equal, the [TimeExtent] is a time instant representing a single point in time.
     *
     * @param startTime the start time, expressed as an instant in ISO 8601 format. The date-time formatter used is `DateTimeFormatter.ISO_INSTANT`
     * @param endTime the end time, expressed as an instant in ISO 8601 format. The date-time formatter used is `DateTimeFormatter.ISO_INSTANT`
     */
    public constructor(startTime: Instant?, endTime: Instant?) : this(
        CoreTimeExtent(
            startTime?.coreDateTime,
            endTime?.coreDateTime
        )
    ) {
        // Keeping the caller's instants means the getters return them directly, without converting
        // the core date-times back.
        this._startTime = startTime
        this._endTime = endTime
    }

    /**
     * @suppress
     */
    internal object Factory : WrappingFactory<CoreTimeExtent, TimeExtent>(::TimeExtent)
}
