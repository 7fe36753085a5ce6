package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAttributeComparisonOperator
import unnamed.ErrorReporter

/**
 * Comparison operator for utility attributes.
 */
public sealed class UtilityAttributeComparisonOperator(
    internal val coreUtilityAttributeComparisonOperator: CoreUtilityAttributeComparisonOperator
) {
    /**
     * Results in true if the value of a network attribute is equal to the specified value.
     */
    public object Equal : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.EQUAL)

    /**
     * Results in true if the value of a network attribute isn't equal to the specified value.
     */
    public object NotEqual : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.NOTEQUAL)

    /**
     * Results in true if the value of a network attribute is greater than the specified value.
     */
    public object GreaterThan : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.GREATERTHAN)

    /**
     * Results in true if the value of a network attribute is greater than or equal to the specified value.
     */
    public object GreaterThanEqual : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.GREATERTHANEQUAL)

    /**
     * Results in true if the value of a network attribute is less than the specified value.
     */
    public object LessThan : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.LESSTHAN)

    /**
     * Results in true if the value of a network attribute is less than or equal to the specified value.
     */
    public object LessThanEqual : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.LESSTHANEQUAL)

    /**
     * Results in true if the value of a network attribute includes the specified value.
     */
    public object IncludesTheValues : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.INCLUDESTHEVALUES)

    /**
     * Results in true if the value of a network attribute doesn't include the specified value.
     */
    public object DoesNotIncludeTheValues : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDETHEVALUES)

    /**
     * Results in true if the value of a network attribute includes any of the specified values.
     */
    public object IncludesAny : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.INCLUDESANY)

    /**
     * Results in true if the value of a network attribute doesn't include any of the specified values.
     */
    public object DoesNotIncludeAny : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDEANY)

    /**
     * Maps core operator values back to the public singletons, so a round trip through the core
     * object yields the same instance.
     */
    public object Factory {
        public fun convertToPublic(
            coreUtilityAttributeComparisonOperator: CoreUtilityAttributeComparisonOperator
        ): UtilityAttributeComparisonOperator? = when (coreUtilityAttributeComparisonOperator) {
            // Each case must pair with the core value passed to that singleton's constructor
            // above, or conversion would return a different operator than was set.
            CoreUtilityAttributeComparisonOperator.EQUAL -> Equal
            CoreUtilityAttributeComparisonOperator.NOTEQUAL -> NotEqual
            CoreUtilityAttributeComparisonOperator.GREATERTHAN -> GreaterThan
            CoreUtilityAttributeComparisonOperator.GREATERTHANEQUAL -> GreaterThanEqual
            CoreUtilityAttributeComparisonOperator.LESSTHAN -> LessThan
            CoreUtilityAttributeComparisonOperator.LESSTHANEQUAL -> LessThanEqual
            CoreUtilityAttributeComparisonOperator.INCLUDESTHEVALUES -> IncludesTheValues
            CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDETHEVALUES -> DoesNotIncludeTheValues
            CoreUtilityAttributeComparisonOperator.INCLUDESANY -> IncludesAny
            CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDEANY -> DoesNotIncludeAny
            else -> {
                // Any core value without a case here is reported and yields null instead of
                // throwing, so callers must handle a null operator.
                ErrorReporter.report("Could not convert internal CoreUtilityAttributeComparisonOperator enum value to public type.")
                null
            }
        }
    }
}
