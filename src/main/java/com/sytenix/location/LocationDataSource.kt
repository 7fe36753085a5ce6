package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreErrorChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceLocationChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreStartCallbackCallbackListener
import com.sytenix.internal.jni.CoreStopCallbackCallbackListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * A class that wraps a sequence of location updates and provides asynchronous functions
 * to start and stop location updates.
 * The start and stop functions trigger functions (called onStart() and onStop()) that
 * need to be implemented by the location data source.
 */
public sealed class LocationDataSource(
    internal val coreLocationDataSource: CoreLocationDataSource
) {

    /**
     * Seeded from the core's current error so the flow holds the right value before the change
     * callback is registered in init.
     */
    private val _error = MutableStateFlow(coreLocationDataSource.error?.convertToPublic())

    /**
     * The error reported by the location data source, if any.
     */
    public val error: StateFlow<Throwable?> = _error.asStateFlow()

    /**
     * A null error from the core clears the public error.
     */
    private val errorChangedCallbackListener = CoreErrorChangedCallbackListener {
        _error.value = it?.convertToPublic()
    }

    /**
     * Seeded the same way as error, so collectors see the status the core has at construction
     * time.
     */
    private val _status = MutableStateFlow(
        LocationDataSourceStatus.Factory.convertToPublic(coreLocationDataSource.status)!!
    )

    /** The current status of the location data source. */
    public val status: StateFlow<LocationDataSourceStatus> = _status.asStateFlow()

    private val statusChangedCallbackListener = CoreLocationDataSourceStatusChangedCallbackListener {
        _status.value = LocationDataSourceStatus.Factory.convertToPublic(it)!!
    }

    /**
     * The replay cache keeps the latest heading for late collectors. Overflow drops the oldest value
     * instead of suspending, so tryEmit never fails and the core callback never blocks.
     */
    private val _headingChanged = MutableSharedFlow<Double>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** Called when a change in heading occurs. */
    public val headingChanged: SharedFlow<Double> = _headingChanged.asSharedFlow()

    private val headingChangedCallbackListener = CoreLocationDataSourceHeadingChangedCallbackListener {
        _headingChanged.tryEmit(it)
    }

    /**
     * The core callback is not suspending, so onStart runs in a coroutine on the environment scope
     * and its outcome is reported once it finishes.
     */
    private val locationDataSourceStartCallbackListener = CoreStartCallbackCallbackListener {
        // call the implementation's onStart method and report its failure, if any
        ArcGISEnvironment.scope.launch {
            // runCatching around a Result-returning call yields a nested Result. getOrElse
            // flattens it, so a thrown exception is reported the same way as a returned failure. A
            // null from exceptionOrNull tells the core that the start succeeded.
            val result = runCatching { onStart() }.getOrElse { Result.failure(it) }
            coreLocationDataSource.handleStart(result.exceptionOrNull())
        }
    }

    private val locationDataSourceStopCallbackListener = CoreStopCallbackCallbackListener {
        // call the implementation's onStop method; the stop is reported even if it fails
        ArcGISEnvironment.scope.launch {
            // Any exception from onStop, including cancellation, is discarded so that handleStop
            // always runs.
            runCatching { onStop() }
            coreLocationDataSource.handleStop()
        }
    }

    /**
     * Buffered like headingChanged, so tryEmit from the core callback never fails.
     */
    private val _locationChanged = MutableSharedFlow<Location>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Called when the location of the data source changes.
     */
    public open val locationChanged: SharedFlow<Location> = _locationChanged.asSharedFlow()

    private val locationChangedCallbackListener = CoreLocationDataSourceLocationChangedCallbackListener {
        // The converted location is assumed non-null. A null would throw inside the callback.
        _locationChanged.tryEmit(Location.Factory.convertToPublic(it)!!)
    }

    /**
     * Property initializers and init blocks run in declaration order, so every listener above is
     * already built when it is registered here.
     */
    init {
        // register listeners to propagate events up to the public wrapper
        coreLocationDataSource.setErrorChangedCallback(errorChangedCallbackListener)
        coreLocationDataSource.setStatusChangedCallback(statusChangedCallbackListener)
        coreLocationDataSource.setHeadingChangedCallback(headingChangedCallbackListener)
        coreLocationDataSource.setLocationDataSourceStartCallback(locationDataSourceStartCallbackListener)
        coreLocationDataSource.setLocationDataSourceStopCallback(locationDataSourceStopCallbackListener)
        coreLocationDataSource.setLocationChangedCallback(locationChangedCallbackListener)
    }

    /** The value of the enum for the location data source type and its subtype. */
    internal val objectType : LocationDataSourceType
        get() = LocationDataSourceType.Factory.convertToPublic(coreLocationDataSource.objectType)!!

    /**
     * The user-defined failure reported by the location data source.
     */
    internal val userDefinedFailure: Any?
        get() = coreLocationDataSource.userDefinedFailure

    /**
     * Requests updates from the data source. Different implementations should override the [onStart] method.
     */
    public suspend fun start(): Result<Unit> = runCatching<Unit> {
        // The converted task is assumed non-null. An exception thrown by await becomes the failure
        // in the returned Result.
        CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.startAsync())!!.await<Unit>()
    }.also { result ->
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }

    /**
     * Stops updates from the data source. Different implementations should override the [onStop] method.
     */
    public suspend fun stop(): Result<Unit> = runCatching<Unit> {
        // Same contract as start: an exception thrown by await becomes the returned failure.
        CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.stopAsync())!!.await<Unit>()
    }.also { result ->
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }

    /** Updates the heading. */
    internal fun updateHeading(heading: Double) {
        coreLocationDataSource.updateHeading(heading)
    }

    /** Updates the location. */
    internal fun updateLocation(location: Location) {
        coreLocationDataSource.updateLocation(location.coreLocation)
    }

    /**
     * An implementation-specific behavior when [start] is called. A failed result is reported
     * to the location data source as the start failure.
     */
    public abstract suspend fun onStart(): Result<Unit>

    /**
     * Executed when the location data source is stopping. The data source is stopped
     * even if this function throws an exception.
     */
    public abstract suspend fun onStop()

    /**
     * The Factory used to produce [LocationDataSource] objects from an [CoreLocationDataSource].
     */
    internal object Factory : LocationDataSourceFactory()
}
