package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A barrier based on the result of a [UtilityTraceFunction] compared with a value using a
 * [UtilityAttributeComparisonOperator].
 */
public class UtilityTraceFunctionBarrier internal constructor(
    internal val coreUtilityTraceFunctionBarrier: com.sytenix.internal.jni.CoreUtilityTraceFunctionBarrier
) {
    /**
     * Creates an instance of `UtilityTraceFunctionBarrier`.
     *
     * @param traceFunction The trace function, result of which will be compared to `value`.
     * @param comparisonOperator The comparison operator used to compare result of [traceFunction] to [value].
     * @param value The value to compare the result of [traceFunction] against.
     */
    public constructor(
        traceFunction: UtilityTraceFunction,
        comparisonOperator: UtilityAttributeComparisonOperator,
        value: Any
    ) : this(
        com.sytenix.internal.jni.CoreUtilityTraceFunctionBarrier(
            traceFunction.coreUtilityTraceFunction,
            comparisonOperator.coreUtilityAttributeComparisonOperator,
            value.coreElement
        )
    ) {
        // Keep the caller's function and value so the getters return these objects rather than
        // converting back from the core, where the value is held as a CoreElement.
        _traceFunction = traceFunction
        _value = value
    }

    /**
     * The comparison operator used to compare result of [traceFunction] to [value].
     */
    public val comparisonOperator: UtilityAttributeComparisonOperator
        get() = UtilityAttributeComparisonOperator.Factory.convertToPublic(
            coreUtilityTraceFunctionBarrier.comparisonOperator
        )!!

    private var _traceFunction: UtilityTraceFunction? = null

    /**
     * The trace function, result of which will be compared to `value`.
     */
    public val traceFunction: UtilityTraceFunction
        get() = _traceFunction
            ?: UtilityTraceFunction.Factory.convertToPublic(coreUtilityTraceFunctionBarrier.traceFunction)!!.also {
                // The property is non-null, so a null trace function from the core throws
                // NullPointerException at the `!!` above.
                _traceFunction = it
            }

    /**
     * Holds either the constructor's value or the first conversion of the core element. A null
     * conversion throws NullPointerException on read.
     */
    private var _value: Any? = null

    /**
     * The value to compare the result of [traceFunction] against.
     */
    public val value: Any
        get() = _value ?: coreUtilityTraceFunctionBarrier.value.convertToPublic<Any>()!!.also { _value = it }

    /**
     * Wrapped barriers start with empty caches, so the first reads convert from the core.
     */
    public object Factory : WrappingFactory<
        com.sytenix.internal.jni.CoreUtilityTraceFunctionBarrier,
        UtilityTraceFunctionBarrier
        >(::UtilityTraceFunctionBarrier)
}

/**
 * Exposes the core barrier as a generic CoreElement.
 */
internal val UtilityTraceFunctionBarrier.coreElementForUtilityTraceFunctionBarrier: CoreElement
    get() = CoreElement.fromUtilityTraceFunctionBarrier(coreUtilityTraceFunctionBarrier)
