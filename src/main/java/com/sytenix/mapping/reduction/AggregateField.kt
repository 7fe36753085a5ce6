package com.sytenix.mapping.reduction

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreAggregateField
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines an aggregate field to be included in the resulting Aggregate GeoElement.
 */
public class AggregateField internal constructor(internal val coreAggregateField: CoreAggregateField) {

    /**
     * The name of the field used for aggregate calculations.
     */
    public var statisticFieldName: String
        get() = coreAggregateField.statisticFieldName
        set(value) {
            coreAggregateField.statisticFieldName = value
        }

    /**
     * The alias of the aggregate field.
     */
    public var alias: String
        get() = coreAggregateField.alias
        set(value) {
            coreAggregateField.alias = value
        }

    /**
     * Aggregate type to be calculated based on the provided statistic field.
     */
    public var statisticType: AggregateStatisticType
        get() = AggregateStatisticType.Factory.convertToPublic(coreAggregateField.statisticType)
        set(value) {
            // Only the core enum is stored; the getter maps it back to a singleton through
            // AggregateStatisticType.Factory.
            coreAggregateField.statisticType = value.coreAggregateStatisticType
        }

    /**
     * The name of the aggregate field.
     */
    public var name: String
        get() = coreAggregateField.name
        set(value) {
            coreAggregateField.name = value
        }

    /**
     * The [ArcadeExpression] to calculate the statistic on.
     * A user can use either a statisticExpression or a statisticFieldName.
     *
     * _Nullable_
     */
    public var statisticExpression: ArcadeExpression?
        get() = statisticExpressionInternal ?: ArcadeExpression.Factory.convertToPublic(coreAggregateField.statisticExpression)
            .also { statisticExpressionInternal = it }
        set(value) {
            // The cache is set before the core field, so a later get returns this same instance;
            // setting null clears the cache, and the next get converts from the core again.
            statisticExpressionInternal = value
            coreAggregateField.statisticExpression = value?.coreArcadeExpression
        }

    /**
     * Cached expression object
     */
    private var statisticExpressionInternal: ArcadeExpression? = null

    /**
     * This form caches the given expression, so statisticExpression returns the caller's own
     * object without converting from the core.
     */
    public constructor(
        name: String,
        statisticExpression: ArcadeExpression,
        statisticType: AggregateStatisticType
    ) :
            this(
                CoreAggregateField(
                    name,
                    statisticExpression.coreArcadeExpression,
                    statisticType.coreAggregateStatisticType
                )
            ) {
        // cache the expression that was passed in
        this.statisticExpressionInternal = statisticExpression
    }

    /**
     * The cache stays empty here; the first read of statisticExpression converts the core value
     * and caches it only when that value is non-null.
     */
    public constructor(
        name: String,
        statisticFieldName: String,
        statisticType: AggregateStatisticType
    ) :
            this(
                CoreAggregateField(
                    name,
                    statisticFieldName,
                    statisticType.coreAggregateStatisticType
                )
            )

    /**
     * Instances made by this factory start with an empty expression cache.
     */
    internal object Factory : WrappingFactory<CoreAggregateField, AggregateField>(
        ::AggregateField
    )
}
