package unnamed

import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of two steps picked by kind: 0 shows the event's track (its stored totals become the
 * owner's session) and publishes the session state, and any other value stores the event on the
 * tracking database.
 */
class TrackingSyncCoroutine(
    private val owner: TrackingDataOwner,
    private val event: AlarmEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    private var started: Boolean = false

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind.toInt()) {
            0 -> {
                val eventId: Long = event.id
                this.started = true
                val storedEvent: AlarmEvent = TrackingDatabase
                    .getInstance(owner.context).getTrackingDao().findById(eventId) ?: event
                val lockHolder = TrackingSession(16, false)
                // owner.session must be replaced before the snapshot below, which reads it back
                // from owner, not from the local.
                owner.session = lockHolder
                lockHolder.bind(storedEvent)
                owner.stateFlow.value = owner.session.snapshot()
                AppLog.info(storedEvent.id)
            }

            else -> {
                val trackingDao: TrackingDao = TrackingDatabase
                    .getInstance(owner.context).getTrackingDao()
                this.started = true
                trackingDao.updateTrack(event)
            }
        }
    }
}
