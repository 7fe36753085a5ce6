/*
 * Resets a TrackingViewModel's track points, hands a new AlarmEvent to an IO-dispatched
 * DispatchCoroutine, and loads the given ids on IO against the returned id. state records the
 * suspension point being resumed, and alarm, database and trackingId carry values across it. The
 * session's service, if any, is finally given the event through a DispatchCoroutine launched in
 * its serviceScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackingUploadJob(
    val session: TrackingViewModel,
    val tag: String,
    val intervalSeconds: Int,
    val hasStarted: Boolean,
    val isFinal: Boolean,
    val ids: LongArray?,
    val singleId: Long?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started, 1 waiting on the first IO call, 2 waiting on the load, 3 waiting on the
     * Main action; any other value on entry throws.
     */
    var state = 0
    var trackingId = 0L
    var alarm: AlarmEvent? = null
    var database: TrackingDatabase? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TrackingUploadJob(session, tag, intervalSeconds, hasStarted, isFinal, ids, singleId, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as TrackingUploadJob).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val event: AlarmEvent
        // When resuming from state 3, the Main action's own result is ignored; only a failure
        // matters, and control drops to the final launch.
        if (state == 3) {
            event = alarm!!
            result.throwOnFailure()
        } else {
            val id: Long
            val loaded: Any?
            if (state == 2) {
                id = trackingId
                event = alarm!!
                result.throwOnFailure()
                loaded = result.getOrNull()
            } else {
                val db: TrackingDatabase
                val inserted: Any?
                when (state) {
                    1 -> {
                        db = database!!
                        event = alarm!!
                        result.throwOnFailure()
                        inserted = result.getOrNull()
                    }

                    0 -> {
                        result.throwOnFailure()
                        session.trackPoints = emptyList()
                        session.lastTrackPoint = null
                        session.displayedTrackPoints = emptyList()
                        // The interval is given in seconds and stored in milliseconds, so 30
                        // becomes 30000; the id starts at 0 and is replaced at the next step.
                        event = AlarmEvent(
                            0L, tag, intervalSeconds * 1000L, hasStarted, isFinal,
                            System.currentTimeMillis(), 0.0f, 0L, false, 193
                        )
                        db = TrackingDatabase.getInstance(session.context)
                        alarm = event
                        database = db
                        state = 1
                        inserted = withContext(Dispatchers.IO, DispatchCoroutine(db, event, null, 11), this)
                        if (inserted === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The first IO call's numeric result becomes the event's id and the key passed to
                // the load.
                id = (inserted as Number).toLong()
                event.id = id
                // A non-empty ids array wins over singleId, so ids = [4, 7] with singleId = 9
                // gives [4, 7]; an empty array and no singleId give no targets.
                val targetIds: List<Long> = if (ids != null && ids.isNotEmpty()) {
                    ids.toList()
                } else if (singleId != null) {
                    listOf(singleId)
                } else {
                    emptyList()
                }
                // With no targets there is nothing to load, so the service is told with true and
                // the job ends, skipping the Main action and the launch with false.
                if (targetIds.isEmpty()) {
                    val service = session.service
                    service?.let {
                        it.serviceScope.launch(block = DispatchCoroutine(it, event, true, null))
                    }
                    return Unit
                }
                alarm = event
                database = null
                trackingId = id
                state = 2
                loaded = withContext(Dispatchers.IO, TrackingLoadJob(session, db, targetIds, id, null), this)
                if (loaded === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // A load result of zero or less runs the Main-dispatcher action before the final
            // launch; a positive one goes straight to it.
            if ((loaded as Number).toLong() <= 0L) {
                alarm = event
                database = null
                trackingId = id
                state = 3
                if (withContext(Dispatchers.Main, TrackingMainAction(session, null, 8), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        val service = session.service
        service?.let {
            it.serviceScope.launch(block = DispatchCoroutine(it, event, false, null))
        }
        return Unit
    }
}
