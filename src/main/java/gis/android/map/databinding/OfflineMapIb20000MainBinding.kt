/*
 * Holds the views of the offline map layout, looking up the map view and result drawer by id once,
 * when the binding is built.
 */
package gis.android.map.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sytenix.mapping.view.MapView

import gis.android.map.R

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/** The views of layout offline_map_ib20000_main (OfflineMapIB20000Activity). */
class OfflineMapIb20000MainBinding(val root: LinearLayout) {

    val mapView: MapView = root.findViewById(R.id.mapView)

    val resultDrawer: ResultDrawer = root.findViewById(R.id.resultDrawer)

    companion object {
        // Inflated with no parent and not attached, so the caller must place root itself; a root
        // that isn't a LinearLayout fails the cast.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OfflineMapIb20000MainBinding =
            OfflineMapIb20000MainBinding(inflater.inflate(R.layout.offline_map_ib20000_main, null, false) as LinearLayout)
    }
}
