package unnamed

import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SuspendingTaskContinuation's case 24, taken out of the merged class: collects the Room flow of
 * the SportMode table (the tracks, newest first) for as long as the sheet lives; every list the
 * database gives is shown in the sheet on the main thread (ListLocalizer 22 -> TrackListUpdate).
 */
class PreviousTracksLoad(private val sheet: PreviousTracksBottomSheet) {

    suspend fun run() {
        val dao = TrackingDatabase.getInstance(sheet.requireContext()).getTrackingDao()
        dao.observeAllTracks().collect { list ->
            withContext(Dispatchers.Main) { TrackListUpdate.show(sheet, list) }
        }
    }
}
