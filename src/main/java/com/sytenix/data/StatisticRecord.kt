package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreStatisticRecord
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Encapsulates statistics that have been calculated for a single set of groups.
 */
public class StatisticRecord(internal val coreStatisticRecord: CoreStatisticRecord) {

    /**
     * Converted on first read of group and reused after that. It is never cleared, so later reads
     * return the same map instance.
     */
    private var _group: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The dictionary of name/value pairs representing the group from [StatisticsQueryParameters.groupByFieldNames].
     */
    public val group: Map<String, Any?>
        get() = _group ?: coreStatisticRecord.group.convertToPublic<String, Any?>().also { _group = it }

    /**
     * Uses the same lazy caching as _group. Only the first read converts the core statistics.
     */
    private var _statistics: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The dictionary of name/value pairs representing the statistics from [StatisticsQueryParameters.statisticDefinitions].
     */
    public val statistics: Map<String, Any?>
        get() = _statistics ?: coreStatisticRecord.statistics.convertToPublic<String, Any?>().also { _statistics = it }

    internal object Factory : WrappingFactory<CoreStatisticRecord, StatisticRecord>(::StatisticRecord)
}
