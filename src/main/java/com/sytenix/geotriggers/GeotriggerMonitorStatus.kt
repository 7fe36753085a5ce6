package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerMonitorStatus
import unnamed.ErrorReporter

/**
 * A sealed class encapsulating the status of a GeotriggerMonitor.
 */
public sealed class GeotriggerMonitorStatus(internal val coreGeotriggerMonitorStatus: CoreGeotriggerMonitorStatus) {

    /**
     * The geotrigger monitor is stopped. Check the warning value to get specific details.
     */
    public object Stopped : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.STOPPED)

    /**
     * The geotrigger monitor has started for the first time, but is not listening for geotriggers yet.
     */
    public object Starting : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.STARTING)

    /**
     * The geotrigger monitor is active.
     */
    public object Started : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.STARTED)

    /**
     * The geotrigger monitor failed to start.
     */
    public object FailedToStart : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.FAILEDTOSTART)

    internal object Factory {
        /**
         * Maps each core status to its singleton. An unmapped value is reported and becomes null,
         * which is why the monitor's status flow is nullable.
         */
        fun convertToPublic(coreGeotriggerMonitorStatus: CoreGeotriggerMonitorStatus): GeotriggerMonitorStatus? =
            when (coreGeotriggerMonitorStatus) {
                CoreGeotriggerMonitorStatus.STOPPED -> Stopped
                CoreGeotriggerMonitorStatus.STARTING -> Starting
                CoreGeotriggerMonitorStatus.STARTED -> Started
                CoreGeotriggerMonitorStatus.FAILEDTOSTART -> FailedToStart
                else -> {
                    // Reported instead of thrown, because this also runs inside the monitor's
                    // status change callback.
                    ErrorReporter.reportError("Could not convert internal CoreGeotriggerMonitorStatus enum value to public type.")
                    null
                }
            }
    }
}
