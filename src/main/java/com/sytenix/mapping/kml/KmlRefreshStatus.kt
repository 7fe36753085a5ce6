package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLRefreshStatus

/**
 * The status of a KML refresh.
 */
public sealed class KmlRefreshStatus private constructor(internal val coreKmlRefreshStatus: CoreKMLRefreshStatus) {

    /**
     * A refresh is in progress.
     */
    public object InProgress : KmlRefreshStatus(CoreKMLRefreshStatus.INPROGRESS)

    /**
     * The refresh operation has been completed successfully.
     */
    public object Completed : KmlRefreshStatus(CoreKMLRefreshStatus.COMPLETED)

    /**
     * The refresh operation has failed.
     */
    public data class Failed(val error: Throwable) : KmlRefreshStatus(CoreKMLRefreshStatus.FAILED)

    /**
     * No refresh is in progress.
     */
    public object None : KmlRefreshStatus(CoreKMLRefreshStatus.NONE)

    /**
     * Maps a core refresh status and optional error to the public [KmlRefreshStatus].
     */
    public object Factory {
        public fun convertToPublic(coreKmlRefreshStatus: CoreKMLRefreshStatus, refreshError: Throwable?): KmlRefreshStatus {
            return when {
                // A non-null error always wins, so the result is Failed whatever the core status
                // says, even COMPLETED.
                refreshError != null -> Failed(refreshError)
                else -> when (coreKmlRefreshStatus) {
                    CoreKMLRefreshStatus.NONE -> None
                    CoreKMLRefreshStatus.INPROGRESS -> InProgress
                    CoreKMLRefreshStatus.COMPLETED -> Completed
                    else -> error("error cannot be null when refresh status is Failed")
                }
            }
        }
    }
}
