package com.sytenix.mapping

import com.sytenix.arcgisservices.TimeUnit
import com.sytenix.internal.jni.CoreTimeValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A time value object representing a duration
 * and time reference value that specifies the time unit character of the value.
 */
public class TimeValue internal constructor(internal val coreTimeValue: CoreTimeValue) {

    /**
     * The numeric duration representing time measured in [unit].
     */
    public val duration: Double
        get() = coreTimeValue.duration

    /**
     * The time unit of the value specified in [duration].
     */
    public val unit: TimeUnit
        get() = TimeUnit.Factory.convertToPublic(coreTimeValue.unit)

    /**
     * Creates a TimeValue object with the time [duration] and [unit] of time.
     */
    public constructor(duration: Double, unit: TimeUnit): this(CoreTimeValue(duration, unit.coreTimeUnit))

    /**
     * @suppress
     */
    internal object Factory : WrappingFactory<CoreTimeValue, TimeValue>(::TimeValue)
}
