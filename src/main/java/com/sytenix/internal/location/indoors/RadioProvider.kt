package com.sytenix.internal.location.indoors

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.ParcelUuid
import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.jni.CoreSensorType
import java.nio.Buffer
import java.nio.ByteBuffer
import java.time.Instant
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reference to Bluetooth Low Energy scanner capable of parsing iBeacons.
 */
internal class RadioProvider @SuppressLint("MissingPermission") constructor(
    private val context: Context,
    private val serviceDataEnabled: Boolean = false
) : ScanCallback() {
    private val scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY
    private val bluetoothLeScanner: BluetoothLeScanner? get() = bluetoothAdapter?.bluetoothLeScanner
    private val bluetoothAdapter: BluetoothAdapter? by lazy { bluetoothManager?.adapter }
    /**
     * This is null when ArcGISEnvironment.applicationContext is unset or the service is not a
     * BluetoothManager. The adapter and scanner are then null too, and start() reports that.
     */
    private val bluetoothManager: BluetoothManager? by lazy {
        val applicationContext = ArcGISEnvironment.applicationContext
        val bluetoothService = if (applicationContext != null) {
            applicationContext.getSystemService(Context.BLUETOOTH_SERVICE)
        } else {
            null
        }
        if (bluetoothService is BluetoothManager) {
            bluetoothService
        } else {
            null
        }
    }

    private val _iBeaconDataReceived: MutableStateFlow<IBeaconData?> = MutableStateFlow(null)
    val iBeaconDataReceived: StateFlow<IBeaconData?> get() = _iBeaconDataReceived.asStateFlow()
    private val _serviceDataReceived: MutableStateFlow<ServiceData?> = MutableStateFlow(null)
    val serviceDataReceived: StateFlow<ServiceData?> get() = _serviceDataReceived.asStateFlow()
    private val _warning: MutableStateFlow<Exception?> = MutableStateFlow(null)
    val warning: StateFlow<Exception?> get() = _warning.asStateFlow()

    /**
     * Starts scanning for iBeacons.
     */
    @SuppressLint("MissingPermission")
    fun start(): Result<Unit> {
        return runCatching {
            CoreSensorType.IBEACON.checkPermissions(context).getOrThrow()

            val bluetoothAdapter: BluetoothAdapter = bluetoothAdapter
                ?: throw IllegalStateException("BluetoothAdapter is not available.")
            // Only enable if not already enabled
            if (!bluetoothAdapter.isEnabled) {
                // Bluetooth is only enabled here on API level 30 and below.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    bluetoothAdapter.enable()
                } else {
                    throw IllegalStateException("Bluetooth is not enabled.")
                }
            }
            // scan settings
            val scanSettings: ScanSettings = ScanSettings.Builder().apply {
                setScanMode(scanMode)
                // A delay of zero delivers each result through onScanResult as it arrives instead
                // of batching, so onBatchScanResults is not expected here.
                setReportDelay(0L)
            }.build()

            val bluetoothLeScanner = bluetoothLeScanner
                ?: throw IllegalStateException("BluetoothScanner is not available.")
            // This return leaves start() directly, so a startScan failure comes back in its own
            // Result and skips the onFailure below. Null filters mean every advertisement reaches
            // onScanResult, which does its own filtering.
            return runCatching { bluetoothLeScanner.startScan(null, scanSettings, this) }
        }.onFailure {
            // Cancellation is propagated instead of being reported as a failure
            if (it is CancellationException) throw it
        }
    }

    /**
     * Stops scanning for iBeacons.
     */
    @SuppressLint("MissingPermission")
    fun stop(): Result<Unit> {
        // When either is null, no scan can have been started, so there is nothing to stop and
        // success is returned.
        if (bluetoothAdapter != null && bluetoothLeScanner != null) {
            return runCatching { bluetoothLeScanner!!.stopScan(this) }
        }
        return Result.success(Unit)
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        super.onBatchScanResults(results)
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        _warning.value = Exception("Bluetooth scanning failed with error code $errorCode")
        // A restart is attempted after each failure whose cause would not simply repeat. Its
        // Result is discarded, so a failed restart is only visible through the warning set above.
        if (errorCode != SCAN_FAILED_ALREADY_STARTED && errorCode != SCAN_FAILED_FEATURE_UNSUPPORTED) {
            start()
        }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        // A result without a scan record carries nothing to parse.
        val scanRecord = result?.scanRecord ?: return
        // If the result is not an iBeacon, ignore it
        val iBeacon = IBeacon.fromScanRecord(scanRecord.bytes)
        if (iBeacon != null) {
            // StateFlow keeps only the latest value, so slow collectors miss intermediate beacons.
            // The fresh timestamp makes repeated sightings of the same beacon unequal, so each one
            // is still emitted.
            _iBeaconDataReceived.value =
                IBeaconData(
                    scanFinishedTimestamp = Instant.now(),
                    name = "${iBeacon.uuid}.${iBeacon.major}.${iBeacon.minor}".uppercase(),
                    rssi = result.rssi,
                    txPower = iBeacon.txPower
                )
        }
        // Check if service data is enabled and service data is present
        if (serviceDataEnabled && scanRecord.serviceData.isNotEmpty()) {
            _serviceDataReceived.value =
                ServiceData(
                    scanFinishedTimestamp = Instant.now(),
                    data = scanRecord.serviceData,
                    rssi = result.rssi
                )
        }
    }

    /**
     * Beacon data from Bluetooth Low Energy devices.
     *
     * @param scanFinishedTimestamp Timestamp when the scan result was received.
     * @param name Beacon identifier made of its UUID, major and minor values.
     * @param rssi Radio signal strength indicator.
     */
    data class IBeaconData(
        val scanFinishedTimestamp: Instant,
        val name: String,
        val rssi: Int,
        val txPower: Int
    )

    /**
     * Service data from Bluetooth Low Energy devices.
     *
     * @param scanFinishedTimestamp Timestamp when the data was received.
     * @param data Map of service data.
     * @param rssi Radio signal strength indicator.
     */
    data class ServiceData(
        val scanFinishedTimestamp: Instant,
        val data: Map<ParcelUuid, ByteArray>,
        val rssi: Int
    )

    /**
     * iBeacon model.
     *
     * Holds the UUID, major and minor values and TX power parsed from the raw bytes of a scan record.
     */
    data class IBeacon(val major: Int = 0, val minor: Int = 0, val uuid: String? = null, val txPower: Int = 0) {
        companion object {
            private val IBEACON_PATTERN = byteArrayOf(0x4c, 0x00, 0x02, 0x15)
            private const val BYTE_START_POSITION = 5
            private const val MAX_NUMBER_OF_MINOR_MAJOR = 65536

            // Smallest record that every read below stays within (the minor field read ends here).
            private const val MIN_SCAN_RECORD_SIZE = (22 + BYTE_START_POSITION) + (24 + BYTE_START_POSITION)

            private fun getByteBuffer(scanRecord: ByteArray, from: Int, to: Int): ByteBuffer {
                val buffer = ByteBuffer.allocate(scanRecord.size)
                // The third argument of put is a length, not an end index, so this copies to + 5
                // bytes starting at from + 5. After flip only the leading bytes are read. The
                // minor read copies 29 bytes from index 27 and ends at index 56, which is why
                // MIN_SCAN_RECORD_SIZE is 56.
                buffer.put(scanRecord, from + BYTE_START_POSITION, to + BYTE_START_POSITION)
                (buffer as Buffer).flip()
                return buffer
            }

            /**
             * Extracts iBeacon data from a scan record.
             *
             * @param scanRecord The scan record to extract the iBeacon data from.
             * @return The extracted iBeacon data, or null if the scan record does not contain iBeacon data.
             */
            fun fromScanRecord(scanRecord: ByteArray): IBeacon? {
                // Records too short to hold the iBeacon fields are not iBeacons
                if (scanRecord.size < MIN_SCAN_RECORD_SIZE) {
                    return null
                }

                // Check if the scan record contains the iBeacon pattern
                if (!Arrays.equals(scanRecord.copyOfRange(BYTE_START_POSITION, BYTE_START_POSITION + 4), IBEACON_PATTERN)) {
                    return null
                }

                // Extract the most significant and least significant bits of the UUID
                val mostSignificantBits: Long = getByteBuffer(scanRecord, 4, 12).long
                val leastSignificantBits: Long = getByteBuffer(scanRecord, 12, 20).long

                // The field is read as a signed short, so adding 65536 maps it onto 0..65535. For
                // example, bytes 0xFF 0xFE read as -2 and become 65534.
                val major = getByteBuffer(scanRecord, 20, 22).short.toInt().let {
                    if (it < 0) it + MAX_NUMBER_OF_MINOR_MAJOR else it
                }
                val minor = getByteBuffer(scanRecord, 22, 24).short.toInt().let {
                    if (it < 0) it + MAX_NUMBER_OF_MINOR_MAJOR else it
                }

                // Extract the TX power byte
                val txPower = scanRecord[29].toInt()

                return IBeacon(
                    txPower = txPower,
                    major = major,
                    minor = minor,
                    uuid = UUID(mostSignificantBits, leastSignificantBits).toString()
                )
            }
        }
    }
}
