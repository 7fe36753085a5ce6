package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDrawStatus
import unnamed.ErrorReporter

/**
 * The `DrawStatus` represents the drawing status of a view.
 */
public sealed class DrawStatus(internal val coreDrawStatus: CoreDrawStatus) {
    /**
     * View is not up to date.
     */
    public object InProgress : DrawStatus(CoreDrawStatus.INPROGRESS)

    /**
     * View is up to date.
     */
    public object Completed : DrawStatus(CoreDrawStatus.COMPLETED)

    /**
     * Only INPROGRESS and COMPLETED have public objects. Any other core value logs a warning and
     * yields null.
     */
    public object Factory {
        /**
         * Convenience function for converting internal core enum values into public DrawStatus objects.
         */
        public fun convertToPublic(coreDrawStatus: CoreDrawStatus): DrawStatus? {
            return when (coreDrawStatus) {
                CoreDrawStatus.INPROGRESS -> InProgress
                CoreDrawStatus.COMPLETED -> Completed
                else -> {
                    ErrorReporter.logW("Could not convert internal CoreDrawStatus enum value to public type.")
                    null
                }
            }
        }
    }
}
