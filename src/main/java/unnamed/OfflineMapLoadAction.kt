package unnamed

import android.widget.Toast

import gis.android.map.R

import hk.gov.teldavia.mymaphk.tools.offline.OfflineMapIB20000Activity

/**
 * The offline map screen's start once its terms are accepted (kind 29): the map loads with the
 * downloaded map; without one the screen says it has not been downloaded.
 */
class OfflineMapLoadAction(val kind: Int, val activity: OfflineMapIB20000Activity) : () -> Unit {

    override fun invoke() {
        val controller = activity.omvController
        controller.loadMap()
        if (!controller.isMapDownloaded()) {
            Toast.makeText(activity, R.string.offline_map_no_offline_map_msg, Toast.LENGTH_LONG).show()
        }
    }
}
