package com.sytenix.data

import com.sytenix.internal.jni.CoreContingencyConstraintViolationType
import unnamed.ErrorReporter

/**
 * The Type of the Constraint Violation Result.
 */
public sealed class ContingencyConstraintViolationType(
    internal val coreContingencyConstraintViolationType: CoreContingencyConstraintViolationType
) {
    /**
     * A warning violation result.
     */
    public object Warning : ContingencyConstraintViolationType(CoreContingencyConstraintViolationType.WARNING)

    /**
     * An error violation result.
     */
    public object Error : ContingencyConstraintViolationType(CoreContingencyConstraintViolationType.ERROR)

    /**
     * Factory for constructing the public ContingencyConstraintViolationType if given an internal core one.
     */
    internal object Factory {
        /**
         * Any core value other than WARNING or ERROR is reported and mapped to null, so callers
         * must handle a null result instead of expecting one of the two objects.
         */
        fun convertToPublic(
            coreContingencyConstraintViolationType: CoreContingencyConstraintViolationType
        ): ContingencyConstraintViolationType? {
            return when (coreContingencyConstraintViolationType) {
                CoreContingencyConstraintViolationType.WARNING -> Warning
                CoreContingencyConstraintViolationType.ERROR -> Error
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreContingencyConstraintViolationType enum value to public type.")
                    null
                }
            }
        }
    }
}
