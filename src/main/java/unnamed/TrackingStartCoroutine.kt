/*
 * Loads either one saved track or a list of tracks into the tracking screen. Both paths can stop
 * active tracking, then set the manager's shown and selected tracks. If a service is bound, they
 * push a stats snapshot to it. They then refresh the route display, invoke the stop-dialog
 * callback and resync the controls. The type of the track argument must match the method called,
 * or the cast throws.
 */
package unnamed

import gis.android.map.R
import hk.gov.teldavia.mymaphk.tracking.TrackingService

class TrackingStartCoroutine(
    private val showAll: Boolean,
    private val viewModel: TrackingFragment,
    private val track: Any
) {

    suspend fun startSingle() {
        val entry = track as Entry
        // Tracking is stopped only when showAll is set and tracking is currently active.
        if (showAll && viewModel.trackingManager.trackingActive.value) {
            viewModel.trackingManager.stopTracking()
        }
        val manager = viewModel.trackingManager
        manager.selectedTrack = entry
        manager.shownTracks = listOf(entry)
        manager.overlayTracks = emptyList()
        val service: TrackingService? = manager.service
        // Without a bound service the data owner is left untouched, but the UI steps below still
        // run.
        if (service != null) {
            val owner = service.trackingDataOwner
            owner.add(entry)
            val stats = TrackingStats(entry.elapsed, entry.distance)
            // The same stats object is pushed onto the updates stack and also becomes the current
            // state value.
            owner.statsUpdates.push(stats)
            owner.currentState.value = stats
            service.startTracking(TrackRecordingStatus.STOPPED)
        }
        viewModel.routeTracking.showTrack(entry)
        viewModel.stopDialogLauncher?.invoke()
        viewModel.syncTrackingState()
        viewModel.updateControlsVisibility()
    }

    suspend fun startList() {
        // The cast is unchecked, so a wrong element type fails only when an element is read.
        val list = track as List<Entry>
        if (showAll && viewModel.trackingManager.trackingActive.value) {
            viewModel.trackingManager.stopTracking()
        }
        val manager = viewModel.trackingManager
        manager.shownTracks = list
        manager.selectedTrack = ug0.K(list) as Entry?
        manager.overlayTracks = emptyList()
        val service: TrackingService? = manager.service
        if (service != null) {
            val owner = service.trackingDataOwner
            // Distances are summed as doubles and narrowed back to Float; for example, 1.5 and
            // 2.25 give 3.75.
            val distance = list.sumOf { it.distance.toDouble() }.toFloat()
            val elapsed = list.sumOf { it.elapsed }
            val title = owner.context.getString(R.string.tracking_shown_tracks, list.size)
            // A combined entry summarising all shown tracks
            owner.add(Entry(title = title, distance = distance, elapsed = elapsed, requiresConversion = true))
            val stats = TrackingStats(elapsed, distance)
            owner.statsUpdates.push(stats)
            owner.currentState.value = stats
            service.startTracking(TrackRecordingStatus.STOPPED)
        }
        viewModel.routeTracking.loadTracks(list)
        viewModel.stopDialogLauncher?.invoke()
        viewModel.syncTrackingState()
        viewModel.updateControlsVisibility()
    }
}
