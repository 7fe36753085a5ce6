/*
 * Wraps each core axis-order value in one of three singleton objects of a sealed class, and
 * Factory maps core values back to those same singletons.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreOGCAxisOrder
import unnamed.ErrorReporter

public sealed class OgcAxisOrder(internal val coreOgcAxisOrder: CoreOGCAxisOrder) {

    /**
     * Indicates automatic determination of the axis order is required when rendering the data. */
    public object Auto : OgcAxisOrder(CoreOGCAxisOrder.AUTO)

    public object Swap : OgcAxisOrder(CoreOGCAxisOrder.SWAP)

    public object NoSwap : OgcAxisOrder(CoreOGCAxisOrder.NOSWAP)

    internal object Factory {
        fun convertToPublic(coreOgcAxisOrder: CoreOGCAxisOrder): OgcAxisOrder? = when (coreOgcAxisOrder) {
            CoreOGCAxisOrder.AUTO -> Auto
            CoreOGCAxisOrder.SWAP -> Swap
            CoreOGCAxisOrder.NOSWAP -> NoSwap
            else -> {
                // A core value other than the three listed is reported through ErrorReporter and
                // gives null instead of throwing.
                ErrorReporter.errorC("Could not convert internal CoreOGCAxisOrder enum value to public type.")
                null
            }
        }
    }
}
