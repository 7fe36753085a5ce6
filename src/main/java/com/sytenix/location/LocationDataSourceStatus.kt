package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDataSourceStatus
import unnamed.ErrorReporter

/**
 * Contains the possible values for the status of the [LocationDataSource].
 */
public sealed class LocationDataSourceStatus private constructor(
    internal val coreLocationDataSourceStatus: CoreLocationDataSourceStatus
) {
    /** The LocationDataSource is stopped. No location updates will occur. */
    public object Stopped : LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPED)

    /**
     * The LocationDataSource is starting. This is a transient state, and the status
     * will change to Started or FailedToStart.
     */
    public object Starting : LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTING)

    /** The LocationDataSource is running, and the observed properties will update. */
    public object Started : LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTED)

    /**
     * The LocationDataSource is stopping. This is a transient state.
     */
    public object Stopping : LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPING)

    /**
     * Something went wrong and the LocationDataSource could not be started.
     */
    public object FailedToStart : LocationDataSourceStatus(
        CoreLocationDataSourceStatus.FAILEDTOSTART
    )

    /**
     * Maps a core status back to its shared singleton, so a round trip holds:
     * Started.coreLocationDataSourceStatus is STARTED, which converts back to Started.
     */
    internal object Factory {
        fun convertToPublic(coreLocationDataSourceStatus: CoreLocationDataSourceStatus): LocationDataSourceStatus? {
            return when (coreLocationDataSourceStatus) {
                CoreLocationDataSourceStatus.STOPPED -> Stopped
                CoreLocationDataSourceStatus.STARTING -> Starting
                CoreLocationDataSourceStatus.STARTED -> Started
                CoreLocationDataSourceStatus.STOPPING -> Stopping
                CoreLocationDataSourceStatus.FAILEDTOSTART -> FailedToStart
                else -> {
                    // A core value with no case above is reported rather than thrown, and the
                    // caller gets null, so every caller has to handle a missing status.
                    ErrorReporter.report("Could not convert internal CoreLocationDataSourceStatus enum value to public type.")
                    null
                }
            }
        }
    }
}
