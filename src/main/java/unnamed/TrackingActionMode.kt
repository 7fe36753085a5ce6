package unnamed

import androidx.appcompat.view.ActionMode
import android.view.Menu
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity

/**
 * The main map's route tracking mode (menuTrackingRoute): it opens the tracking panel through
 * the launcher and closes it when the mode ends. isTracking is whether the map followed the
 * location when the mode started, restored at its end. GihMapActivity.finishActionMode keeps the
 * mode open while a route is recording.
 */
class TrackingActionMode(
    private val isTracking: Boolean,
    @JvmField val launcher: TrackingLauncher,
    activity: GihMapActivity
) : ActionModeCallback(activity, -1, R.id.trackingMenuId, activity.getString(R.string.tracking_service_title), null) {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        super.onCreateActionMode(mode, menu)
        launcher.open(isTracking)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        launcher.close(isTracking)
    }
}
