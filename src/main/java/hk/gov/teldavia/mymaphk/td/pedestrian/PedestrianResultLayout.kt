/*
 * Shows a walking route result as a panel with distance, arrival time and an expandable list of
 * directions, and can frame the whole route on a map. setResult installs the adapter that
 * zoomToRouteExtent later reads back, so the list must get its adapter before a zoom is asked for.
 * The zoom works out one envelope covering every segment. It then moves the map inside a coroutine
 * and collapses the result drawer afterwards.
 */
package hk.gov.teldavia.mymaphk.td.pedestrian

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Polyline
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import kotlinx.coroutines.launch
import unnamed.ListenerWrapper
import unnamed.PanelState
import unnamed.PedestrianDirectionsAdapter
import unnamed.dispatchers

class PedestrianResultLayout : LinearLayout {
    /**
     * Only this constructor inflates the result layout, which every finder in this class needs.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(this.context, R.layout.pedestrian_result_list_panel, this)
    }

    constructor(context: Context?) : super(context)

    var statusChangeListener: ListenerWrapper? = null
    fun setDistance(distance: String) {
        val distanceLabel = findViewById<View>(R.id.pedestrian_distance) as TextView
        distanceLabel.text = distance
    }

    fun setETA(eta: String) {
        val etaLabel = findViewById<View>(R.id.pedestrian_eta) as TextView
        etaLabel.text = eta
    }

    fun setResult(adapter: PedestrianDirectionsAdapter) {
        val result_list_view = findViewById<View>(R.id.pedestrian_route_result) as ExpandableListView
        // Passing null hides the list's default expand and collapse indicator.
        result_list_view.setGroupIndicator(null)
        result_list_view.setAdapter(adapter)
    }

    /**
     * Each segment polyline is projected to spatial reference 2326 before its extent is taken, so
     * all envelopes share one reference and can be merged; the route, every segment and every
     * projection are forced non-null with !!.
     */
    fun zoomToRouteExtent(mapView: MapView, resultDrawer: ResultDrawer) {
        val result_list_view =
            findViewById<View>(R.id.pedestrian_route_result) as ExpandableListView
        val adapter = result_list_view.expandableListAdapter as PedestrianDirectionsAdapter
        val route = adapter.route
        val extentList: MutableList<Envelope> = ArrayList()
        val segments = route?.segments!!
        for (segment in segments) {
            val geoJsonGeometry: Polyline = segment?.polyline!!
            val geoJsonGeometry2326 = GeometryEngine.projectOrNull(
                geoJsonGeometry, SpatialReference(2326)
            )
            val extent = geoJsonGeometry2326!!.extent
            extentList.add(extent)
        }
        // Merges the per-segment envelopes into one box covering them all; for example, boxes
        // spanning x 0 to 10 and x 5 to 20 give x 0 to 20.
        val finalExtent = GeometryEngine.combineExtentsOrNull(extentList)
        // The extent is computed on the calling thread; the viewpoint change and then the drawer
        // collapse run inside the launched coroutine, in that order.
        dispatchers.scope().launch {
            mapView.setViewpoint(
                Viewpoint(
                    finalExtent!!
                )
            )
            resultDrawer.panelState = PanelState.COLLAPSED
        }
    }

    companion object {
        //-- flag
        const val DEFAULT_FLAG = 0
    }
}
