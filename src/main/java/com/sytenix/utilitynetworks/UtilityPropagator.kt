/*
 * Wraps a core propagator and exposes its settings as public types. The public constructor builds
 * the core object through a companion helper, then seeds the cached attribute and value with the
 * arguments. Reads of the network attribute, substitution attribute and value convert from the
 * core object once and are then served from private fields. The comparison operator and function
 * type are converted again on every read.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityPropagator
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A propagator defines conditions that are applied to features during a trace.
 */
public class UtilityPropagator internal constructor(internal val coreUtilityPropagator: CoreUtilityPropagator) {

    /**
     * The propagator function comparison operator.
     */
    public val comparisonOperator: UtilityAttributeComparisonOperator
        get() = UtilityAttributeComparisonOperator.Factory.convertToPublic(coreUtilityPropagator.comparisonOperator)!!

    /**
     * Cache for networkAttribute, filled either by the public constructor or by the first read.
     */
    private var _networkAttribute: UtilityNetworkAttribute? = null

    /**
     * The propagator attribute.
     */
    public val networkAttribute: UtilityNetworkAttribute
        get() = _networkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityPropagator.networkAttribute)!!.also {
            // Later reads return this same wrapper instance, and the !! throws if the conversion
            // yields null.
            _networkAttribute = it
        }

    /**
     * The propagator function type.
     */
    public val propagatorFunctionType: UtilityPropagatorFunctionType
        get() = UtilityPropagatorFunctionType.Factory.convertToPublic(coreUtilityPropagator.propagatorFunctionType)

    /**
     * A null conversion result is not remembered, so when no substitution attribute exists every
     * read converts again; the constructor never seeds this field.
     */
    private var _substitutionNetworkAttribute: UtilityNetworkAttribute? = null
    /**
     * The substitution network attribute, or null when none is set.
     */
    public val substitutionNetworkAttribute: UtilityNetworkAttribute? get() = _substitutionNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityPropagator.substitutionNetworkAttribute).also { _substitutionNetworkAttribute = it }

    /**
     * Cache for value, held as Any because the core element can convert to different public types.
     */
    private var _value: Any? = null

    /**
     * The propagator function end value.
     */
    public val value: Any
        get() = _value ?: coreUtilityPropagator.value.convertToPublic<Any>()!!.also {
            // The !! throws when the core value converts to null.
            _value = it
        }

    /**
     * Creates a utility propagator.
     */
    public constructor(
        networkAttribute: UtilityNetworkAttribute,
        propagatorFunctionType: UtilityPropagatorFunctionType,
        comparisonOperator: UtilityAttributeComparisonOperator,
        value: Any,
        substitutionAttribute: UtilityNetworkAttribute? = null
    ) : this(
        createCoreUtilityPropagator(
            networkAttribute,
            propagatorFunctionType,
            comparisonOperator,
            value,
            substitutionAttribute
        )
    ) {
        // These are seeded so the getters hand back the caller's own objects instead of converting
        // them back from core.
        _networkAttribute = networkAttribute
        _value = value
    }

    /**
     * The helper must live outside the instance because a delegating constructor's arguments
     * cannot call instance members.
     */
    public companion object {

        private fun createCoreUtilityPropagator(
            networkAttribute: UtilityNetworkAttribute,
            propagatorFunctionType: UtilityPropagatorFunctionType,
            comparisonOperator: UtilityAttributeComparisonOperator,
            value: Any,
            substitutionAttribute: UtilityNetworkAttribute? = null
        ): CoreUtilityPropagator {
            // The two branches call different core constructor overloads, with or without a
            // substitution attribute.
            return if (substitutionAttribute != null) {
                CoreUtilityPropagator(
                    networkAttribute.coreUtilityNetworkAttribute,
                    propagatorFunctionType.coreUtilityPropagatorFunctionType,
                    comparisonOperator.coreUtilityAttributeComparisonOperator,
                    value.coreElement,
                    substitutionAttribute.coreUtilityNetworkAttribute
                )
            } else {
                CoreUtilityPropagator(
                    networkAttribute.coreUtilityNetworkAttribute,
                    propagatorFunctionType.coreUtilityPropagatorFunctionType,
                    comparisonOperator.coreUtilityAttributeComparisonOperator,
                    value.coreElement
                )
            }
        }
    }

    /**
     * Propagators wrapped by this factory start with empty caches and fill them lazily.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityPropagator, UtilityPropagator>(::UtilityPropagator)
}

/**
 * Returns the corresponding [CoreElement] to this public [UtilityPropagator].
 */
internal val UtilityPropagator.coreElementForUtilityPropagator: CoreElement get() {
    // The core propagator is turned into a generic core element.
    return CoreElement.fromUtilityPropagator(coreUtilityPropagator)
}
