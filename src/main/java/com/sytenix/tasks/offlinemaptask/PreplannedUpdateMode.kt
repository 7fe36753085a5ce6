/*
 * Represents the four preplanned update modes as singleton subclasses of a sealed class, each
 * holding the core value it corresponds to. Factory turns a core value back into its public
 * singleton.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedUpdateMode
import unnamed.ErrorReporter

/**
 * The update mode of a preplanned map area.
 */
public sealed class PreplannedUpdateMode private constructor(
    internal val corePreplannedUpdateMode: CorePreplannedUpdateMode
) {
    /**
     * No updates will be performed.
     */
    public object NoUpdates : PreplannedUpdateMode(CorePreplannedUpdateMode.NOUPDATES)

    /**
     * Download scheduled updates. See [PreplannedScheduledUpdatesOption].
     */
    public object DownloadScheduledUpdates : PreplannedUpdateMode(CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATES)

    /**
     * Download scheduled updates and upload new features.
     */
    public object DownloadScheduledUpdatesAndUploadNewFeatures : PreplannedUpdateMode(CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES)

    /**
     * Sync with feature services.
     */
    public object SyncWithFeatureServices : PreplannedUpdateMode(CorePreplannedUpdateMode.SYNCWITHFEATURESERVICES)

    internal object Factory {
        /**
         * The branch order differs from the declaration order, which does not matter because each
         * branch tests one distinct value. A value that none of the branches match is reported
         * through ErrorReporter and mapped to null.
         */
        fun convertToPublic(
            corePreplannedUpdateMode: CorePreplannedUpdateMode
        ): PreplannedUpdateMode? = when (corePreplannedUpdateMode) {
            CorePreplannedUpdateMode.NOUPDATES -> NoUpdates
            CorePreplannedUpdateMode.SYNCWITHFEATURESERVICES -> SyncWithFeatureServices
            CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATES -> DownloadScheduledUpdates
            CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES -> DownloadScheduledUpdatesAndUploadNewFeatures
            else -> {
                ErrorReporter.reportError("Could not convert internal CorePreplannedUpdateMode enum value to public type.")
                null
            }
        }
    }
}
