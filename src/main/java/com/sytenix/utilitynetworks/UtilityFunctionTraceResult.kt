package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityFunctionTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A trace result providing a collection of [UtilityTraceFunctionOutput] objects.
 */
public class UtilityFunctionTraceResult internal constructor(
    internal val coreUtilityFunctionTraceResult: CoreUtilityFunctionTraceResult
) : UtilityTraceResult(coreUtilityFunctionTraceResult) {

    /**
     * The results from running configured functions during the trace.
     */
    public val functionOutputs: List<UtilityTraceFunctionOutput>
        get() = coreUtilityFunctionTraceResult.getFunctionOutputs().convertToPublic()

    /**
     * The same core object is passed to UtilityTraceResult, so the base properties and
     * functionOutputs read from one underlying result.
     */
    internal object Factory : WrappingFactory<CoreUtilityFunctionTraceResult, UtilityFunctionTraceResult>(
        ::UtilityFunctionTraceResult
    )
}
