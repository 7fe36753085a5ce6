package com.sytenix.location

import android.content.Context
import android.hardware.Sensor
import com.sytenix.ArcGISEnvironment
import com.sytenix.Guid
import com.sytenix.checkApplicationContext
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.FeatureTable
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreDisableSensorRequestCallbackListener
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreEnableSensorRequestCallbackListener
import com.sytenix.internal.jni.CoreIPSInfoMessage
import com.sytenix.internal.jni.CoreIndoorsLocationDataSource
import com.sytenix.internal.jni.CoreMessageReceivedCallbackListener
import com.sytenix.internal.jni.CoreSensorSupportStatus
import com.sytenix.internal.jni.CoreSensorType
import com.sytenix.internal.jni.CoreWarningChangedCallbackListener
import com.sytenix.internal.location.indoors.LocationProvider
import com.sytenix.internal.location.indoors.MotionSensorProvider
import com.sytenix.internal.location.indoors.RadioProvider
import com.sytenix.internal.location.indoors.WifiProvider
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.time.Instant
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
 * An indoor location data source that obtains positioning information from a device's
 * Global Positioning System (GPS), local radio transmitters (Wi-Fi and iBeacon), and
 * motion sensors within a building or venue to obtain positioning information.
 */
public class IndoorsLocationDataSource internal constructor(
    internal val coreIndoorsLocationDataSource: CoreIndoorsLocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreIndoorsLocationDataSource) {

    private lateinit var _configuration: IndoorsLocationDataSourceConfiguration

    private var locationProvider: LocationProvider? = null
    private var motionSensorProvider: MotionSensorProvider? = null
    private var radioProvider: RadioProvider? = null
    private var wifiProvider: WifiProvider? = null

    private var _positioningTable: FeatureTable? = null
    private var _pathwaysTable: ArcGISFeatureTable? = null
    private var _positioningId: Guid? = null
    private var _levelsTable: ArcGISFeatureTable? = null

    /**
     * The flow is seeded from the core's current warning, so a collector sees an existing warning
     * before any change callback fires.
     */
    private val _warning: MutableStateFlow<Throwable?> =
        MutableStateFlow(coreIndoorsLocationDataSource.getWarning()?.convertToPublic())

    private val warningChangedCallbackListener = CoreWarningChangedCallbackListener { error ->
        _warning.value = error?.convertToPublic()
    }

    /**
     * No messages are replayed, so a subscriber receives only messages emitted after it
     * subscribes. DROP_OLDEST means an emit never suspends and tryEmit always succeeds.
     */
    private val _messageReceived: MutableSharedFlow<IpsInfoMessage> =
        MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)

    /**
     * Publishes the IPS info messages received by this data source.
     */
    public val messageReceived: SharedFlow<IpsInfoMessage> =
        _messageReceived.asSharedFlow()

    /**
     * The tryEmit result can be ignored because the flow drops rather than suspends. The
     * conversion of a core message is assumed to be non-null.
     */
    private val messageReceivedCallbackListener = CoreMessageReceivedCallbackListener { eventMessage: CoreIPSInfoMessage ->
        _messageReceived.tryEmit(IpsInfoMessage.Factory.convertToPublic(eventMessage)!!)
    }

    /**
     * Disabling does not suspend, so its outcome is reported before this callback returns.
     */
    private val requestDisableSensorCallbackListener = CoreDisableSensorRequestCallbackListener { sensorType ->
        disableSensor(sensorType)
    }

    /**
     * enableSensor suspends, so it runs in ArcGISEnvironment.scope. The callback returns before
     * the outcome is reported back through handleEnableSensorRequestWithSensorSupportStatus.
     */
    private val requestEnableSensorCallbackListener = CoreEnableSensorRequestCallbackListener { sensorType ->
        ArcGISEnvironment.scope.launch {
            enableSensor(sensorType)
        }
    }

    /**
     * Property initializers run before this block, so all four listeners exist before they are
     * registered. The secondary constructor bodies run after it, so callbacks are hooked before
     * setupProvider creates the providers.
     */
    init {
        if (addToCache) {
            // Caching lets Factory hand back this same wrapper for this core object instead of
            // building a second one.
            Factory.cache(coreIndoorsLocationDataSource, this)
        }
        // Hook in all callbacks and flows.
        coreIndoorsLocationDataSource.apply {
            setWarningChangedCallback(warningChangedCallbackListener)
            setRequestDisableSensorCallback(requestDisableSensorCallbackListener)
            setRequestEnableSensorCallback(requestEnableSensorCallbackListener)
            setMessageReceivedCallback(messageReceivedCallbackListener)
        }
    }

    /**
     * Creates an indoor location data source from the given tables.
     *
     * @param positioningTable Sets a [FeatureTable] to be used for positioning indoors.
     * @param pathwaysTable Sets a [ArcGISFeatureTable] to be used for routing within a venue.
     * @param levelsTable Sets a [ArcGISFeatureTable] to be used to create information for maps
     * of building levels.
     * @param positioningId Sets the positioning ID to use.
     */
    public constructor(
        positioningTable: FeatureTable,
        pathwaysTable: ArcGISFeatureTable? = null,
        levelsTable: ArcGISFeatureTable? = null,
        positioningId: Guid? = null,
    ) : this(
        CoreIndoorsLocationDataSource(
            positioningTable.coreFeatureTable,
            pathwaysTable?.coreArcGISFeatureTable,
            levelsTable?.coreArcGISFeatureTable,
            positioningId?.coreGuid
        ),
        true
    ) {
        // The caller's wrappers are kept so the getters return the same objects instead of
        // converting the core tables again.
        _positioningTable = positioningTable
        _pathwaysTable = pathwaysTable
        _positioningId = positioningId
        _levelsTable = levelsTable
        setupProvider(ArcGISEnvironment.checkApplicationContext())
    }

    /**
     * Initializes an indoor positioning definition.
     *
     * @param positioningDefinition The indoor positioning definition
     */
    public constructor(positioningDefinition: IndoorPositioningDefinition) : this(
        CoreIndoorsLocationDataSource(positioningDefinition.coreIndoorPositioningDefinition),
        true
    ) {
        // The table fields stay null here and are filled lazily from the core on first read.
        // positioningId stays null for sources built this way.
        setupProvider(ArcGISEnvironment.checkApplicationContext())
    }

    /**
     * No sensor is started here. Providers start only when the core asks through the enable
     * callback.
     */
    override suspend fun onStart(): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun onStop() {
    }

    /**
     * The table to be used for positioning indoors.
     */
    public val positioningTable: FeatureTable?
        get() = _positioningTable ?: FeatureTable.Factory.convertToPublic(
            coreIndoorsLocationDataSource.getPositioningTable()
        ).also {
            // Only a non-null conversion is cached. If it is null, the next read asks the core
            // again.
            _positioningTable = it
        }

    /**
     * The table to be used for routing within a venue.
     */
    public val pathwaysTable: ArcGISFeatureTable?
        get() = _pathwaysTable ?: ArcGISFeatureTable.Factory.convertToPublic(
            coreIndoorsLocationDataSource.getPathwaysTable()
        ).also {
            _pathwaysTable = it
        }

    /**
     * The optional positioning ID used by this data source.
     */
    public val positioningId: Guid?
        get() = _positioningId

    /**
     * The current warning of the indoor location data source, or null if there is none.
     */
    public val warning: StateFlow<Throwable?>
        get() = _warning.asStateFlow()

    /**
     * Reports a warning raised by one of the sensor providers to the data source.
     */
    private fun pushWarning(userDefinedError: Throwable?) {
        // A null value means the provider has no warning, and it is not forwarded. Only actual
        // warnings reach the core.
        if (userDefinedError != null) {
            coreIndoorsLocationDataSource.reportSensorWarning(userDefinedError)
        }
    }

    /**
     * The configuration parameters of the indoor location data source.
     */
    public var configuration: IndoorsLocationDataSourceConfiguration
        get() {
            // The first read fetches the configuration from the core and caches it. Later reads
            // and the setter use the cached wrapper.
            if (this::_configuration.isInitialized) {
                return _configuration
            }
            return IndoorsLocationDataSourceConfiguration.Factory.convertToPublic(
                coreIndoorsLocationDataSource.getConfiguration()
            )!!.also {
                _configuration = it
            }
        }

        set(value) {
            _configuration = value
            // The cached value and the core are updated together, so the getter never returns a
            // configuration the core does not hold.
            coreIndoorsLocationDataSource.setConfiguration(value.coreIndoorsLocationDataSourceConfiguration)
        }

    /**
     * The table to be used to create information for maps of building levels.
     */
    public val levelsTable: ArcGISFeatureTable?
        get() = _levelsTable ?: ArcGISFeatureTable.Factory.convertToPublic(
            coreIndoorsLocationDataSource.getLevelsTable()
        ).also {
            _levelsTable = it
        }

    /**
     * Pushes the provided GPS [gpsLocation] to the data source.
     * This method is not public.
     */
    private fun pushGpsLocation(gpsLocation: Location) {
        coreIndoorsLocationDataSource.pushGPSLocation(gpsLocation.coreLocation)
    }

    /**
     * Provides the list of sensed Wi-Fi [wifiReadings] at a given time as represented by [timestamp].
     * This method is not public.
     */
    private fun pushWifiScan(timestamp: Instant, wifiReadings: Iterable<WifiReading>) {
        // The readings are packed into a core array typed as WIFIREADING elements.
        coreIndoorsLocationDataSource.pushWifiScan(
            timestamp.coreDateTime,
            wifiReadings.createCoreArray(CoreElementType.WIFIREADING)
        )
    }

    /**
     * Provides the physical proximity of an [name]  iBeacon observed [rssi] signal strength at a given
     * time as represented by [timestamp]. This method is not public.
     */
    private fun pushiBeaconReading(timestamp: Instant, name: String, rssi: Int) {
        coreIndoorsLocationDataSource.pushiBeaconReading(timestamp.coreDateTime, name, rssi)
    }

    /**
     * Provides the reading from a magnetometer sensor represented by [x], [y], and [z] values at a given
     * time [timestamp]. This method is not public.
     */
    private fun pushMagnetometerReading(timestamp: Instant, x: Double, y: Double, z: Double) {
        coreIndoorsLocationDataSource.pushMagnetometerReading(
            timestamp.coreDateTime,
            x,
            y,
            z
        )
    }

    /**
     * Provides the reading from an accelerometer sensor represented by [x], [y], and [z] values at a given
     * time [timestamp]. This method is not public.
     */
    private fun pushAccelerometerReading(timestamp: Instant, x: Double, y: Double, z: Double) {
        coreIndoorsLocationDataSource.pushAccelerometerReading(
            timestamp.coreDateTime,
            x,
            y,
            z
        )
    }

    /**
     * Provides the reading from a gyroscope sensor represented by [x], [y], and [z] values at a given
     * time [timestamp]. This method is not public.
     */
    private fun pushGyroscopeReading(timestamp: Instant, x: Double, y: Double, z: Double) {
        coreIndoorsLocationDataSource.pushGyroscopeReading(timestamp.coreDateTime, x, y, z)
    }

    /**
     * Provides the sensor reading of [sensorType] represented by [x], [y], and [z] values at a given
     * time [timestamp]. This method is not public.
     */
    private fun pushSensorData(
        sensorType: Int,
        timestamp: Instant,
        x: Double,
        y: Double,
        z: Double
    ) {
        // The values are Android Sensor.TYPE_* constants. Any other motion sensor type is dropped.
        when (sensorType) {
            Sensor.TYPE_ACCELEROMETER -> pushAccelerometerReading(timestamp, x, y, z)
            Sensor.TYPE_MAGNETIC_FIELD -> pushMagnetometerReading(timestamp, x, y, z)
            Sensor.TYPE_GYROSCOPE -> pushGyroscopeReading(timestamp, x, y, z)
            else -> {
                // sensor not handled
            }
        }
    }

    /**
     * Handles a request from the core data source to disable the given [sensorType] and reports
     * the outcome back to it.
     */
    private fun disableSensor(sensorType: CoreSensorType) {
        var disableSensorError: Throwable? = null

        // A provider that is still null makes its branch do nothing. The request is still
        // acknowledged below with no error.
        when (sensorType) {
            CoreSensorType.GPS -> locationProvider?.stop()
            // Of the stop calls, only the iBeacon branch captures an error to report.
            CoreSensorType.IBEACON -> radioProvider?.stop()?.exceptionOrNull()?.let { disableSensorError = it }
            CoreSensorType.ACCELEROMETER,
            CoreSensorType.MAGNETOMETER,
            CoreSensorType.GYROSCOPE -> motionSensorProvider?.stopSensorUpdates(sensorType)
            CoreSensorType.WIFI -> wifiProvider?.stop()
            // There is no provider for this sensor type, so there is nothing to stop.
            CoreSensorType.APPLEIPS -> {}
        }
        coreIndoorsLocationDataSource.handleDisableSensorRequest(
            sensorType,
            disableSensorError
        )
    }

    /**
     * Handles a request from the core data source to enable the given [sensorType] and reports
     * its support status and any start failure back to it.
     */
    private suspend fun enableSensor(sensorType: CoreSensorType) {
        // The status stays SUPPORTED even when a start fails. The failure is carried separately in
        // enableSensorError.
        var supportStatus = CoreSensorSupportStatus.SUPPORTED
        var enableSensorError: Throwable? = null

        when (sensorType) {
            CoreSensorType.GPS ->
                locationProvider?.start()?.exceptionOrNull()?.let { enableSensorError = it }
            CoreSensorType.IBEACON ->
                radioProvider?.start()?.exceptionOrNull()?.let { enableSensorError = it }
            CoreSensorType.ACCELEROMETER,
            CoreSensorType.MAGNETOMETER,
            CoreSensorType.GYROSCOPE ->
                motionSensorProvider?.startSensorUpdates(sensorType)?.exceptionOrNull()?.let { enableSensorError = it }
            CoreSensorType.WIFI ->
                wifiProvider?.start()?.exceptionOrNull()?.let { enableSensorError = it }
            // This sensor type has no Android provider, so it is always reported as unsupported.
            CoreSensorType.APPLEIPS -> supportStatus = CoreSensorSupportStatus.UNSUPPORTED
        }

        // Every request is answered, whichever branch ran and even when the provider is null.
        coreIndoorsLocationDataSource.handleEnableSensorRequestWithSensorSupportStatus(
            sensorType,
            supportStatus,
            enableSensorError
        )
    }

    /**
     * Each provider's flow is forwarded to the matching core push method. All collectors run in
     * ArcGISEnvironment.scope.
     */
    private fun setupProvider(context: Context) {
        val provider = LocationProvider(context)
        locationProvider = provider
        provider.locationChanged.onEach { pushGpsLocation(it) }
            .launchIn(ArcGISEnvironment.scope)

        // The !! holds because locationProvider was assigned just above.
        locationProvider!!.warning.onEach { pushWarning(it) }
            .launchIn(ArcGISEnvironment.scope)

        RadioProvider(context).apply {
            iBeaconDataReceived.onEach {
                // Null emissions carry no reading and are skipped.
                if (it != null) {
                    pushiBeaconReading(it.scanFinishedTimestamp, it.name, it.rssi)
                }
            }.launchIn(ArcGISEnvironment.scope)
            radioProvider = this
        }

        // The !! holds because radioProvider was assigned inside the apply block above.
        radioProvider!!.warning.onEach { pushWarning(it) }
            .launchIn(ArcGISEnvironment.scope)

        MotionSensorProvider(context).apply {
            sensorDataReceived.onEach {
                if (it != null) {
                    pushSensorData(it.type, it.scanFinishedTimestamp, it.x.toDouble(), it.y.toDouble(), it.z.toDouble())
                }
            }
                .launchIn(ArcGISEnvironment.scope)
            motionSensorProvider = this
        }

        WifiProvider(context).apply {
            wifiDataReceived.onEach {
                if (it != null) {
                    pushWifiScan(it.scanFinishedTimestamp, it.wifiReadings)
                }
            }.launchIn(ArcGISEnvironment.scope)
            wifiProvider = this
        }

        // The !! holds because wifiProvider was assigned inside the apply block above.
        wifiProvider!!.warning.onEach {
            pushWarning(it)
        }.launchIn(ArcGISEnvironment.scope)

    }

    /**
     * The factory builds wrappers through the internal constructor taking a core object and a
     * cache flag.
     */
    internal object Factory :
        WrapperCachingFactory<CoreIndoorsLocationDataSource, IndoorsLocationDataSource>(
            ::IndoorsLocationDataSource
        )
}
