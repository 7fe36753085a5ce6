package com.sytenix.data

import com.sytenix.internal.jni.CoreStatisticDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * StatisticDefinition encapsulates the parameters of a statistical operation on a field in a [StatisticsQueryParameters].
 */
public class StatisticDefinition(
    internal val coreStatisticDefinition: CoreStatisticDefinition
) {

    /**
     *  Instantiates a statistic definition. Once created, you can then add definitions to a StatisticsQueryParameters instance.
     *
     * @param onFieldName [String] name of the field on which the query will calculate statistics.
     * @param statisticType [StatisticType] value that determines the statistical operation.
     * @param outputAlias [String] alias that will be used in output result set. Defaults to an empty string.
     */
    public constructor(
        onFieldName: String,
        statisticType: StatisticType,
        outputAlias: String = ""
    ) : this(CoreStatisticDefinition(onFieldName, statisticType.coreStatisticType, outputAlias))

    /**
     * The name of the field on which the query will calculate statistics.
     */
    public var onFieldName: String
        get() = coreStatisticDefinition.onFieldName
        set(value) {
            // Writes go straight to the core object and nothing is cached here, so the getter
            // always reads the current core value.
            coreStatisticDefinition.onFieldName = value
        }

    /**
     * The alias that will be used in output result set.
     */
    public var outputAlias: String
        get() = coreStatisticDefinition.outputAlias
        set(value) {
            // Same pass-through as onFieldName. The constructor's default alias is an empty
            // string, not null.
            coreStatisticDefinition.outputAlias = value
        }

    /**
     * The [StatisticType] value that determines the statistical operation.
     */
    public var statisticType: StatisticType
        get() = StatisticType.Factory.convertToPublic(coreStatisticDefinition.statisticType)
        set(value) {
            // Only the core enum is stored. The getter maps it back to the shared StatisticType
            // object on every read.
            coreStatisticDefinition.statisticType = value.coreStatisticType
        }

    /**
     * Wraps a core definition handed back from the core layer, using the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreStatisticDefinition, StatisticDefinition>(::StatisticDefinition)
}
