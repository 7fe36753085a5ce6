package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreStatisticsQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of a statistic query.
 *
 * The [Iterable] interface is implemented allowing iteration over the results. Each result in the iterator
 * is returned as a [StatisticRecord].
 */
public class StatisticsQueryResult(internal val coreStatisticsQueryResult: CoreStatisticsQueryResult) :
    Iterable<StatisticRecord> {

    /**
     * Each call asks the core result for a new iterator and converts each element into a
     * StatisticRecord wrapper.
     */
    override fun iterator(): Iterator<StatisticRecord> =
        coreStatisticsQueryResult.iterator().convertToPublic()

    internal object Factory :
        WrappingFactory<CoreStatisticsQueryResult, StatisticsQueryResult>(::StatisticsQueryResult)
}
