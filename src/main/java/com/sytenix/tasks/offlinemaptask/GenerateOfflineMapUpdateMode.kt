package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreGenerateOfflineMapUpdateMode
import unnamed.ErrorReporter

/**
 * Controls how an offline map and its mobile map packages handle updates (edits) to features.
 */
public sealed class GenerateOfflineMapUpdateMode(
    internal val coreGenerateOfflineMapUpdateMode: CoreGenerateOfflineMapUpdateMode
) {

    /**
     * Specifies that there should be no updates to features in the mobile map package.
     */
    public object NoUpdates : GenerateOfflineMapUpdateMode(CoreGenerateOfflineMapUpdateMode.NOUPDATES)

    /**
     * Specifies that there should be two way updates (synchronization) of features in the mobile
     * map package with editable feature services's features.
     */
    public object SyncWithFeatureServices :
        GenerateOfflineMapUpdateMode(CoreGenerateOfflineMapUpdateMode.SYNCWITHFEATURESERVICES)

    /**
     * Maps each core constant to its singleton object. A core value with no branch here reaches
     * ErrorReporter.fail, so every new core constant needs its own branch.
     */
    internal object Factory {
        fun convertToPublic(
            coreGenerateOfflineMapUpdateMode: CoreGenerateOfflineMapUpdateMode
        ): GenerateOfflineMapUpdateMode =
            when (coreGenerateOfflineMapUpdateMode) {
                CoreGenerateOfflineMapUpdateMode.NOUPDATES -> NoUpdates
                CoreGenerateOfflineMapUpdateMode.SYNCWITHFEATURESERVICES -> SyncWithFeatureServices
                else -> ErrorReporter.fail(
                    "Could not convert internal CoreGenerateOfflineMapUpdateMode enum value to public type."
                )
            }
    }
}
