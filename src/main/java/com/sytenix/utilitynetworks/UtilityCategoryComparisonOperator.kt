package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparisonOperator
import unnamed.ErrorReporter

/**
 * Comparison operator for utility categories. Used when evaluating whether an element is a member of a particular utility category.
 */
public sealed class UtilityCategoryComparisonOperator(
    internal val coreUtilityCategoryComparisonOperator: CoreUtilityCategoryComparisonOperator
) {
    /**
     * The utility category exists on a trace result.
     */
    public object Exists : UtilityCategoryComparisonOperator(CoreUtilityCategoryComparisonOperator.EXISTS)

    /**
     * The utility category doesn't exist on a trace result.
     */
    public object DoesNotExist : UtilityCategoryComparisonOperator(CoreUtilityCategoryComparisonOperator.DOESNOTEXIST)

    /**
     * Converts core category operators to the public singletons; the result is null on failure.
     */
    public object Factory {
        public fun convertToPublic(
            coreUtilityCategoryComparisonOperator: CoreUtilityCategoryComparisonOperator
        ): UtilityCategoryComparisonOperator? = when (coreUtilityCategoryComparisonOperator) {
            CoreUtilityCategoryComparisonOperator.EXISTS -> Exists
            CoreUtilityCategoryComparisonOperator.DOESNOTEXIST -> DoesNotExist
            else -> {
                // Unmatched core values are reported, not thrown, so this yields null and callers
                // must check for it.
                ErrorReporter.report("Could not convert internal CoreUtilityCategoryComparisonOperator enum value to public type.")
                null
            }
        }
    }
}
