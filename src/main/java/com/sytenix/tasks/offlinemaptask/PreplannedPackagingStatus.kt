/*
 * Maps each core packaging status onto one singleton subclass of a sealed class, so callers can
 * match exhaustively on the public type. Each object keeps its core value for converting in the
 * other direction.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedPackagingStatus
import unnamed.ErrorReporter

/**
 * PreplannedPackagingStatus represents the status of the pre-planned map area package.
 */
public sealed class PreplannedPackagingStatus private constructor(
    internal val corePreplannedPackagingStatus: CorePreplannedPackagingStatus
){
    /**
     * The packaging task failed.
     */
    public object Failed : PreplannedPackagingStatus(CorePreplannedPackagingStatus.FAILED)
    /**
     * The packaging task is complete.
     */
    public object Complete : PreplannedPackagingStatus(CorePreplannedPackagingStatus.COMPLETE)
    /**
     * The packaging task is processing.
     */
    public object Processing : PreplannedPackagingStatus(CorePreplannedPackagingStatus.PROCESSING)
    /**
     * The packaging status is unknown.
     */
    public object Unknown : PreplannedPackagingStatus(CorePreplannedPackagingStatus.UNKNOWN)

    internal object Factory {
        /**
         * Converts a core value back to its singleton. A value not covered by the four branches is
         * reported through ErrorReporter and yields null instead of a status, which is why
         * PreplannedMapArea.packagingStatus is nullable.
         */
        fun convertToPublic(
            corePreplannedPackagingStatus: CorePreplannedPackagingStatus
        ): PreplannedPackagingStatus? = when (corePreplannedPackagingStatus) {
            CorePreplannedPackagingStatus.UNKNOWN -> Unknown
            CorePreplannedPackagingStatus.PROCESSING -> Processing
            CorePreplannedPackagingStatus.FAILED -> Failed
            CorePreplannedPackagingStatus.COMPLETE -> Complete
            else -> {
                ErrorReporter.reportError("Could not convert internal CorePreplannedPackagingStatus enum value to public type.")
                null
            }
        }
    }
}
