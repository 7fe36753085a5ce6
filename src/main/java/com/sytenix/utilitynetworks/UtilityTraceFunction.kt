package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A function computed on a [UtilityNetworkAttribute] during a utility network trace.
 */
public class UtilityTraceFunction internal constructor(
    internal val coreUtilityTraceFunction: com.sytenix.internal.jni.CoreUtilityTraceFunction
) {

    /**
     * Creates an instance of [UtilityTraceFunction].
     *
     * @param functionType a [UtilityTraceFunctionType], such as [UtilityTraceFunctionType.Max], to use when computing
     * the function.
     * @param networkAttribute the [UtilityNetworkAttribute] to use for the function.
     * @param condition an optional [UtilityTraceCondition] to use in finding features to evaluate as part of the
     * function.
     */
    public constructor(
        functionType: UtilityTraceFunctionType,
        networkAttribute: UtilityNetworkAttribute,
        condition: UtilityTraceCondition? = null
    ) : this(
        createCoreUtilityTraceFunction(functionType, networkAttribute, condition)
    ) {
        // Seed the caches with the caller's objects so the getters return these same instances
        // rather than new wrappers of the core values. A null condition leaves the cache empty,
        // and the getter then falls back to the core.
        _networkAttribute = networkAttribute
        _condition = condition
    }

    private var _condition: UtilityTraceCondition? = null

    /**
     * An optional `UtilityTraceCondition` to use in finding features to evaluate as part of the function.
     */
    public val condition: UtilityTraceCondition?
        get() = _condition ?: UtilityTraceCondition.Factory.convertToPublic(coreUtilityTraceFunction.condition).also {
            _condition = it
        }

    /**
     * The [UtilityTraceFunctionType].
     */
    public val functionType: UtilityTraceFunctionType
        get() = UtilityTraceFunctionType.Factory.convertToPublic(coreUtilityTraceFunction.functionType)

    private var _networkAttribute: UtilityNetworkAttribute? = null

    /**
     * The [UtilityNetworkAttribute] used for the function.
     */
    public val networkAttribute: UtilityNetworkAttribute
        get() = _networkAttribute
            ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityTraceFunction.networkAttribute)!!.also {
            // The property is non-null, so the `!!` above throws NullPointerException if the core
            // has no attribute, instead of returning null.
            _networkAttribute = it
        }

    /**
     * Sets an optional `UtilityTraceCondition` to use in finding features to evaluate as part of the function.
     */
    public fun setCondition(value: UtilityTraceCondition?) {
        // Cache and core change together, and passing null removes the condition from both.
        _condition = value
        coreUtilityTraceFunction.condition = value?.coreUtilityTraceCondition
    }

    /**
     * A secondary constructor evaluates its delegation arguments before the instance exists. That
     * is why the helper that builds the core object lives in the companion.
     */
    public companion object {
        // The core function is created without a condition when none is given.
        private fun createCoreUtilityTraceFunction(
            functionType: UtilityTraceFunctionType,
            networkAttribute: UtilityNetworkAttribute,
            condition: UtilityTraceCondition? = null
        ): com.sytenix.internal.jni.CoreUtilityTraceFunction =
            when (condition) {
                null -> com.sytenix.internal.jni.CoreUtilityTraceFunction(
                    functionType.coreUtilityTraceFunctionType,
                    networkAttribute.coreUtilityNetworkAttribute
                )
                else -> com.sytenix.internal.jni.CoreUtilityTraceFunction(
                    functionType.coreUtilityTraceFunctionType,
                    networkAttribute.coreUtilityNetworkAttribute,
                    condition.coreUtilityTraceCondition
                )
            }
    }

    /**
     * Wrapped functions start with empty caches and read the attribute and condition from the core
     * on first use.
     */
    public object Factory : WrappingFactory<
        com.sytenix.internal.jni.CoreUtilityTraceFunction,
        UtilityTraceFunction>(
        ::UtilityTraceFunction
    )
}

/**
 * Exposes the core function as a generic CoreElement.
 */
internal val UtilityTraceFunction.coreElementForUtilityTraceFunction: CoreElement
    get() = CoreElement.fromUtilityTraceFunction(coreUtilityTraceFunction)
