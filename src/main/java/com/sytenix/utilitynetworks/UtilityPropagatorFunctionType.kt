package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityPropagatorFunctionType
import unnamed.ErrorReporter

/**
 * A propagator function is responsible for combining a categorical attribute from one or more upstream features and a
 * trace configuration, and propagating those results to downstream features.
 */
public sealed class UtilityPropagatorFunctionType(
    internal val coreUtilityPropagatorFunctionType: CoreUtilityPropagatorFunctionType
) {

    /**
     * Maps each core value to its singleton object. A core value with no branch here falls to
     * ErrorReporter.reportError instead of a default, so a new core function type needs its own
     * branch.
     */
    internal object Factory {
        /**
         * Returns the shared object, so results compare by identity and fit an exhaustive when
         * over the sealed class.
         */
        fun convertToPublic(coreUtilityPropagatorFunctionType: CoreUtilityPropagatorFunctionType): UtilityPropagatorFunctionType {
            return when (coreUtilityPropagatorFunctionType) {
                // As in the BitwiseAnd doc, an input of 7 (0b111) ANDed with 3 (0b011) propagates
                // 3.
                CoreUtilityPropagatorFunctionType.BITWISEAND -> BitwiseAnd
                CoreUtilityPropagatorFunctionType.MAX -> Max
                CoreUtilityPropagatorFunctionType.MIN -> Min
                else -> ErrorReporter.reportError("Could not convert internal CoreUtilityPropagatorFunctionType enum value to public type.")
            }
        }
    }

    /**
     * Performs a bitwise AND on the incoming values.
     *
     * For example, in the case of an integer and a resulting attribute based on the first two
     * bits of an inputAttribute, traversing over the following values:
     *
     * ```
     *      inputAttribute             propagatedAttribute
     *              7                             3
     *              3                             3
     *              7                             3
     *              3                             3
     * ```
     */
    public object BitwiseAnd : UtilityPropagatorFunctionType(CoreUtilityPropagatorFunctionType.BITWISEAND)

    /**
     * Performs a max on the incoming values.
     *
     * For example, in the case of integers:
     *
     * ```
     *      inputAttribute             propagatedAttribute
     *              3                             3
     *              41                            41
     * ```
     */
    public object Max : UtilityPropagatorFunctionType(CoreUtilityPropagatorFunctionType.MAX)

    /**
     * Performs a min on the incoming values.
     *
     * For example, in the case of integers:
     *
     * ```
     *      inputAttribute             propagatedAttribute
     *              3                             3
     *              41                            3
     * ```
     */
    public object Min : UtilityPropagatorFunctionType(CoreUtilityPropagatorFunctionType.MIN)
}
