package unnamed

import android.content.Intent

import hk.gov.teldavia.mymaphk.map.GihMapActivity
import hk.gov.teldavia.mymaphk.tracking.TrackingService

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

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
                // The start check runs on the IO dispatcher. The service is started only when it
                // returns true.
                if (ContextSwitch.runOn(WorkDispatchers.io, TrackingStartCheck(activity, null, 0)) as Boolean) {
                    val status = TrackingService.status
                    activity.startService(Intent(activity, TrackingService::class.java))
                    if (status.awaitReady()) {
                        if (activity.supportFragmentManager.findFragmentByTag("GIH_TRACKING_FRAG") == null) {
                            val fm = activity.supportFragmentManager
                            val existing = fm.findFragmentByTag("GIH_TRACKING_FRAG") as? TrackingFragment
                            existing?.let {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                transaction.remove(it)
                                transaction.commit()
                            }
                            val viewModel = activity.trackingController
                            val isTracking = (activity.mapViewModel().trackingState.state as StateHolder).value as Boolean
                            val host = viewModel.host
                            host.post(TrackingStateUpdate(isTracking, viewModel, host))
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
