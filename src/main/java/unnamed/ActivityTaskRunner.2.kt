package unnamed

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.Magnifier

import gis.android.map.R

import hk.gov.teldavia.mymaphk.map.GihMapActivity
import hk.gov.teldavia.mymaphk.theme.election.LcOptionActivity
import hk.gov.teldavia.mymaphk.theme.election.VreMapActivity
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service
import hk.gov.teldavia.mymaphk.tracking.TrackingService

import kotlin.coroutines.coroutineContext

/** The rest of ActivityTaskRunner: the cases that wait on missing pieces (see ActivityTaskRunner.kt). */
internal class ActivityTaskRunner(
    private val target: Any,
    private val caseId: Byte,
) {

    suspend fun run() {
        // caseId fixes the type of target, and a mismatched pair throws ClassCastException.
        when (caseId.toInt()) {
            1 -> {
                val activity = target as LcOptionActivity
                try {
                    val year = activity.lcYear
                    if (year == ActionType.LC2025) {
                        activity.loadCurrentOptions()
                    } else {
                        val yearStr = when (year.ordinal) {
                            0 -> "2020"
                            1 -> "2021"
                            else -> ""
                        }
                        activity.loadOptions(yearStr)
                    }
                } catch (e: Throwable) {
                    // Any failure hides the progress indicator and the list and shows the retry
                    // control.
                    AppLog.error()
                    activity.findViewById<View>(R.id.progress_circular).visibility = View.GONE
                    activity.findViewById<View>(R.id.option_retry).visibility = View.VISIBLE
                    activity.findViewById<ListView>(android.R.id.list)?.visibility = View.GONE
                }
            }
            2 -> {
                val af = target as MagnifierNode
                // This loops until the coroutine is cancelled. Each signal waits for a frame
                // before the platform magnifier is updated.
                while (true) {
                    af.updateChannel?.receive()
                    if (af.platformMagnifier != null) {
                        BackgroundController.frameClock(coroutineContext).withFrame(FrameCallback(EmptyCallbacks.onFrame, 2))
                        af.platformMagnifier?.let { (it.magnifier as Magnifier).update() }
                    }
                }
            }
            3 -> {
                val ph = target as MapViewpointController
                // Changes are batched: each pass waits 100 ms, and another pass runs only if a
                // change was flagged in the meantime.
                ph.hasPendingChange = false
                Delays.suspendFor(100L)
                while (true) {
                    val force = ph.forceUpdate
                    // forceUpdate is cleared before update, so a force request made during the
                    // update is kept for the next pass.
                    ph.forceUpdate = false
                    ph.update(force)
                    if (!ph.hasPendingChange) break
                    ph.hasPendingChange = false
                    Delays.suspendFor(100L)
                }
            }
            6 -> {
                val vm = target as PointerInputNode
                with(vm.pointerInputEventHandler) { vm.invoke() }
            }
            7 -> {
                val bw = target as TrackingDataOwner
                val h = bw.currentTime
                Delays.suspendFor(3000L)  // initial delay
                // Ticks are aligned to 900000 ms boundaries. For example, a remainder of 420000
                // gives a first wait of 480000.
                val firstRemainder = (h.value as Timestamp).millis % 900000L
                val firstWait = 900000L - firstRemainder
                AppLog.info((h.value as Timestamp).millis, firstRemainder, bw.nextRefreshAt, firstWait)
                Delays.suspendFor(firstWait)
                while (true) {
                    if ((h.value as Timestamp).millis > bw.nextRefreshAt) {
                        bw.refresh()
                        // A tick arriving less than 420000 ms after the last refresh logs instead
                        // of refreshing.
                        bw.nextRefreshAt = 420000L + (h.value as Timestamp).millis
                    } else {
                        AppLog.info((h.value as Timestamp).millis, bw.nextRefreshAt)
                    }
                    val remainder = (h.value as Timestamp).millis % 900000L
                    val remaining = 900000L - remainder
                    AppLog.info((h.value as Timestamp).millis, remainder, bw.nextRefreshAt, remaining)
                    Delays.suspendFor(remaining)
                }
            }
            else -> {
                // Every caseId outside 0 to 7 lands here. Data is loaded before layers, and the
                // map is updated last.
                val activity = target as VreMapActivity
                activity.loadData()
                activity.loadLayers()
                activity.updateMap()
            }
        }
    }
}
