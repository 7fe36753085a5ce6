package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity

/**
 * The map screen's local receivers, by kind. Kind 4: the IB20000 download service's
 * "ib20000-download-completed" broadcast, which tells on the map whether the offline map was
 * downloaded (status 1) or the download stopped (status 2).
 */
class ActivityBroadcastReceiver(val activity: GihMapActivity, val kind: Byte) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind.toInt()) {
            4 -> {
                val message = when (intent.getIntExtra("ib20000_download_status", 0)) {
                    1 -> R.string.offline_map_download_finish
                    2 -> R.string.offline_map_download_notification_stop_dialog_msg
                    else -> return
                }
                Snackbar.make(activity.mMapView, message, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
