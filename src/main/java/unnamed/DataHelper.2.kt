package unnamed

import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.layers.FeatureCollectionLayer
import com.sytenix.mapping.view.MapView

import gis.android.map.R

import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

import kotlinx.coroutines.launch

/**
 * The rest of DataHelper: its pedestrian-route role (target: the PedestrianRoutePresenter), called
 * as showPedestrianResult by SuspendContinuation5. It waits on the pedestrian part's missing types;
 * move it into DataHelper.kt when they compile.
 */
class DataHelper {
    suspend fun showResult(result: RouteResult, contentView: View) {
        val presenter = target as PedestrianRoutePresenter
        val mapView: MapView = presenter.mapView
        val drawer: ResultDrawer = presenter.resultDrawer
        val route = presenter.route
        // When a route exists, origin and destination must both be non-null, or the !! below
        // throws.
        if (route != null) {
            val x: Double = (presenter.origin?.x as Double?)!!
            val y: Double = (presenter.origin?.y as Double?)!!
            // HK 1980 Grid
            val reference = SpatialReference(2326)
            route.originPoint = Point(x, y, reference)
        }
        if (route != null) {
            val x: Double = (presenter.destination?.x as Double?)!!
            val y: Double = (presenter.destination?.y as Double?)!!
            val reference = SpatialReference(2326)
            route.destinationPoint = Point(x, y, reference)
        }
        if (route != null) {
            route.result = result
        }
        // join() waits until the route is drawn before the drawer content and listeners are set
        // up.
        CommonUtils.scopeOf(mapView).launch(block = RouteDisplayTask(presenter, null, 3)).join()
        val layout: PedestrianResultLayout = contentView.findViewById(R.id.pedestrian_result_layout)
        layout.findViewById<LinearLayout>(R.id.pedestrian_info_panel)
            .setOnClickListener(InfoPanelClickListener(layout, mapView, drawer, 1))
        drawer.setContentView(contentView)
        ResultDrawer.open(drawer, 3)
        val routeLayer: FeatureCollectionLayer = route!!.routeLayer!!
        val listView: ExpandableListView = contentView.findViewById(R.id.pedestrian_route_result)
        val controller = RouteListController(route, routeLayer, mapView, listView, drawer)
        listView.setOnGroupClickListener(RouteGroupClickListener(controller, controller))
        ResultDrawer.setDrawerCallback(drawer, RouteDrawerCallback(presenter, controller))
        presenter.refreshState()
    }

}
