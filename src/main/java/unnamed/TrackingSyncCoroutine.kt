package unnamed

import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs one of two steps picked by kind: 0 shows the event's track and publishes the lock state,
 * and any other value runs a TrackingDaoTask through d66.h on the tracking database.
 */
class TrackingSyncCoroutine(
    private val owner: TrackingDataOwner,
    private val event: AlarmEvent,
    private val kind: Byte
) {
    private var started: Boolean = false

    suspend operator fun invoke() {
        when (this.kind.toInt()) {
            0 -> {
                val requestContext = owner.requestHolder.value as RequestContext
                val eventId: Long = event.id
                this.started = true
                val c: SyncBlock = TrackingController.instance
                    .showTrack(requestContext, eventId, )
                val lockHolder = LockHolder(16, false)
                // owner.lockHolder must be replaced before the snapshot below, which reads it back
                // from owner, not from the local.
                owner.lockHolder = lockHolder
                lockHolder.bind(c)
                owner.trackState.i(
                    null,
                    owner.lockHolder.snapshot()
                )
                CrashLogHolder.logger
                    .info(arrayOf<Any?>(c.id))
            }

            else -> {
                val trackingDao: TrackingDao = TrackingDatabase.converter
                    .getInstance(owner.application).getTrackingDao()
                this.started = true
                // The transaction helper takes the continuation as its first argument.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    d66.h(
                        continuation,
                        trackingDao.database,
                        false,
                        true,
                        TrackingDaoTask(trackingDao, event, 1)
                    )
                }
            }
        }
    }
}
