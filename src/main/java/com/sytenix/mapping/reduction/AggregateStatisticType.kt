package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreAggregateStatisticType
import unnamed.ErrorReporter

/**
 * Defines the statistic types supported.
 */
public sealed class AggregateStatisticType(
    internal val coreAggregateStatisticType: CoreAggregateStatisticType
) {
    /** The average of aggregated values. */
    public object Average : AggregateStatisticType(CoreAggregateStatisticType.AVERAGE)

    /** The count of aggregated features. */
    public object Count : AggregateStatisticType(CoreAggregateStatisticType.COUNT)

    /** The maximum of aggregated values. */
    public object Max : AggregateStatisticType(CoreAggregateStatisticType.MAX)

    /** The minimum of aggregated values. */
    public object Min : AggregateStatisticType(CoreAggregateStatisticType.MIN)

    /** The mode of aggregated values. */
    public object Mode : AggregateStatisticType(CoreAggregateStatisticType.MODE)

    /** The standard deviation of aggregated values. */
    public object StandardDeviation : AggregateStatisticType(CoreAggregateStatisticType.STANDARDDEVIATION)

    /** The sum of aggregated values. */
    public object Sum : AggregateStatisticType(CoreAggregateStatisticType.SUM)

    /** The variance of aggregated values. */
    public object Variance : AggregateStatisticType(CoreAggregateStatisticType.VARIANCE)

    /**
     * Only the core-to-public direction needs a table; the other direction reads
     * coreAggregateStatisticType from each object.
     */
    internal object Factory {

        /**
         * Each core value maps to its singleton object, so results can be compared by identity.
         */
        fun convertToPublic(coreAggregateStatisticType: CoreAggregateStatisticType): AggregateStatisticType {
            return when (coreAggregateStatisticType) {
                CoreAggregateStatisticType.AVERAGE -> Average
                CoreAggregateStatisticType.COUNT -> Count
                CoreAggregateStatisticType.MAX -> Max
                CoreAggregateStatisticType.MIN -> Min
                CoreAggregateStatisticType.MODE -> Mode
                CoreAggregateStatisticType.STANDARDDEVIATION -> StandardDeviation
                CoreAggregateStatisticType.SUM -> Sum
                CoreAggregateStatisticType.VARIANCE -> Variance
                else -> {
                    // A core value with no branch here is not given a default type;
                    // ErrorReporter.fail handles it. A new subclass needs both an object and a
                    // branch.
                    ErrorReporter.fail("Could not convert internal CoreAggregateStatisticType enum value to public type.")
                }
            }
        }
    }
}
