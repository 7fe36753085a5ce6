package unnamed

import android.content.Intent

import hk.gov.teldavia.mymaphk.map.GihMapActivity
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies of several screens, picked by caseId (a merged class). Case 0: the map screen
 * brings a recording route-tracking session back (GihMapAction 13); case 4: the map controller
 * reports whether it is active (GihMapAction 5). The other cases (election options, magnifier,
 * offline download start, pointer input, tracking refresh, VRE map) wait on their missing pieces
 * in ActivityTaskRunner.2.kt.
 */
internal class ActivityTaskRunner(
    private val target: Any,
    completion: Continuation<Any?>?,
    private val caseId: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // caseId fixes the type of target, and a mismatched pair throws ClassCastException.
        when (caseId.toInt()) {
            0 -> {
                val activity = target as GihMapActivity
                // The start check runs on the IO dispatcher: a track the database holds as not
                // finished is still recording. The service is started only then.
                if (withContext(Dispatchers.IO) { TrackingDatabase.getInstance(activity).getTrackingDao().getLatestSession() != null }) {
                    activity.startService(Intent(activity, TrackingService::class.java))
                    // The service raises its active flag once it has restored the session.
                    if (TrackingService.sharedActiveFlow.first { it }) {
                        if (activity.supportFragmentManager.findFragmentByTag("GIH_TRACKING_FRAG") == null) {
                            val fm = activity.supportFragmentManager
                            val existing = fm.findFragmentByTag("GIH_TRACKING_FRAG") as? TrackingFragment
                            existing?.let {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                transaction.remove(it)
                                transaction.commit()
                            }
                            // Tracking mode opens again as after a recreation (GihMapActivity.onCreate).
                            val launcher = activity.trackingLazy.value as TrackingLauncher
                            val isTracking = activity.mvController.trackingState.value
                            val host = launcher.mapView
                            host.post { launcher.activity.startMapActionMode(TrackingActionMode(isTracking, launcher, launcher.activity)) }
                        }
                    }
                }
            }
            4 -> {
                val js = target as MapNavigationPanel
                if (js.isActive()) js.onActive.invoke() else js.onInactive.invoke()
            }
            5 -> {
                // The confirmed offline download (its body is PreferenceHolder.startDownload).
                (target as PreferenceHolder).startDownload()
            }
            else -> {}
        }
    }
}
