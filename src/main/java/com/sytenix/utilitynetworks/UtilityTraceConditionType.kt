package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceConditionType

import unnamed.ErrorReporter

/**
 * Describes the type represented by a [UtilityTraceCondition] object.
 */
public sealed class UtilityTraceConditionType(
    internal val coreUtilityTraceConditionType: CoreUtilityTraceConditionType
) {
    /** Represents a condition comparing an attribute category style value against a set of categories. */
    public object UtilityCategoryComparison : UtilityTraceConditionType(
        CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON
    )

    /**
     * Represents a condition comparing an attribute with a simple value.
     */
    public object UtilityNetworkAttributeComparison :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON)

    /** Represents a condition that is true only when both left and right expressions are true. */
    public object UtilityTraceAndCondition :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION)

    /** Represents a condition that is true only when either the left or the right expression is true. */
    public object UtilityTraceOrCondition :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION)

    /**
     * Maps core enum constants to the public singletons. The constructor parameter holds the
     * reverse mapping.
     */
    internal object Factory {
        /**
         * Returns the same singleton object for each core constant, so results can be compared by
         * identity.
         */
        fun convertToPublic(coreUtilityTraceConditionType: CoreUtilityTraceConditionType): UtilityTraceConditionType? {
            return when (coreUtilityTraceConditionType) {
                CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON -> UtilityCategoryComparison
                CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON -> UtilityNetworkAttributeComparison
                CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION -> UtilityTraceAndCondition
                CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION -> UtilityTraceOrCondition
                else -> {
                    // An unmapped core constant is reported and yields null instead of throwing,
                    // so callers must handle a null type.
                    ErrorReporter.report("Could not convert internal CoreUtilityTraceConditionType enum value to public type.")
                    null
                }
            }
        }
    }
}
