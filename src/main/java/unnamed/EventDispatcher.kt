/*
 * Routes each value emitted by a flow to one of fifteen numbered handlers, or a fallback, chosen
 * by the kind byte fixed at construction. Each handler casts target and value to the types it
 * expects. Kinds 0 and 2 keep a scale flag and refresh only when it flips. The other kinds update
 * interaction lists, mutable values, channels, location layers, tracking data and distance totals.
 * A mismatched target or value type fails at the cast with a ClassCastException.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sytenix.location.Location
import com.sytenix.mapping.view.MapView
import hk.gov.teldavia.mymaphk.map.MyLocationButton
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Hands each emitted value to the handler selected by kind.
class EventDispatcher(val target: Any, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every emission branches on the same kind, so one instance always runs the same handler;
        // the caller must pair target and value types with that kind.
        when (kind.toInt()) {
            0 -> {
                val scale = (value as Number).toDouble()
                val controller = target as AnimatorController
                // Example: a scale of 120000.0 gives true, and 180000.0 or more gives false;
                // refresh runs only when the flag differs from the controller's previous one, so
                // repeated values on the same side of the threshold do not refresh again.
                val withinScale = scale < 180000.0
                if (controller.withinScale != withinScale) {
                    controller.withinScale = withinScale
                    controller.refresh()
                }
                controller.withinScale = withinScale
            }
            1 -> {
                val delegate = target as HandwritingDelegate
                // Stylus handwriting can only be started from API 34, so on older releases the
                // emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    delegate.inputMethodManager().startStylusHandwriting(delegate.view as View)
                }
            }
            2 -> {
                val scale = (value as Number).toDouble()
                val renderer = target as LineRenderer
                // Same pattern as kind 0 with a lower threshold: a scale of 60000.0 counts as
                // within scale for the controller but not for this renderer.
                val withinScale = scale < 50000.0
                if (renderer.withinScale != withinScale) {
                    renderer.withinScale = withinScale
                    renderer.refresh()
                }
                renderer.withinScale = withinScale
            }
            3 -> {
                val interaction = value as Interaction
                val interactions = target as StateList
                // Start events are added and each end or cancel event removes the start it refers
                // to, so the list holds only hovers, focuses and presses still in progress; other
                // interaction types are ignored.
                if (interaction is HoverEnter) {
                    interactions.add(interaction)
                } else if (interaction is HoverExit) {
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusGained) {
                    interactions.add(interaction)
                } else if (interaction is FocusLost) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressStart) {
                    interactions.add(interaction)
                } else if (interaction is PressRelease) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressCancel) {
                    interactions.remove(interaction.press)
                }
            }
            4 -> {
                val it = target as CoordinatePointerView
                // The emitted value is not read; any emission just triggers a coordinate refresh
                // with false.
                it.refreshCoordinates(false)
            }
            5 -> {
                val it = target as TrackingStateSyncer
                // Syncing is skipped while the view model holds a ClosedMarker.
                if (it.viewModel.value !is ClosedMarker) it.syncTrackingState(true)
            }
            6 -> {
                val state = target as MutableValue
                // The emitted value is written straight through, null included.
                state.value = value
            }
            7 -> {
                val group = target as HostGroup
                // null values travel through the channel as a sentinel
                val element = value ?: StateSentinels.NULL
                (group as BufferedHostGroup).channel.send(element)
            }
            8 -> {
                (value as Number).toDouble()
                val observer = target as MapScaleObserver
                val listener = observer.listener
                // Only the fact of the emission matters; the listener is given the observer's
                // source, not the value.
                listener.dispatch(observer.source)
            }
            9 -> MyLocationButton.applyLocationState(target as MyLocationButton, value as Boolean)
            10 -> {
                val enabled = value as Boolean
                val layer = target as LocationLayerBase
                val mapView: MapView = layer.mapView
                if (enabled) {
                    // Enabling first cancels any previously stored job, then stores the new one;
                    // if the map view has no lifecycle owner, nothing is launched and locationJob
                    // becomes null. The two later launches are not stored.
                    layer.locationJob?.cancel(null)
                    layer.locationJob = mapView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = LocationLayerTask(layer, null, 0))
                    mapView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = LocationLayerTask(layer, null, 1))
                    mapView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = LocationLayerJob(layer, null, 1))
                    // start() only has an effect on a job that has not started yet; a job launched
                    // with the default start is already running.
                    layer.locationJob?.start()
                } else {
                    // Disabling stops the stored job and clears the marker's last position,
                    // heading and accuracy before launching the variant-0 job.
                    layer.locationJob?.cancel(null)
                    val markerState = layer.markerState.value as LocationMarkerState
                    markerState.lastPosition = null
                    markerState.lastHeading = null
                    markerState.lastAccuracy = null
                    mapView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = LocationLayerJob(layer, null, 0))
                }
            }
            11 -> {
                val collector = target as SessionFlowCollector
                val event = value as AlarmEvent
                // Only the most recent event is kept; each emission overwrites the previous one.
                collector.latestEvent.set(event)
            }
            12 -> {
                val location = value as Location?
                if (location != null) {
                    val fragment = target as TrackingFragment
                    fragment.routeTracking.update(
                        location,
                        (fragment.viewModel.trackingState.status as ObservableValue).value == TrackingStatus.RUNNING
                    )
                }
            }
            13 -> {
                val location = value as Location
                val owner = (target as TrackingService).trackingDataOwner
                // positions west of longitude 113 are ignored
                if (!(location.position.x < 113.0)) {
                    // firstFix must be computed before lastLocation is overwritten; after the
                    // assignment lastLocation is non-null and the check would always be false.
                    val firstFix = owner.lastLocation == null && owner.awaitingFirstFix
                    owner.lastLocation = location
                    if (firstFix && (owner.sessionState.value as TrackSession).isRecording) {
                        owner.onFirstLocation()
                    }
                    val job = owner.recordingJob
                    // Distance and saved points are only added while a recording job is active.
                    if (job != null && job.isActive) {
                        val meter = owner.distanceMeter
                        // Converts to an Android Location with x as longitude and y as latitude so
                        // distanceTo can measure the leg in metres.
                        val current = android.location.Location("current")
                        current.latitude = location.position.y
                        current.longitude = location.position.x
                        val previous = meter.previousLocation as android.location.Location?
                        if (previous != null) {
                            val distance = previous.distanceTo(current)
                            val total = meter.total as FloatAccumulator?
                            if (total != null) {
                                total.sum += distance
                            }
                        }
                        meter.previousLocation = current
                        val recorder = owner.recorder
                        // A point is saved on the IO dispatcher only when the recorder is STARTED
                        // and has a session; the session id is read now and passed to the task.
                        if (recorder.state as RecordingState == RecordingState.STARTED) {
                            val session = recorder.session as TrackSession?
                            if (session != null) {
                                val sessionId = session.id
                                (recorder.scope as CoroutineScope).launch(Dispatchers.IO, block = SavePointTask(recorder, sessionId, location, null, 0))
                            }
                        }
                    }
                    // Runs for every accepted fix, whether or not a recording is active.
                    owner.scope.launch(block = LocationUpdateTask(owner, location, null, 26))
                    LogTree.info(arrayOf<Any?>(location.position.x, location.position.y))
                }
            }
            14 -> {
                val reference = (target as ReferenceHolder).reference as WeakReferenceWrapper
                val receiver = reference.get() as RangeReceiver?
                if (receiver == null) {
                    reference.release()
                }
                if (receiver != null) {
                    receiver.applyRange(reference.item, 0, reference.count)
                }
            }
            else -> {
                // Any kind outside 0..14 lands here, and the value must be a Number.
                val floatValue = (value as Number).toFloat()
                (target as DataFlow).sink.update(floatValue)
            }
        }
    }
}
