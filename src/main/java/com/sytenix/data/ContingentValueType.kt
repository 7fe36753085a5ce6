package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentValueType
import unnamed.ErrorReporter

/**
 * The Contingent Value Type dictates which object a given CoreContingentValue is actually pointing at.
 */
public sealed class ContingentValueType(
    internal val coreContingentValueType: CoreContingentValueType
) {
    /**
     * Indicates that the ContingentValue is pointing at a ContingentRangeValue.
     */
    public object ContingentRangeValue : ContingentValueType(CoreContingentValueType.CONTINGENTRANGEVALUE)

    /**
     * Indicates that the ContingentValue is pointing at a ContingentCodedValue.
     */
    public object ContingentCodedValue : ContingentValueType(CoreContingentValueType.CONTINGENTCODEDVALUE)

    /**
     * Indicates that the ContingentValue is pointing at a ContingentNullValue.
     */
    public object ContingentNullValue : ContingentValueType(CoreContingentValueType.CONTINGENTNULLVALUE)

    /**
     * Indicates that the ContingentValue is pointing at a ContingentAnyValue.
     */
    public object ContingentAnyValue : ContingentValueType(CoreContingentValueType.CONTINGENTANYVALUE)

    /**
     * Factory for constructing the public ContingentValueType if given an internal core one.
     */
    internal object Factory {
        fun convertToPublic(
            coreContingentValueType: CoreContingentValueType
        ): ContingentValueType? {
            // Inside this class, these names resolve to the nested objects, not to the value
            // classes of the same name. Each branch matches exactly one constant, so the order of
            // the branches does not matter.
            return when (coreContingentValueType) {
                CoreContingentValueType.CONTINGENTCODEDVALUE -> ContingentCodedValue
                CoreContingentValueType.CONTINGENTRANGEVALUE -> ContingentRangeValue
                CoreContingentValueType.CONTINGENTNULLVALUE -> ContingentNullValue
                CoreContingentValueType.CONTINGENTANYVALUE -> ContingentAnyValue
                else -> {
                    // Any other core value is reported and mapped to null, so callers such as
                    // ContingentValue.objectType must accept a null result.
                    ErrorReporter.reportError("Could not convert internal CoreContingentValueType enum value to public type.")
                    null
                }
            }
        }
    }
}
