package com.sytenix.location

import android.os.ParcelUuid
import com.sytenix.ArcGISEnvironment
import com.sytenix.Guid
import com.sytenix.checkApplicationContext
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreBeaconScanner
import com.sytenix.internal.jni.CoreBeaconScannerStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreBeaconsDiscoveredCallbackListener
import com.sytenix.internal.jni.CoreDisableBluetoothRequestCallbackListener
import com.sytenix.internal.jni.CoreEnableBluetoothRequestCallbackListener
import com.sytenix.internal.location.indoors.RadioProvider
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * A beacon scanner that scans for Bluetooth Low Energy radio signals that can be converted into beacon
 * positioning data.
 */
public class BeaconScanner internal constructor(private val coreBeaconScanner: CoreBeaconScanner) {

    /**
     * Creates a beacon scanner with the given [definition].
     */
    public constructor(definition: IndoorPositioningDefinition) : this(CoreBeaconScanner(definition.coreIndoorPositioningDefinition))

    private val radioProvider = RadioProvider(ArcGISEnvironment.checkApplicationContext(), true)

    /**
     * Backing flow for [beaconsDiscovered].
     */
    private val _beaconsDiscovered = MutableSharedFlow<List<BeaconInfo>>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)

    /**
     * The latest [BeaconInfo]s that have been discovered by the [BeaconScanner].
     */
    public val beaconsDiscovered : SharedFlow<List<BeaconInfo>> = _beaconsDiscovered.asSharedFlow()
    /**
     * tryEmit is used because a native callback cannot suspend. The unbounded extra buffer with
     * DROP_OLDEST means the emit always succeeds, and replay of 1 gives a new collector the most
     * recent list.
     */
    private val beaconsDiscoveredCallbackListener =
        CoreBeaconsDiscoveredCallbackListener { list ->
            _beaconsDiscovered.tryEmit(list.convertToPublic())
        }
    /**
     * The latest [BeaconScannerStatus] that the [BeaconScanner] is in.
     */
    private val _status = MutableStateFlow(
        BeaconScannerStatus.Factory.convertToPublic(coreBeaconScanner.status, coreBeaconScanner.error?.convertToPublic())
    )

    public val status: StateFlow<BeaconScannerStatus> = _status.asStateFlow()

    /**
     * The error is read from the core at callback time, so each status value carries the error
     * current for that change.
     */
    private val statusChangedCallbackListener = CoreBeaconScannerStatusChangedCallbackListener { coreScannerStatus ->
        _status.value = BeaconScannerStatus.Factory.convertToPublic(coreScannerStatus, coreBeaconScanner.error?.convertToPublic())
    }
    /**
     * Radio work is launched on ArcGISEnvironment.scope so the native callback returns without
     * waiting for the sensor to start.
     */
    private val requestEnableBluetoothCallbackListener =
        CoreEnableBluetoothRequestCallbackListener { ArcGISEnvironment.scope.launch { enableBluetoothSensor() } }

    private val requestDisableBluetoothCallbackListener =
        CoreDisableBluetoothRequestCallbackListener { ArcGISEnvironment.scope.launch { disableBluetoothSensor() } }

    /**
     * Stops the Bluetooth sensor and tells the core beacon scanner whether this
     * succeeded or if it failed and why.
     */
    private fun disableBluetoothSensor() {
        // A Result is either success or failure, so the core receives exactly one reply: the
        // exception, or null on success.
        radioProvider.stop().apply {
            exceptionOrNull()?.let(coreBeaconScanner::handleDisableBluetoothRequest)
            if (isSuccess) coreBeaconScanner.handleDisableBluetoothRequest(null)
        }
    }

    /**
     * Starts the Bluetooth sensor and tells the core beacon scanner whether it has been
     * started successfully or if it failed and why.
     */
    private fun enableBluetoothSensor() {
        // Same pattern as disableBluetoothSensor: one reply to the core per request, with null
        // meaning success.
        radioProvider.start()
            .apply {
                exceptionOrNull()?.let(coreBeaconScanner::handleEnableBluetoothRequest)
                if (isSuccess) coreBeaconScanner.handleEnableBluetoothRequest(null)
            }
    }

    /**
     * Kotlin initializes properties in textual order, so every listener val must be declared above
     * this block or it would still be null when registered.
     */
    init {
        coreBeaconScanner.setBeaconsDiscoveredCallback(beaconsDiscoveredCallbackListener)
        coreBeaconScanner.setStatusChangedCallback(statusChangedCallbackListener)
        coreBeaconScanner.setRequestDisableBluetoothCallback(requestDisableBluetoothCallbackListener)
        coreBeaconScanner.setRequestEnableBluetoothCallback(requestEnableBluetoothCallbackListener)
        setupBluetoothProvider()
    }

    private fun setupBluetoothProvider() {
        radioProvider
            .serviceDataReceived
            .onEach { data ->
                data ?: return@onEach
                // One push per service entry. All entries share the scan timestamp and RSSI. An
                // empty map pushes nothing, and a key that is not a ParcelUuid or a value that is
                // not a ByteArray throws ClassCastException.
                data.data.entries.forEach { dataEntry ->
                    pushServiceData(
                        timestamp = data.scanFinishedTimestamp,
                        serviceUuid = Guid((dataEntry.key as ParcelUuid).uuid.toString()),
                        serviceData = dataEntry.value as ByteArray,
                        rssi = data.rssi.toByte()
                    )
                }
            }
            .launchIn(ArcGISEnvironment.scope)

        radioProvider
            .iBeaconDataReceived
            .onEach { data ->
                data ?: return@onEach
                // toByte keeps only the low 8 bits, so -70 stays -70 but 200 would wrap to -56.
                pushiBeaconReading(
                    timestamp = data.scanFinishedTimestamp,
                    name = data.name,
                    txPower = data.txPower.toByte(),
                    rssi = data.rssi.toByte()
                )
            }
            .launchIn(ArcGISEnvironment.scope)
    }

    /**
     * The list of all beacons discovered by the [BeaconScanner].
     */
    private lateinit var _allDiscoveredBeacons: StateFlow<List<BeaconInfo>>
    /**
     * The core list is wrapped on first read only, and later reads return the same flow instance.
     */
    public val allDiscoveredBeacons: StateFlow<List<BeaconInfo>>
        get() {
            if (::_allDiscoveredBeacons.isInitialized) return _allDiscoveredBeacons
            return ObservableListFlow<BeaconInfo>(coreBeaconScanner.allDiscoveredBeacons).also {
                _allDiscoveredBeacons = it
            }
        }

    /**
     * Updates the [BeaconScanner] with an incoming service data frame.
     *
     * @param timestamp time when the data was received
     * @param serviceUuid service uuid
     * @param serviceData service data incoming bytes
     * @param rssi Received Signal Strength Indication,
     * indicator of received signal strength
     */
    internal fun pushServiceData(timestamp: Instant, serviceUuid : Guid, serviceData : ByteArray, rssi : Byte) {
        coreBeaconScanner.pushServiceData(timestamp.coreDateTime, serviceUuid.coreGuid, serviceData, rssi)
    }

    /**
     * Updates the [BeaconScanner] with an incoming iBeacon frame.
     *
     * @param timestamp time when the data was received
     * @param name name
     * @param txPower txPower, the power level at 1 meter.
     * @param rssi Received Signal Strength Indication,
     * indicator of received signal strength
     */
    internal fun pushiBeaconReading(timestamp: Instant, name : String, txPower : Byte, rssi : Byte) {
        coreBeaconScanner.pushiBeaconReading(timestamp.coreDateTime, name, txPower, rssi)
    }

    /**
     * This can be used to manually start the [BeaconScanner]. The scanner starts
     * scanning for Bluetooth devices.
     */
    public suspend fun start(): Result<Unit> {
        // CancellationException is rethrown so coroutine cancellation still propagates. Every
        // other failure, including a null task from convertToPublic hitting !!, is returned as
        // Result.failure.
        return try {
            CoreTaskWrapper.Factory.convertToPublic(coreBeaconScanner.startAsync())!!.await<Unit>()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The user or application can use this to manually stop the [BeaconScanner].
     * The scanner will stop scanning for Bluetooth devices.
     */
    public suspend fun stop(): Result<Unit> {
        return try {
            CoreTaskWrapper.Factory.convertToPublic(coreBeaconScanner.stopAsync())!!.await<Unit>()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Stops the [BeaconScanner] with an error.
     */
    internal suspend fun stop(userDefinedError: Any?): Result<Unit> {
        return try {
            // Same handling as stop(), with userDefinedError passed through to the core unchanged.
            CoreTaskWrapper.Factory.convertToPublic(coreBeaconScanner.stopAsyncWithError(userDefinedError))!!.await<Unit>()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
/**
 * Wraps a [CoreBeaconScanner] in a [BeaconScanner].
 */
    public object Factory: WrappingFactory<CoreBeaconScanner, BeaconScanner>(::BeaconScanner)
}
