package com.sytenix.navigation

import com.sytenix.ResourceProvider
import com.sytenix.Resourceable
import com.sytenix.ResourceableImpl
import com.sytenix.UnitSystem
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreNewVoiceGuidanceCallbackListener
import com.sytenix.internal.jni.CoreRerouteCompletedCallbackListener
import com.sytenix.internal.jni.CoreRerouteStartedCallbackListener
import com.sytenix.internal.jni.CoreRouteTracker
import com.sytenix.internal.jni.CoreSpeechEngineReadyCallbackListener
import com.sytenix.internal.jni.CoreTrackingStatus
import com.sytenix.internal.jni.CoreTrackingStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.Location
import com.sytenix.tasks.networkanalysis.RouteResult
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import java.util.concurrent.CancellationException

/**
 * A route tracker to facilitate navigation through a route.
 *
 * A RouteTracker is used to get guidance for following a calculated route
 * ([com.sytenix.tasks.networkanalysis.RouteResult]).
 */
public class RouteTracker internal constructor(
    internal val coreRouteTracker: CoreRouteTracker
) : Resourceable by ResourceableImpl(coreRouteTracker) {

    /**
     * Creates a route tracker.
     *
     * @param routeResult A [RouteResult].
     * @param routeIndex The index of the selected route in the routeResult.
     * @param skipCoincidentStops Skip stops that have the same location as the previous stop.
     */
    public constructor(routeResult: RouteResult, routeIndex: Int, skipCoincidentStops: Boolean) : this(
        CoreRouteTracker(
            routeResult.coreRouteResult,
            routeIndex,
            skipCoincidentStops
        )
    )

    /**
     * Seeded from the core's current status so collectors get a real value before the first
     * status-changed callback arrives.
     */
    private val _trackingStatus = MutableStateFlow(
        TrackingStatus.Factory.convertToPublic(
            coreRouteTracker.trackingStatus
        )!!
    )

    /**
     * The status associated with the current route tracker.
     */
    public val trackingStatus: StateFlow<TrackingStatus> = _trackingStatus.asStateFlow()

    // callback to be invoked when the TrackingStatus changes
    private val trackingStatusChangedCallbackListener =
        CoreTrackingStatusChangedCallbackListener { coreTrackingStatus: CoreTrackingStatus ->
            _trackingStatus.value = TrackingStatus.Factory.convertToPublic(coreTrackingStatus)!!
        }

    /**
     * The [VoiceGuidance] emitted by this route tracker.
     */
    private val _newVoiceGuidance = MutableSharedFlow<VoiceGuidance>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay of 0 no past guidance is replayed to collectors that subscribe late.
     * DROP_OLDEST makes tryEmit always succeed, so the core callback never
     * suspends or loses an emission.
     */
    public val newVoiceGuidance: SharedFlow<VoiceGuidance> = _newVoiceGuidance.asSharedFlow()

    // callback that emits the new voice guidance
    private val newVoiceGuidanceCallbackListener = CoreNewVoiceGuidanceCallbackListener { coreVoiceGuidance ->
        _newVoiceGuidance.tryEmit(VoiceGuidance.Factory.convertToPublic(coreVoiceGuidance)!!)
    }

    /**
     * A SharedFlow of [Result] containing [TrackingStatus] emitted on completion of a reroute.
     * If the reroute fails, the [Result] will contain an exception.
     */
    private val _rerouteCompleted = MutableSharedFlow<Result<TrackingStatus>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Same buffering as newVoiceGuidance: past reroute outcomes, success or failure, are not
     * replayed to late collectors.
     */
    public val rerouteCompleted: SharedFlow<Result<TrackingStatus>> =
        _rerouteCompleted.asSharedFlow()

    // Callback that returns the result of a reroute completion. If the reroute completion fails,
    // the returned [Result] will contain an exception. Otherwise, the [Result] will contain
    // the [TrackingStatus] after the reroute has successfully completed.
    private val rerouteCompletedCallbackListener =
        CoreRerouteCompletedCallbackListener { coreTrackingStatus, coreException ->
            if (coreException != null) {
                // On failure the tracking status passed alongside is not used; only the converted
                // exception is exposed.
                _rerouteCompleted.tryEmit(Result.failure(coreException.convertToPublic()))
            } else {
                _rerouteCompleted.tryEmit(Result.success(TrackingStatus.Factory.convertToPublic(coreTrackingStatus)!!))
            }
        }

    /**
     * A SharedFlow of [Unit] emitted when the rerouting starts.
     */
    private val _rerouteStarted = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Past starts are not replayed, so a late collector sees only reroute starts emitted after it
     * subscribes.
     */
    public val rerouteStarted: SharedFlow<Unit> = _rerouteStarted.asSharedFlow()

    // Callback that is called when the rerouting starts.
    private val rerouteStartedCallbackListener = CoreRerouteStartedCallbackListener {
        _rerouteStarted.tryEmit(Unit)
    }

    /**
     * The core calls this to ask for readiness. The answer is read from isSpeechEngineReady at the
     * time of each call, so a callback set later takes effect on the next query.
     */
    private val speechEngineReadyCallbackListener =
        CoreSpeechEngineReadyCallbackListener { speechEngineReady ->
            speechEngineReady.value = getCoreElementFromSpeechEngineReadyStatus()
        }

    // The speech engine is reported as ready until another callback is set.
    private var isSpeechEngineReady: () -> Boolean = { true }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the listener
     * properties. Placed above them, the core would be handed null listeners.
     */
    init {
        coreRouteTracker.apply {
            // set the callbacks on the core references, so that the callbacks gets called when
            // the core references return the values.
            setTrackingStatusChangedCallback(trackingStatusChangedCallbackListener)
            setNewVoiceGuidanceCallback(newVoiceGuidanceCallbackListener)
            setRerouteCompletedCallback(rerouteCompletedCallbackListener)
            setRerouteStartedCallback(rerouteStartedCallbackListener)
            setSpeechEngineReadyCallback(speechEngineReadyCallbackListener)
            // The core needs this provider for its resources, so it is set here with the
            // callbacks, before any tracking call can run.
            setResourceProvider(ResourceProvider.coreResourceProvider)
        }
    }

    /**
     * The unit system to use for voice guidance text.
     */
    public var voiceGuidanceUnitSystem: UnitSystem
        get() {
            // Read from the core on each access and never cached, so it always reflects the last
            // value set.
            return UnitSystem.Factory.convertToPublic(coreRouteTracker.voiceGuidanceUnitSystem)
        }
        set(value) {
            coreRouteTracker.voiceGuidanceUnitSystem = value.coreUnitSystem
        }

    /**
     * Returns true if the route is set to skip transition to any stop with the same location as
     * the previous stop.
     */
    public val skipCoincidentStops: Boolean
        get() = coreRouteTracker.skipCoincidentStops

    /**
     * Provides a callback for the [speechEngineReady] parameter to indicate the readiness of
     * providing speech output.
     */
    public fun setSpeechEngineReadyCallback(speechEngineReady: () -> Boolean) {
        // Replaces the default that always reports ready.
        isSpeechEngineReady = speechEngineReady
    }

    // Converts the readiness of the settable isSpeechEngineReady variable into a suitable CoreElement
    // for C++.
    private fun getCoreElementFromSpeechEngineReadyStatus(): CoreElement {
        // Calls the lambda on every query, so its result may change between calls.
        return CoreElement.fromBool(isSpeechEngineReady())
    }

    /**
     * Returns a value indicating whether rerouting is enabled.
     *
     * @see enableRerouting
     * @see disableRerouting
     */
    public fun isReroutingEnabled(): Boolean = coreRouteTracker.isReroutingEnabled

    /**
     * Cancels active rerouting.
     *
     * @see [enableRerouting]
     */
    public fun cancelRerouting() {
        coreRouteTracker.cancelRerouting()
    }

    /**
     * Disables rerouting until [enableRerouting] is called again.
     *
     * @see [enableRerouting]
     */
    public fun disableRerouting() {
        coreRouteTracker.disableRerouting()
    }

    /**
     * Enables rerouting with the given [ReroutingParameters].
     */
    public suspend fun enableRerouting(parameters: ReroutingParameters): Result<Unit> {
        // runCatching also catches CancellationException. On the JVM the coroutine
        // CancellationException is this java.util.concurrent type, so the check below matches
        // coroutine cancellation. Without the rethrow, a cancelled caller would receive a failure
        // Result and keep running.
        val result = runCatching<Unit> {
            CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTracker.enableReroutingAsync(parameters.coreReroutingParameters)
            )!!.await()
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Updates the route result and route index.
     *
     * @param routeResult A new route result.
     * @param routeIndex The index of the selected route.
     */
    internal suspend fun updateRouteResult(routeResult: RouteResult, routeIndex: Int): Result<Unit> {
        // Same cancellation handling as enableRerouting. Any other failure from the core task is
        // returned in the Result rather than thrown.
        val result = runCatching<Unit> {
            CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTracker.updateRouteResultAsync(routeResult.coreRouteResult, routeIndex)
            )!!.await()
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Sets the current location in the [RouteTracker].
     */
    public suspend fun trackLocation(location: Location): Result<Unit> {
        // Each location update waits for the core task. Status and guidance changes it causes
        // arrive through the flows above, not through this Result.
        val result = runCatching<Unit> {
            CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTracker.trackLocationAsync(location.coreLocation)
            )!!.await()
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Switches to the next destination in a route.
     */
    public suspend fun switchToNextDestination(): Result<Unit> {
        val result = runCatching<Unit> {
            CoreTaskWrapper.Factory.convertToPublic(coreRouteTracker.switchToNextDestinationAsync())!!.await()
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Generates the [VoiceGuidance] for the last known location.
     */
    public fun generateVoiceGuidance(): VoiceGuidance {
        // Synchronous; uses the location most recently passed to trackLocation rather than any new
        // input.
        return VoiceGuidance.Factory.convertToPublic(coreRouteTracker.generateVoiceGuidance())!!
    }

    /**
     * A factory object to wrap a [CoreRouteTracker] instance in a [RouteTracker].
     */
    public object Factory : WrappingFactory<CoreRouteTracker, RouteTracker>(::RouteTracker)
}
