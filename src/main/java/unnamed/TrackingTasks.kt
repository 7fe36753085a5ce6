package unnamed

import hk.gov.teldavia.mymaphk.tracking.TrackingService
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The tracking service's start task (kind 3): restores the latest unfinished track from the
 * database, or stops an idle service that no client is bound to.
 */
class ServiceStartTask(
    private val service: TrackingService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        startTrackingFromDatabase(service)
    }
}

/**
 * Starts recording the recorder's track: the first location that follows opens a segment. Both a
 * new track (isResume) and a restored one start the location updates the same way.
 */
class CoroutineTaskLambda(
    private val isResume: Boolean,
    private val recorder: LocationRecorder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        recorder.owner.startUpdates()
    }
}

internal suspend fun startTrackingFromDatabase(service: TrackingService) {
    val owner = service.trackingDataOwner
    val session = TrackingDatabase.getInstance(owner.context).getTrackingDao().getLatestSession()
    if (session != null) {
        // The pending-restore flag is cleared before tracking starts from the latest stored
        // session.
        service.trackingDataOwner.restorePending = false
        service.startTracking(session, false)
    } else {
        AppLog.info()
    }
    // The active flag is raised even when no session was found, before the service may stop
    // itself.
    TrackingService.serviceActiveFlow.value = true
    // The service stops only when there is no session to restore and no client is bound to it.
    if (session == null && !service.isBound) {
        service.stopSelf()
    }
}

