package unnamed

import android.content.Context
import android.content.DialogInterface

import com.sytenix.mapping.Basemap

import hk.gov.teldavia.mymaphk.tools.offline.OfflineMapIB20000Activity

/**
 * The offline map screen's delete confirmation (kind 0): deletes the downloaded map's database,
 * takes its basemap off the map and refreshes the menu.
 */
class MapDeleteListener(val activity: OfflineMapIB20000Activity, val context: Context, val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        context.deleteDatabase("ib20000_offline_map.db")
        activity.omvController.mapView.map?.setBasemap(Basemap(emptyList(), emptyList()))
        activity.invalidateOptionsMenu()
    }
}
