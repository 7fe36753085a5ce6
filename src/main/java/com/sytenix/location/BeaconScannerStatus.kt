package com.sytenix.location

import com.sytenix.internal.jni.CoreBeaconScannerStatus

/**
 * Represents the status of a [BeaconScanner].
 */
public sealed class BeaconScannerStatus(internal val coreBeaconScannerStatus: CoreBeaconScannerStatus) {

    /**
     * The inactive state of the `BeaconScanner`.
     */
    public data object Stopped: BeaconScannerStatus(CoreBeaconScannerStatus.STOPPED)

    /**
     * The scanner is in the process of starting.
     */
    public data object Starting: BeaconScannerStatus(CoreBeaconScannerStatus.STARTING)

    /**
     * The scanner is active and scanning for nearby iBeacons.
     */
    public data object Started: BeaconScannerStatus(CoreBeaconScannerStatus.STARTED)

    /**
     * The scanner is in the process of stopping.
     */
    public data object Stopping: BeaconScannerStatus(CoreBeaconScannerStatus.STOPPING)

    /**
     * The scanner failed to start, with the [error] that caused it.
     */
    public data class FailedToStart(public val error: Throwable): BeaconScannerStatus(CoreBeaconScannerStatus.FAILEDTOSTART)

    /**
     * This is not a WrappingFactory because FailedToStart needs the error as well as the core
     * value.
     */
    internal object Factory {
        /**
         * Converts the given internal core [CoreBeaconScannerStatus] and optional [Throwable] to a public
         * [BeaconScannerStatus]. A non-null [error] always yields [FailedToStart].
         */
        fun convertToPublic(coreBeaconScannerStatus: CoreBeaconScannerStatus, error: Throwable?): BeaconScannerStatus {
            // The error is checked first, so any non-null error yields FailedToStart whatever the
            // core status is, even STARTED.
            if (error != null) {
                return FailedToStart(error)
            }
            return when (coreBeaconScannerStatus) {
                CoreBeaconScannerStatus.STOPPED -> Stopped
                CoreBeaconScannerStatus.STARTING -> Starting
                CoreBeaconScannerStatus.STARTED -> Started
                CoreBeaconScannerStatus.STOPPING -> Stopping
                // FAILEDTOSTART with no error has no Throwable to wrap, so it is treated as an
                // illegal state rather than mapped.
                CoreBeaconScannerStatus.FAILEDTOSTART ->
                    throw IllegalStateException("error cannot be null when beacon scanner status is FailedToStart")
            }
        }
    }
}
