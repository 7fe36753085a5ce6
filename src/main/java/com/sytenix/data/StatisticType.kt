package com.sytenix.data

import com.sytenix.internal.jni.CoreStatisticType
import unnamed.ErrorReporter

/**
 * Constants for specifying the type of statistics.
 */
public sealed class StatisticType(
    internal val coreStatisticType: CoreStatisticType
) {

    /**
     * Calculates the sum of the values and divides the sum by the number of values in the set.
     */
    public object Average : StatisticType(CoreStatisticType.AVERAGE)

    /**
     * Counts the number of values in the set.
     */
    public object Count : StatisticType(CoreStatisticType.COUNT)

    /**
     * Determines the maximum value in the set.
     */
    public object Maximum : StatisticType(CoreStatisticType.MAXIMUM)

    /**
     * Determines the minimum value in the set.
     */
    public object Minimum : StatisticType(CoreStatisticType.MINIMUM)

    /**
     * Determines the standard deviation of the set of values.
     */
    public object StandardDeviation : StatisticType(CoreStatisticType.STANDARDDEVIATION)

    /**
     * Determines the sum of the values in the set.
     */
    public object Sum : StatisticType(CoreStatisticType.SUM)

    /**
     * Determines the variance of the values in the set.
     */
    public object Variance : StatisticType(CoreStatisticType.VARIANCE)

    /**
     * This is the inverse of the coreStatisticType passed to each object above. Adding a new type
     * needs a matching branch here.
     */
    internal object Factory {

        /**
         * Create a public [StatisticType] from the internal [CoreStatisticType].
         */
        fun convertToPublic(coreStatisticType: CoreStatisticType): StatisticType {
            // Each core value maps to one singleton, so results can be compared by identity. Any
            // unlisted value falls to ErrorReporter.report, whose result must type as
            // StatisticType for this to compile.
            return when (coreStatisticType) {
                CoreStatisticType.AVERAGE -> Average
                CoreStatisticType.COUNT -> Count
                CoreStatisticType.MAXIMUM -> Maximum
                CoreStatisticType.MINIMUM -> Minimum
                CoreStatisticType.STANDARDDEVIATION -> StandardDeviation
                CoreStatisticType.SUM -> Sum
                CoreStatisticType.VARIANCE -> Variance
                else -> ErrorReporter.report("Could not convert internal CoreStatisticType enum value to public type.")
            }
        }
    }
}
