/*
 * Wraps a core trace function output and exposes the trace function it belongs to and the computed
 * result. Each value is converted from the core object on first read and cached, so later reads
 * return the same instance.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The output information for a trace function.
 */
public class UtilityTraceFunctionOutput internal constructor(
    internal val coreUtilityTraceFunctionOutput: com.sytenix.internal.jni.CoreUtilityTraceFunctionOutput
) {
    private var _function: UtilityTraceFunction? = null

    /**
     * The [UtilityTraceFunction] for the output.
     */
    public val function: UtilityTraceFunction
        get() = _function
            ?: UtilityTraceFunction.Factory.convertToPublic(coreUtilityTraceFunctionOutput.function)!!.also {
                _function = it
            }

    /**
     * Holds the converted result after the first read; a core result that converts to null makes
     * the getter throw.
     */
    private var _result: Any? = null

    /**
     * The result of computing the function.
     */
    public val result: Any
        get() = _result ?: coreUtilityTraceFunctionOutput.result.convertToPublic<Any>()!!.also { _result = it }

    /**
     * The constructor is internal, so this factory, built from the constructor reference, wraps
     * existing core outputs.
     */
    public object Factory : WrappingFactory<
        com.sytenix.internal.jni.CoreUtilityTraceFunctionOutput,
        UtilityTraceFunctionOutput>(
        ::UtilityTraceFunctionOutput
    )
}
