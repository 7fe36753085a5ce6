package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityElementTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A trace result providing a collection of utility elements.
 */
public class UtilityElementTraceResult internal constructor(
    internal val coreUtilityElementTraceResult: CoreUtilityElementTraceResult
) : UtilityTraceResult(coreUtilityElementTraceResult) {

    /**
     * The utility elements in the trace result.
     */
    public val elements: List<UtilityElement>
        get() = coreUtilityElementTraceResult.getElements().convertToPublic()

    /**
     * Passes the single-argument constructor. The same core object also goes to
     * UtilityTraceResult, so the base class and this subclass share one core result.
     */
    internal object Factory : WrappingFactory<CoreUtilityElementTraceResult, UtilityElementTraceResult>(
        ::UtilityElementTraceResult
    )
}
