package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import hk.gov.teldavia.mymaphk.tools.offline.OfflineMapIB20000Activity

/**
 * The offline map screen's receiver (kind 8) of DownloadIB20000Service's
 * "ib20000-download-completed": once the map is downloaded (status 1) the screen shows it and
 * refreshes its menu.
 */
class DownloadEventReceiver(val activity: OfflineMapIB20000Activity, val kind: Int, val sticky: Boolean) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getIntExtra("ib20000_download_status", 0) != 1) return
        val controller = activity.omvController
        controller.changeMapType("ib20k", LocaleUtils.getLanguage(activity))
        activity.invalidateOptionsMenu()
    }
}
