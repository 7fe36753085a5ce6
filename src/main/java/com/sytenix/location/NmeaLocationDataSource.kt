package com.sytenix.location

import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreNMEALocationDataSource
import com.sytenix.internal.jni.CoreSatellitesChangedCallbackListener
import com.sytenix.internal.jni.CoreSentenceReceivedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A location data source for generating [NmeaLocation] objects.
 */
public class NmeaLocationDataSource : LocationDataSource {
    /**
     * Creates a data source for NMEA sentences from a receiver. If no receiver spatial reference is
     * given, WGS84 (WKID 4326) with vertical WKID 115700 is used.
     *
     * @param receiverSpatialReference the spatial reference in which the incoming NMEA sentences
     * are reported.
     * @param outputSpatialReference the spatial reference of the output locations.
     * @param outputDatumTransformation the datum transformation used to project the output locations.
     */
    public constructor(
        receiverSpatialReference: SpatialReference = SpatialReference(4326, 115700),
        outputSpatialReference: SpatialReference? = null,
        outputDatumTransformation: DatumTransformation? = null
    ) : this(
        CoreNMEALocationDataSource(
            receiverSpatialReference.coreSpatialReference,
            outputSpatialReference?.coreSpatialReference,
            outputDatumTransformation?.coreDatumTransformation
        ),
        true
    ) {
        // Seeds the caches with the caller's own objects, so the getters return these exact
        // instances instead of new wrappers converted from the core object.
        _receiverSpatialReference = receiverSpatialReference
        _outputSpatialReference = outputSpatialReference
        _outputDatumTransformation = outputDatumTransformation
    }

    /**
     * Null means not yet read. It is filled from the core object on the first access of the
     * getter.
     */
    private var _receiverSpatialReference: SpatialReference? = null

    /**
     * The receiver's spatial reference. This is the spatial reference in which the incoming
     * NMEA sentence is reported in.
     */
    public val receiverSpatialReference: SpatialReference
        get() = _receiverSpatialReference
            ?: SpatialReference.Factory.convertToPublic(
                coreNmeaLocationDataSource.receiverSpatialReference
            )!!
            .also { _receiverSpatialReference = it }

    /**
     * A null conversion result is stored as null, so each later read asks the core object again.
     * Only a non-null value is kept.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The output's spatial reference. This is the spatial reference of the output locations.
     */
    public val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference
            ?: SpatialReference.Factory.convertToPublic(
                coreNmeaLocationDataSource.outputSpatialReference
            )
            .also { _outputSpatialReference = it }

    private var _outputDatumTransformation: DatumTransformation? = null

    /**
     * The output's datum transformation. This is the datum transformation used to project the
     * output locations.
     */
    public val outputDatumTransformation: DatumTransformation?
        get() = _outputDatumTransformation
            ?: DatumTransformation.Factory.convertToPublic(
                coreNmeaLocationDataSource.outputDatumTransformation
            )
            .also { _outputDatumTransformation = it }

    /**
     * The shared flow of location updates.
     */
    override val locationChanged: SharedFlow<Location>
        get() = super.locationChanged

    // addToCache is true when the wrapper should be registered with the factory cache.
    internal constructor(
        coreNmeaLocationDataSource: CoreNMEALocationDataSource,
        addToCache: Boolean
    ) : super(coreNmeaLocationDataSource) {
        // The field is assigned before the wrapper is cached and before the listeners are built,
        // so both see a fully set core reference.
        this.coreNmeaLocationDataSource = coreNmeaLocationDataSource
        if (addToCache) {
            // cache this NMEALocationDataSource for later reuse
            NmeaLocationDataSource.Factory.cache(coreNmeaLocationDataSource, this)
        }

        // The listener is stored in a field so it stays referenced as long as this wrapper.
        // tryEmit never suspends, and with DROP_OLDEST it does not fail for lack of buffer space.
        satellitesChangedCallbackListener = CoreSatellitesChangedCallbackListener { satellites ->
            _satellitesChanged.tryEmit(satellites.convertToPublic())
        }
        // Registered only after _satellitesChanged exists, because property initializers run
        // before this constructor body.
        coreNmeaLocationDataSource.setSatellitesChangedCallback(
            satellitesChangedCallbackListener)

        // Each sentence goes to the flow as the same String the callback receives.
        sentenceReceivedCallbackListener = CoreSentenceReceivedCallbackListener { nmeaSentence ->
            _sentenceReceived.tryEmit(nmeaSentence)
        }
        coreNmeaLocationDataSource.setSentenceReceivedCallback(
            sentenceReceivedCallbackListener)
    }

    /**
     * The CoreNMEALocationDataSource wrapped by this NmeaLocationDataSource.
     */
    internal val coreNmeaLocationDataSource: CoreNMEALocationDataSource

    /**
     * The flow of satellite information as reported by an NMEA source.
     */
    private val _satellitesChanged: MutableSharedFlow<List<NmeaSatelliteInfo>> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    /**
     * With no replay, a new collector receives only the satellite lists emitted after it
     * subscribes.
     */
    public val satellitesChanged: SharedFlow<List<NmeaSatelliteInfo>> = _satellitesChanged.asSharedFlow()

    /**
     * The listener to get updates from the satellitesChanged callback.
     */
    private val satellitesChangedCallbackListener: CoreSatellitesChangedCallbackListener

    /**
     * The flow of NMEA sentences as reported by an NMEA source.
     */
    private val _sentenceReceived: MutableSharedFlow<String> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    /**
     * Like satellitesChanged, a late collector receives only sentences received after it
     * subscribes.
     */
    public val sentenceReceived: SharedFlow<String> = _sentenceReceived.asSharedFlow()

    /**
     * The listener to get updates from the sentenceReceived callback.
     */
    private val sentenceReceivedCallbackListener: CoreSentenceReceivedCallbackListener

    /**
     * Starts this data source; always succeeds.
     */
    override suspend fun onStart(): Result<Unit> {
        // Nothing is opened here. Input arrives only through pushData, so starting never fails.
        return Result.success(Unit)
    }

    /**
     * Stops this data source.
     */
    override suspend fun onStop() {
        // Nothing to stop.
    }

    /**
     * Pushes NMEA data to this data source.
     *
     * @param data the NMEA data
     */
    public fun pushData(data: ByteArray) {
        // The bytes go straight to the core object. This wrapper does not buffer, split or check
        // them.
        coreNmeaLocationDataSource.pushData(data)
    }

    /**
     * The factory object to create an [NmeaLocationDataSource] from an [CoreNMEALocationDataSource].
     */
    internal object Factory
        : WrapperCachingFactory<CoreNMEALocationDataSource, NmeaLocationDataSource>(
        ::NmeaLocationDataSource
    )
}
