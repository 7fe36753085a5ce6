package unnamed

import hk.gov.teldavia.mymaphk.tracking.TrackingService
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The tracking service's loop for one track: once a second, while the recording runs, the
 * running segment's time is brought up to now, the totals are published and stored with the
 * track, so a restored track keeps them.
 */
class TrackingLoop(
    private val service: TrackingService,
    private val entry: AlarmEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = TrackingDatabase.getInstance(service).getTrackingDao()
        while (true) {
            delay(1000L)
            if (TrackingService.sharedStateFlow.value.status != TrackRecordingStatus.RUNNING) continue
            val owner = service.trackingDataOwner
            val session = owner.session
            val startedAt = session.startTimeMillis ?: continue
            // Under the session's lock: a location's distance is added to the same segment meanwhile.
            synchronized(session) {
                session.start = session.start.copy(duration = Calendar.getInstance().timeInMillis - startedAt)
            }
            val totals = session.snapshot()
            owner.stateFlow.value = totals
            val track = owner.currentEntry.value
            if (track.id == entry.id) {
                dao.updateTrack(track.copy(totalDistance = totals.distance, totalDuration = totals.duration))
            }
        }
    }
}
