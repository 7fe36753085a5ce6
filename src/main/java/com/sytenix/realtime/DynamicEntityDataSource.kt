package com.sytenix.realtime

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreConnectionRequestedCallbackListener
import com.sytenix.internal.jni.CoreConnectionStatus
import com.sytenix.internal.jni.CoreConnectionStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreDisconnectionRequestedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import com.sytenix.internal.jni.CoreDynamicEntityInfo
import com.sytenix.internal.jni.CoreDynamicEntityObservationInfo
import com.sytenix.internal.jni.CoreDynamicEntityObservationPurgedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityObservationReceivedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityPurgedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityReceivedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLoadRequestedCallbackListener
import com.sytenix.internal.platformextensions.createCoreDictionary
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A connection to a real-time feed of dynamic entities, used in dynamic entity layers.
 */
public sealed class DynamicEntityDataSource(
    internal val coreDynamicEntityDataSource: CoreDynamicEntityDataSource
) : Loadable by LoadableImplWithCore(coreDynamicEntityDataSource) {

    /**
     * Holds the first converted purge options, so later reads return that same instance instead of
     * converting again.
     */
    private lateinit var _purgeOptions: DynamicEntityDataSourcePurgeOptions

    /**
     * The data source type.
     */
    internal val objectType: DynamicEntityDataSourceType
        get() = DynamicEntityDataSourceType.Factory.convertToPublic(coreDynamicEntityDataSource.objectType)!!

    /**
     * The purge options determine how live dynamic entity data from the [DynamicEntityDataSource]
     * is cleaned up.
     */
    public val purgeOptions: DynamicEntityDataSourcePurgeOptions
        get() {
            // isInitialized is the only safe way to test a lateinit var. Reading it before
            // assignment throws UninitializedPropertyAccessException.
            if (::_purgeOptions.isInitialized) return _purgeOptions
            // Throws NullPointerException if the core returns purge options that convert to null.
            return DynamicEntityDataSourcePurgeOptions.Factory.convertToPublic(coreDynamicEntityDataSource.purgeOptions)!!
                .also { _purgeOptions = it }
        }

    /**
     * The maximum number of reconnection attempts when the data source fails to connect, or if an
     * existing connection is lost.
     */
    public var maximumReconnectionAttempts : Int
        get() = coreDynamicEntityDataSource.maximumReconnectionAttempts
        set(value) { coreDynamicEntityDataSource.maximumReconnectionAttempts = value }

    /**
     * The time interval between automatic reconnection attempts when the data source fails to
     * connect, or if an existing connection is lost.
     */
    public var reconnectionInterval: Double
            get() = coreDynamicEntityDataSource.reconnectionInterval
            set(value) { coreDynamicEntityDataSource.reconnectionInterval = value }

    /**
     * The current error encountered during the connection to the data feed, or null if there is none.
     */
    private fun getConnectionError(): Throwable? {
        // Returns null when the core reports no error.
        val coreError = coreDynamicEntityDataSource.connectionError
        return coreError?.convertToPublic()
    }

    /**
     * Adds an observation with the given geometry and attributes to the data source.
     *
     * @param geometry the geometry of the observation to add.
     * @param attributes the attributes of the observation.
     */
    public fun addObservation(geometry: Geometry?, attributes: Map<String, Any?>) {
        // A null geometry is passed to the core as null. Attributes become a core dictionary with
        // string keys and variant values, so any value type is accepted, including null.
        coreDynamicEntityDataSource.addObservation(
            geometry?.coreGeometry,
            attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
        )
    }

    /**
     * Initiates a connection to the data feed.
     */
    public suspend fun connect(): Result<Unit> {
        // runCatching also catches the CancellationException that cancels this coroutine. That is
        // why it is rethrown below rather than returned as a failure the caller would treat as an
        // ordinary error.
        val result: Result<Unit> = runCatching {
            // A null task wrapper makes this !! throw inside runCatching, so the caller gets a
            // failed Result, not an exception.
            val task = CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.connectAsync())!!
            task.await()
        }
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Deletes the dynamic entity with the given [entityId].
     *
     * @param entityId the ID of the entity to delete.
     */
    public suspend fun deleteEntity(entityId: String): Result<Unit> {
        val result: Result<Unit> = runCatching {
            val deleteEntityTask = CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.deleteEntityAsync(entityId))!!
            deleteEntityTask.await()
        }
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Stops the connection to the data feed.
     */
    public suspend fun disconnect(): Result<Unit> {
        val result: Result<Unit> = runCatching {
            val disconnectTask = CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.disconnectAsync())!!
            disconnectTask.await()
        }
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Clears all observation data that has been received from [DynamicEntityDataSource].
     */
    public suspend fun purgeAll(): Result<Unit> {
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.purgeAllAsync())!!.await()
        }
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Queries a collection of dynamic entities.
     *
     * @param parameters the parameters for the query.
     */
    public suspend fun queryDynamicEntities(
        parameters: DynamicEntityQueryParameters
    ): Result<DynamicEntityQueryResult> {
        val result: Result<DynamicEntityQueryResult> = runCatching {
            val dynamicEntitiesQueryTask = CoreTaskWrapper.Factory.convertToPublic(
                coreDynamicEntityDataSource.queryDynamicEntitiesAsync(parameters.coreDynamicEntityQueryParameters)
            )!!
            // The task's CoreElement result is turned into the public query result. A null
            // conversion fails the Result through !!.
            dynamicEntitiesQueryTask.await { element: CoreElement ->
                DynamicEntityQueryResult.Factory.convertToPublic(element.valueAsDynamicEntityQueryResult)!!
            }
        }
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Seeded from the core's current status and error at construction, so collectors see a real
     * value before the first status-change callback fires.
     */
    private val _connectionStatus: MutableStateFlow<ConnectionStatus> = MutableStateFlow(
        ConnectionStatus.Factory.convertToPublic(coreDynamicEntityDataSource.connectionStatus, getConnectionError())
    )

    /**
     * The connection status for the dynamic entity data source at runtime.
     */
    public val connectionStatus: StateFlow<ConnectionStatus> = _connectionStatus.asStateFlow()

    /**
     * The error is read from the core each time the callback runs, so a status and its error
     * always arrive in the same StateFlow value.
     */
    private val connectionStatusChangedEventCallbackListener =
        CoreConnectionStatusChangedCallbackListener { status: CoreConnectionStatus ->
            _connectionStatus.value = ConnectionStatus.Factory.convertToPublic(status, getConnectionError())
        }

    /**
     * A connection requested event is emitted when a connection to the data feed is requested.
     */
    private val _connectionRequestedEvent = MutableSharedFlow<Unit>(replay = Int.MAX_VALUE, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val connectionRequestedEvent: SharedFlow<Unit> = _connectionRequestedEvent.asSharedFlow()

    private val connectionRequestedEventCallbackListener =
        CoreConnectionRequestedCallbackListener {
            // The event has no payload, so each emission only records that a request happened.
            _connectionRequestedEvent.tryEmit(Unit)
        }

    /**
     * A disconnection requested event is emitted when a disconnection from the data feed is
     * requested.
     */
    private val _disconnectionRequestedEvent = MutableSharedFlow<Unit>(replay = Int.MAX_VALUE, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val disconnectionRequestedEvent: SharedFlow<Unit> = _disconnectionRequestedEvent.asSharedFlow()

    private val disconnectionRequestedEventCallbackListener =
        CoreDisconnectionRequestedCallbackListener {
            _disconnectionRequestedEvent.tryEmit(Unit)
        }

    /**
     * A dynamic entity observation purged event is emitted when a dynamic entity observation is
     * purged. Information about the purged observation is included in the purged event.
     */
    private val _dynamicEntityObservationPurgedEvent = MutableSharedFlow<DynamicEntityObservationInfo>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val dynamicEntityObservationPurgedEvent: SharedFlow<DynamicEntityObservationInfo> = _dynamicEntityObservationPurgedEvent.asSharedFlow()

    private val dynamicEntityObservationPurgedEventCallbackListener =
        CoreDynamicEntityObservationPurgedCallbackListener { dynamicEntityObservationInfo: CoreDynamicEntityObservationInfo? ->
            _dynamicEntityObservationPurgedEvent.tryEmit(DynamicEntityObservationInfo.Factory.convertToPublic(dynamicEntityObservationInfo)!!)
        }

    /**
     * A dynamic entity observation received event is emitted every time a new dynamic entity
     * observation is received.
     */
    private val _dynamicEntityObservationReceivedEvent = MutableSharedFlow<DynamicEntityObservationInfo>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val dynamicEntityObservationReceivedEvent: SharedFlow<DynamicEntityObservationInfo> = _dynamicEntityObservationReceivedEvent.asSharedFlow()

    private val dynamicEntityObservationReceivedEventCallbackListener =
        CoreDynamicEntityObservationReceivedCallbackListener { dynamicEntityObservationInfo: CoreDynamicEntityObservationInfo? ->
            _dynamicEntityObservationReceivedEvent.tryEmit(DynamicEntityObservationInfo.Factory.convertToPublic(dynamicEntityObservationInfo)!!)
        }

    /**
     * A dynamic entity purged event is emitted when a dynamic entity is purged. Information about
     * the purged entity is included in the purged event.
     */
    private val _dynamicEntityPurgedEvent = MutableSharedFlow<DynamicEntityInfo>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val dynamicEntityPurgedEvent: SharedFlow<DynamicEntityInfo> = _dynamicEntityPurgedEvent.asSharedFlow()

    private val dynamicEntityPurgedEventCallbackListener =
        CoreDynamicEntityPurgedCallbackListener { dynamicEntityInfo: CoreDynamicEntityInfo? ->
            _dynamicEntityPurgedEvent.tryEmit(DynamicEntityInfo.Factory.convertToPublic(dynamicEntityInfo)!!)
        }

    /**
     * A dynamic entity received event is emitted every time a new dynamic entity is received.
     */
    private val _dynamicEntityReceivedEvent = MutableSharedFlow<DynamicEntityInfo>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val dynamicEntityReceivedEvent: SharedFlow<DynamicEntityInfo> = _dynamicEntityReceivedEvent.asSharedFlow()

    private val dynamicEntityReceivedEventCallbackListener =
        CoreDynamicEntityReceivedCallbackListener { dynamicEntityInfo: CoreDynamicEntityInfo? ->
            _dynamicEntityReceivedEvent.tryEmit(DynamicEntityInfo.Factory.convertToPublic(dynamicEntityInfo)!!)
        }

    /**
     * A load requested event is emitted when loading of the data source is requested.
     */
    private val _loadRequestedEvent = MutableSharedFlow<Unit>(replay = Int.MAX_VALUE, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val loadRequestedEvent: SharedFlow<Unit> = _loadRequestedEvent.asSharedFlow()

    private val loadRequestedEventCallbackListener =
        CoreLoadRequestedCallbackListener {
            _loadRequestedEvent.tryEmit(Unit)
        }

    /**
     * This block must stay below every listener property. Property initializers and init blocks
     * run in declaration order, so an earlier init would register listeners that are still null.
     */
    init {
        // register the callbacks with the core data source
        coreDynamicEntityDataSource.setConnectionStatusChangedEventCallback(connectionStatusChangedEventCallbackListener)
        coreDynamicEntityDataSource.setConnectionRequestedEventCallback(connectionRequestedEventCallbackListener)
        coreDynamicEntityDataSource.setDisconnectionRequestedEventCallback(disconnectionRequestedEventCallbackListener)
        coreDynamicEntityDataSource.setDynamicEntityObservationPurgedEventCallback(dynamicEntityObservationPurgedEventCallbackListener)
        coreDynamicEntityDataSource.setDynamicEntityObservationReceivedEventCallback(dynamicEntityObservationReceivedEventCallbackListener)
        coreDynamicEntityDataSource.setDynamicEntityPurgedEventCallback(dynamicEntityPurgedEventCallbackListener)
        coreDynamicEntityDataSource.setDynamicEntityReceivedEventCallback(dynamicEntityReceivedEventCallbackListener)
        coreDynamicEntityDataSource.setLoadRequestedEventCallback(loadRequestedEventCallbackListener)
    }

    internal fun setConnectionStatusAndError(status: ConnectionStatus, statusCode: Int) {
        // Only Failed and Connecting carry an error: Failed uses its own error, and Connecting
        // uses the error from the previous attempt. Every other status sends null, which clears
        // the core's stored error.
        val error: Throwable? = when (status) {
            is ConnectionStatus.Failed -> status.connectionError
            is ConnectionStatus.Connecting -> status.previousConnectionError
            else -> null
        }
        // statusCode is passed to the core unchanged alongside the status and the chosen error.
        coreDynamicEntityDataSource.setConnectionStatusAndError(status.coreConnectionStatus, statusCode, error)
    }

    internal fun setLoadInfoAndError(
        dynamicEntityDataSourceInfo: DynamicEntityDataSourceInfo?,
        userDefinedError: Any?
    ) {
        // A null info is sent as null, so the core receives only userDefinedError.
        coreDynamicEntityDataSource.setLoadInfoAndError(
            dynamicEntityDataSourceInfo?.coreDynamicEntityDataSourceInfo,
            userDefinedError
        )
    }

    internal fun setConnectionStatusAndError(
        status: ConnectionStatus,
        reconnect: Boolean
    ) {
        // Uses the same error selection as the overload above: Failed and Connecting carry an
        // error, and any other status sends null.
        val error: Throwable? = when (status) {
            is ConnectionStatus.Failed -> status.connectionError
            is ConnectionStatus.Connecting -> status.previousConnectionError
            else -> null
        }
        // Unlike the other overload, no status code is sent. The reconnect flag goes to the core
        // instead.
        coreDynamicEntityDataSource.setConnectionStatusAndErrorWithReconnect(status.coreConnectionStatus, error, reconnect)
    }

    internal object Factory : DynamicEntityDataSourceFactory()
}
