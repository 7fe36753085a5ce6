/*
 * Mirrors the core time unit enum as eleven singleton objects, Unknown plus milliseconds through
 * centuries, each carrying its core value for calls back into the core. Factory converts a core
 * value to the matching object, so a new unit needs both a new object and a new branch.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeUnit

/**
 * Defines the type of time units.
 */
public sealed class TimeUnit(internal val coreTimeUnit: CoreTimeUnit) {
    /**
     * Unknown.
     */
    public object Unknown : TimeUnit(CoreTimeUnit.UNKNOWN)

    /**
     * Millisecond.
     */
    public object Milliseconds : TimeUnit(CoreTimeUnit.MILLISECONDS)

    /**
     * Second.
     */
    public object Seconds : TimeUnit(CoreTimeUnit.SECONDS)

    /**
     * Minute.
     */
    public object Minutes : TimeUnit(CoreTimeUnit.MINUTES)

    /**
     * Hour.
     */
    public object Hours : TimeUnit(CoreTimeUnit.HOURS)

    /**
     * Day.
     */
    public object Days : TimeUnit(CoreTimeUnit.DAYS)

    /**
     * Week.
     */
    public object Weeks : TimeUnit(CoreTimeUnit.WEEKS)

    /**
     * Month.
     */
    public object Months : TimeUnit(CoreTimeUnit.MONTHS)

    /**
     * Year.
     */
    public object Years : TimeUnit(CoreTimeUnit.YEARS)

    /**
     * Decade.
     */
    public object Decades : TimeUnit(CoreTimeUnit.DECADES)

    /**
     * Century.
     */
    public object Centuries : TimeUnit(CoreTimeUnit.CENTURIES)


    public object Factory {
        public fun convertToPublic(coreTimeUnit: CoreTimeUnit): TimeUnit =
            when (coreTimeUnit) {
                CoreTimeUnit.UNKNOWN -> Unknown
                CoreTimeUnit.CENTURIES -> Centuries
                CoreTimeUnit.DAYS -> Days
                CoreTimeUnit.DECADES -> Decades
                CoreTimeUnit.HOURS -> Hours
                CoreTimeUnit.MILLISECONDS -> Milliseconds
                CoreTimeUnit.MINUTES -> Minutes
                CoreTimeUnit.MONTHS -> Months
                CoreTimeUnit.SECONDS -> Seconds
                CoreTimeUnit.WEEKS -> Weeks
                CoreTimeUnit.YEARS -> Years
                else -> {
                    // This is reached by a core value with no branch above, such as one added only
                    // to the core enum. It throws instead of defaulting to Unknown.
                    throw IllegalStateException("Could not convert internal CoreTimeUnit enum value to public type.")
                }
            }
    }

}
