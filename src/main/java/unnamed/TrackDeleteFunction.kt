package unnamed

import androidx.lifecycle.lifecycleScope
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The previous tracks sheet's tracksViewModel, DispatchFunction's case 27 taken out of the merged
 * class: each track it is given is deleted, with its recorded points, on the IO dispatcher in the
 * sheet's scope (SuspendTask4 6). The sheet's list follows through its Room flow.
 */
class TrackDeleteFunction(private val sheet: PreviousTracksBottomSheet) : OneArgFunction {

    override fun invoke(p1: Any?): Any? {
        val track = p1 as AlarmEvent
        val db = TrackingDatabase.getInstance(sheet.requireContext())
        sheet.lifecycleScope.launch(Dispatchers.IO) {
            db.getRouteDao().deletePoints(track.id)
            db.getTrackingDao().deleteTrack(track)
        }
        return Unit
    }
}
