/*
 * Represents the two scheduled-update options as singleton subclasses of a sealed class. Each one
 * carries its core value, so the public and core forms can be converted in both directions.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedScheduledUpdatesOption
import unnamed.ErrorReporter

/**
 * The option for scheduled updates of a preplanned map area.
 */
public sealed class PreplannedScheduledUpdatesOption private constructor(
    internal val corePreplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption
) {
    /**
     * No updates.
     */
    public object NoUpdates : PreplannedScheduledUpdatesOption(
        CorePreplannedScheduledUpdatesOption.NOUPDATES
    )

    /**
     * Download all updates.
     */
    public object DownloadAllUpdates : PreplannedScheduledUpdatesOption(
        CorePreplannedScheduledUpdatesOption.DOWNLOADALLUPDATES
    )

    internal object Factory {
        /**
         * Returns the matching singleton. Any other core value is reported through ErrorReporter
         * and the result is null, so callers must handle the null case.
         */
        fun convertToPublic(
            corePreplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption
        ): PreplannedScheduledUpdatesOption? = when (corePreplannedScheduledUpdatesOption) {
            CorePreplannedScheduledUpdatesOption.NOUPDATES -> NoUpdates
            CorePreplannedScheduledUpdatesOption.DOWNLOADALLUPDATES -> DownloadAllUpdates
            else -> {
                ErrorReporter.reportError("Could not convert internal CorePreplannedScheduledUpdatesOption enum value to public type.")
                null
            }
        }
    }
}
