package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLatitudeLongitudeFormat

/**
 * The formats for displaying latitude and longitude values.
 */
public sealed class LatitudeLongitudeFormat(
    internal val coreLatitudeLongitudeFormat: CoreLatitudeLongitudeFormat
) {
    /**
     * The decimal degrees format, such as 36.721700 or -75.133500.
     */
    public object DecimalDegrees : LatitudeLongitudeFormat(CoreLatitudeLongitudeFormat.DECIMALDEGREES)

    /**
     * The degrees-decimal-minutes format, such as 36° 43.0200 or -117° 28.3200.
     */
    public object DegreesDecimalMinutes : LatitudeLongitudeFormat(
        CoreLatitudeLongitudeFormat.DEGREESDECIMALMINUTES
    )

    /**
     * The degrees-minutes-seconds format, such as 36° 43′ 1″ or -117° 28′ 19″.
     */
    public object DegreesMinutesSeconds : LatitudeLongitudeFormat(
        CoreLatitudeLongitudeFormat.DEGREESMINUTESSECONDS
    )

    /**
     * Converts internal values to [LatitudeLongitudeFormat] instances.
     */
    internal object Factory {
        /**
         * Converts an internal CoreLatitudeLongitudeFormat to its public equivalent.
         *
         * @param coreLatitudeLongitudeFormat the internal enum to convert.
         * @return the corresponding [LatitudeLongitudeFormat].
         * @throws IllegalArgumentException if the value has no public equivalent.
         */
        fun convertToPublic(coreLatitudeLongitudeFormat: CoreLatitudeLongitudeFormat): LatitudeLongitudeFormat =
            when (coreLatitudeLongitudeFormat) {
                // Each core format maps to its single public object, so results can be compared by
                // identity. A core value with no public object reaches the else branch and throws
                // IllegalArgumentException instead of falling back to a default format.
                CoreLatitudeLongitudeFormat.DECIMALDEGREES -> DecimalDegrees
                CoreLatitudeLongitudeFormat.DEGREESDECIMALMINUTES -> DegreesDecimalMinutes
                CoreLatitudeLongitudeFormat.DEGREESMINUTESSECONDS -> DegreesMinutesSeconds
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLatitudeLongitudeFormat enum value to public type."
                )
            }
    }
}
