package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobStatus
import unnamed.Logger

/**
 * The status of a Job.
 */
public sealed class JobStatus(internal val coreJobStatus: CoreJobStatus) {

    /** The job has not yet started. */
    public object NotStarted : JobStatus(CoreJobStatus.NOTSTARTED)

    /** The job is running. */
    public object Started : JobStatus(CoreJobStatus.STARTED)

    /** The job has been paused. */
    public object Paused : JobStatus(CoreJobStatus.PAUSED)

    /** The job has successfully completed. */
    public object Succeeded : JobStatus(CoreJobStatus.SUCCEEDED)

    /** The job failed to complete successfully. */
    public object Failed : JobStatus(CoreJobStatus.FAILED)

    /** The job is in the process of canceling. */
    public object Canceling : JobStatus(CoreJobStatus.CANCELING)

    internal object Factory {
        /**
         * Each core status maps to its singleton, so results can be compared with == or matched in
         * a when. Any other value is logged and returns null instead of throwing, so callers must
         * handle null apart from NotStarted.
         */
        fun convertToPublic(coreJobStatus: CoreJobStatus): JobStatus? {
            return when (coreJobStatus) {
                CoreJobStatus.NOTSTARTED -> NotStarted
                CoreJobStatus.STARTED -> Started
                CoreJobStatus.PAUSED -> Paused
                CoreJobStatus.SUCCEEDED -> Succeeded
                CoreJobStatus.FAILED -> Failed
                CoreJobStatus.CANCELING -> Canceling
                else -> {
                    Logger.log("Could not convert internal CoreJobStatus enum value to public type.")
                    null
                }
            }
        }
    }
}
