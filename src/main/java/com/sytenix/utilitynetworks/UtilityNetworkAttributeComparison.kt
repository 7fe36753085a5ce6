package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An utility network attribute comparison is a conditional expression for comparing an
 * utility network attribute with a value or another attribute.
 */
public class UtilityNetworkAttributeComparison internal constructor(
    internal val coreUtilityNetworkAttributeComparison: CoreUtilityNetworkAttributeComparison
) : UtilityTraceConditionalExpression(coreUtilityNetworkAttributeComparison) {

    /**
     * Create an utility network attribute comparison.
     *
     * @param networkAttribute the utility network attribute to be compared
     * @param comparisonOperator an [UtilityAttributeComparisonOperator] used to compare network attribute
     * value with the value
     * @param value the value to be compared with the utility network attribute
     */
    public constructor(
        networkAttribute: UtilityNetworkAttribute,
        comparisonOperator: UtilityAttributeComparisonOperator,
        value: Any
    ) : this(
        CoreUtilityNetworkAttributeComparison(
            networkAttribute.coreUtilityNetworkAttribute,
            comparisonOperator.coreUtilityAttributeComparisonOperator,
            value.coreElement
        )
    ) {
        // Seed the caches with the caller's own objects so the getters return these instances
        // instead of wrapping the core values again. The other attribute is left unset, so its
        // getter reads it from the core object.
        _networkAttribute = networkAttribute
        _value = value
    }

    /**
     * Create an utility network attribute comparison.
     *
     * @param networkAttribute the utility network attribute to be compared
     * @param comparisonOperator an [UtilityAttributeComparisonOperator] used to compare network attributes
     * @param otherNetworkAttribute the other utility network attribute to be compared
     */
    public constructor(
        networkAttribute: UtilityNetworkAttribute,
        comparisonOperator: UtilityAttributeComparisonOperator,
        otherNetworkAttribute: UtilityNetworkAttribute
    ) : this(
        CoreUtilityNetworkAttributeComparison(
            networkAttribute.coreUtilityNetworkAttribute,
            comparisonOperator.coreUtilityAttributeComparisonOperator,
            otherNetworkAttribute.coreUtilityNetworkAttribute
        )
    ) {
        // Same seeding for the attribute-to-attribute form. The value cache stays empty here, so
        // reads of value go to the core object.
        _networkAttribute = networkAttribute
        _otherNetworkAttribute = otherNetworkAttribute
    }

    /**
     * The [UtilityAttributeComparisonOperator] used for comparison between
     * the network attribute and the value or the other network attribute.
     */
    public val comparisonOperator: UtilityAttributeComparisonOperator
        get() {
            // Not cached: every access converts the core operator again.
            return UtilityAttributeComparisonOperator.Factory.convertToPublic(
                coreUtilityNetworkAttributeComparison.comparisonOperator
            )!!
        }

    /**
     * Filled by a constructor or on first read. Once it holds a value, later reads return that
     * same wrapper instance.
     */
    private var _networkAttribute: UtilityNetworkAttribute? = null

    /**
     * The utility network attribute used for comparison.
     */
    public val networkAttribute: UtilityNetworkAttribute
        get() = _networkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
            coreUtilityNetworkAttributeComparison.networkAttribute
        )!!.also {
            // The non-null assertion treats a missing core attribute as an error, so a null
            // conversion throws NullPointerException instead of returning null.
            _networkAttribute = it
        }

    private var _otherNetworkAttribute: UtilityNetworkAttribute? = null

    /**
     * The other utility network attribute used for comparison with network attribute.
     */
    public val otherNetworkAttribute: UtilityNetworkAttribute?
        get() = _otherNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
            coreUtilityNetworkAttributeComparison.otherNetworkAttribute
        ).also {
            // Null is a legal result here, so there is no assertion. Storing null leaves the cache
            // empty, so the core is asked again on the next read.
            _otherNetworkAttribute = it
        }

    /**
     * Holds the object passed to the value constructor, or else the first non-null value converted
     * from the core.
     */
    private var _value: Any? = null

    /**
     * The value used for comparison with utility network attribute.
     */
    public val value: Any?
        get() = _value ?: coreUtilityNetworkAttributeComparison.value?.convertToPublic<Any>().also { _value = it }

    /**
     * Wraps an existing core comparison through the internal constructor, in which case all three
     * caches start empty.
     */
    internal object Factory : WrappingFactory<CoreUtilityNetworkAttributeComparison, UtilityNetworkAttributeComparison>(
        ::UtilityNetworkAttributeComparison
    )
}
