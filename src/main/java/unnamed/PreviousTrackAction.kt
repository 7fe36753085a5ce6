package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * What the previous tracks sheet hands back to the tracking panel: kind 0 (firstList) one track
 * tapped in the list, kind 1 (secondList) the selected tracks (a list). They become the panel's
 * shown tracks and are drawn on the map, which zooms to them.
 */
class PreviousTrackAction(
    private val fragment: TrackingFragment,
    private val sheet: PreviousTracksBottomSheet,
    private val kind: Byte
) : OneArgFunction {

    override fun invoke(p1: Any?): Any? {
        val viewModel = fragment.viewModel
        if (kind.toInt() == 0) {
            val track = p1 as AlarmEvent
            viewModel.trackingInfo = track
            viewModel.recentSessions = listOf(track)
            fragment.lifecycleScope.launch { fragment.routeTracking.showTrack(track) }
        } else {
            @Suppress("UNCHECKED_CAST")
            val tracks = p1 as List<AlarmEvent>
            viewModel.trackingInfo = tracks.firstOrNull()
            viewModel.recentSessions = tracks
            fragment.lifecycleScope.launch { fragment.routeTracking.loadTracks(tracks) }
        }
        return Unit
    }
}
