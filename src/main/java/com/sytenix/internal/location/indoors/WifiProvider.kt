/*
 * Turns periodic Android WiFi scans into timestamped lists of access-point readings that callers
 * observe through two state flows. start checks the WiFi service, permissions, the radio state and
 * scan throttling, then registers this object as a receiver for scan-result broadcasts and starts
 * a timer that requests a scan on a fixed interval. Each broadcast goes to onReceive, which
 * converts BSSIDs to numbers through BssidLongConverter, replaces wifiDataReceived and raises
 * warning when no usable reading was found. stop unregisters the receiver and cancels the timer,
 * so it pairs with a successful start.
 */
package com.sytenix.internal.location.indoors

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log

import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.jni.CoreSensorType
import com.sytenix.location.WifiReading

import java.time.Instant
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class WifiProvider(private val context: Context) : BroadcastReceiver() {
    private val _wifiDataReceived = MutableStateFlow<WifiData?>(null)
    private val _warning = MutableStateFlow<Exception?>(null)

    private var wifiScanTimer: Timer? = null
    /**
     * Milliseconds between scan requests; the first request runs immediately because the timer
     * delay is 0.
     */
    private val scanInterval: Long = 500

    // error message to show when WiFi throttling is enabled
    private val wifiThrottlingActivatedMessage =
        "WiFi throttling is enabled. IndoorsLocationDataSource WiFi positioning is not activated."

    /**
     * All checks run before the receiver and timer are set up, so a failed start registers nothing
     * and returns the cause as a failed Result.
     */
    fun start(): Result<Unit> = try {
        val wifiManager =
            wifiManager ?: error("WiFi service is not available.")

        CoreSensorType.WIFI.checkPermissions(context).getOrThrow()

        if (!wifiManager.isWifiEnabled) {
            error("WiFi is deactivated.")
        }

        if (!checkForWifiThrottlingDisabled(wifiManager)) {
            error(wifiThrottlingActivatedMessage)
        }

        context.registerReceiver(this, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        // The timer thread is not a daemon, so it keeps running until stop cancels it.
        wifiScanTimer = Timer("WifiScanTimer", false).apply {
            scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        wifiManager.startScan()
                    }
                },
                0,
                scanInterval
            )
        }

        Result.success(Unit)
    } catch (exception: Throwable) {
        // cancellation is propagated instead of being reported as a failure
        if (exception is CancellationException) throw exception
        Result.failure(exception)
    }

    fun stop() {
        context.unregisterReceiver(this)
        wifiScanTimer?.cancel()
        wifiScanTimer?.purge()
    }

    /**
     * Returns true only when scans are not throttled: Android 9 always gives false, Android 10
     * gives true only if the global setting reads 0, and Android 11 or later gives false only when
     * WifiManager reports throttling.
     */
    private fun checkForWifiThrottlingDisabled(wifiManager: WifiManager): Boolean {
        when {
            // WiFi throttling cannot be disabled on Android 9
            Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> return false
            // on Android 10 WiFi throttling is controlled by a global setting
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                try {
                    return Settings.Global.getInt(
                        context.contentResolver,
                        "wifi_scan_throttle_enabled"
                    ) == 0
                } catch (exception: Settings.SettingNotFoundException) {
                    // A missing setting is treated as throttling being on.
                    return false
                }
            }
            // on Android 11 and above WifiManager reports whether WiFi throttling is enabled
            Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                if (wifiManager.isScanThrottleEnabled) return false
            }
            // all other Android versions
            else -> {
                return true
            }
        }

        // Reached only on Android 11 or later when throttling is off.
        return true
    }

    val warning: StateFlow<Exception?>
        get() = _warning.asStateFlow()

    val wifiDataReceived: StateFlow<WifiData?>
        get() = _wifiDataReceived.asStateFlow()

    /**
     * Runs on every scan-results broadcast; if the results were not updated, the list stays empty,
     * a warning is set and an empty WifiData is still published.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val readings = mutableListOf<WifiReading>()
        val updated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
        if (updated) {
            val actualWifiManager = wifiManager
            if (actualWifiManager != null) {
                @SuppressLint("MissingPermission")
                actualWifiManager.scanResults?.forEach { scanResult: ScanResult ->
                    scanResult.BSSID?.let { macAddress: String ->
                        val macAddressLong = BssidLongConverter.bssidToLong(macAddress)
                        // A non-positive value marks a BSSID that did not parse into six segments
                        // or is all zero, so it is logged and skipped.
                        if (macAddressLong > 0) {
                            readings.add(
                                WifiReading(
                                    macAddressLong,
                                    scanResult.level
                                )
                            )
                        } else {
                            Log.e("WifiProvider", "Invalid mac address $macAddressLong")
                        }
                    }
                }
            }
        }
        if (readings.isEmpty()) {
            _warning.value = Exception("Received invalid or empty WiFi readings.")
        }
        // The timestamp is taken when the broadcast is handled, not from the scan results.
        _wifiDataReceived.value = WifiData(Instant.now(), readings)
    }

    /**
     * Resolved once on first use from the application context; the safe cast yields null when no
     * WifiManager is available, which start and onReceive both check.
     */
    private val wifiManager: WifiManager? by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    data class WifiData(val scanFinishedTimestamp: Instant, val wifiReadings: List<WifiReading>)

    object BssidLongConverter {
        private const val BITS_PER_BYTE = 8
        private const val MAC_ADDRESS_BYTE_LENGTH = 6

        /**
         * Packs six colon-separated hex segments into one Long with the first segment in the
         * highest byte, so "00:11:22:33:44:55" becomes 0x001122334455; any other segment count
         * returns 0.
         */
        fun bssidToLong(bssid: String): Long {
            var macAddressLong = 0L
            val segments = bssid.split(":")
            if (segments.size == MAC_ADDRESS_BYTE_LENGTH) {
                for (macSegmentIndex in 0 until MAC_ADDRESS_BYTE_LENGTH) {
                    macAddressLong +=
                        segments[macSegmentIndex].toLong(16) shl ((MAC_ADDRESS_BYTE_LENGTH - 1 - macSegmentIndex) * BITS_PER_BYTE)
                }
            }
            return macAddressLong
        }
    }
}
