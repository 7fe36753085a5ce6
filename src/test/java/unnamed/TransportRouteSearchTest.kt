package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout
import hk.gov.teldavia.mymaphk.td.routesearchresult.RouteSearchResultListView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServerRule

/** Origin and destination in the transport bar, Search: the drawer lists the local route service's routes. */
@RunWith(RobolectricTestRunner::class)
class TransportRouteSearchTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private fun hk80(lat: Double, lng: Double): Point =
        GeometryEngine.projectOrNull(Point(lng, lat, SpatialReference(4326)), SpatialReference(2326))!!

    private fun openMap(): GihMapActivity {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        while (true) {
            val shown = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing } ?: break
            shown.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return map
    }

    /** Start and end on the transport bar, Search, then wait (up to ~15 s) until [done] holds. */
    private fun search(map: GihMapActivity, from: String, fromLatLng: Pair<Double, Double>, to: String, toLatLng: Pair<Double, Double>, done: () -> Boolean) {
        val bar = map.advSearchController!!.searchRouter!!
        val start = hk80(fromLatLng.first, fromLatLng.second)
        val end = hk80(toLatLng.first, toLatLng.second)
        bar.setStartPoint(from, start.x, start.y)
        bar.setEndPoint(to, end.x, end.y)
        bar.panelView.findViewById<View>(R.id.btnSubmitTdSearch).performClick()
        waitUntil(done)
    }

    /** Runs the main looper (up to ~15 s) until [done] holds. */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun routeList(map: GihMapActivity): RouteSearchResultAdapter? =
        map.findViewById<RouteSearchResultListView>(R.id.listViewRoute)?.adapter as RouteSearchResultAdapter?

    @Test
    fun searchListsTheRoutesOfThePair() {
        val map = openMap()
        search(map, "Causeway Bay", 22.2802 to 114.1838, "Central", 22.2821 to 114.1581) { routeList(map) != null }
        val rows = routeList(map)!!
        assertEquals(listOf("Island Line"), rows.routes[0].response.routes.map { it.routeName })
        assertEquals("Causeway Bay", rows.routes[0].transports[0].boardingStop.name)
    }

    /** A pair with one change: the fastest row is bus 5 then the Island Line; its expanded row shows two legs, not a third. */
    @Test
    fun aPairWithAChangeListsBothRides() {
        val map = openMap()
        search(map, "Jordan", 22.3049 to 114.1712, "Wan Chai", 22.2771 to 114.1721) { routeList(map) != null }
        val rows = routeList(map)!!
        val first = rows.routes[0]
        assertEquals(listOf("5", "Island Line"), first.response.routes.map { it.routeName })
        assertEquals(listOf("Jordan", "Admiralty"), first.transports.map { it.boardingStop.name })
        val row = rows.getView(0, null, map.findViewById(R.id.listViewRoute))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.route_search_result_list_item_expanded_2leg_container).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.route_search_result_list_item_expanded_3leg_container).visibility)
        assertEquals("Admiralty", row.findViewById<TextView>(R.id.route_search_result_list_item_expanded_2leg_detail_boarding).text.toString())
    }

    /** No stop near the origin: the server answers no journey and the code says so in a toast; no list opens. */
    @Test
    fun noRouteIsReportedAsNoRecord() {
        val map = openMap()
        val noRecord = map.getString(R.string.keywordsearch_no_record)
        search(map, "Tai Po", 22.4501 to 114.1688, "Central", 22.2821 to 114.1581) { ShadowToast.getTextOfLatestToast() == noRecord }
        assertEquals(noRecord, ShadowToast.getTextOfLatestToast())
        assertNull(routeList(map))
    }

    /**
     * A listed route's detail button: the drawer lists the ride's stops, each also a marker on the
     * map (TD_STOP_TAG = the row's tag); the walk from the start (300 m off) to the boarding fills
     * its pane from the server, the end (15 m off, under 30 m) gets none, and the walk options
     * come back on. A second detail keeps the marker overlay on the map.
     */
    @Test
    fun detailShowsTheStopsAndTheWalk() {
        val map = openMap()
        val bar = map.advSearchController!!.searchRouter!!
        bar.showPanel()
        search(map, "Chater Garden", 22.2800 to 114.1600, "Wan Chai", 22.2771 to 114.1721) { routeList(map) != null }
        val list = map.findViewById<ViewGroup>(R.id.listViewRoute)
        routeList(map)!!.getView(0, null, list).findViewById<View>(R.id.route_search_result_list_item_expanded_getDetail).performClick()
        fun content() = map.findViewById<ViewGroup>(R.id.route_search_result_detail_contentContainer)
        fun pane(i: Int) = content()!!.findViewWithTag<PedestrianResultLayout>("pedestrian_index_$i")
        waitUntil { content() != null && pane(0).visibility == View.VISIBLE }
        val first = bar.pendingSearch
        val rows = content()!!.children.filter { it.findViewById<View>(R.id.route_detail_stop_name) != null }.toList()
        val names = rows.map { it.findViewById<TextView>(R.id.route_detail_stop_name).text.toString() }
        assertEquals(listOf("Central", "Admiralty", "Wan Chai"), names.distinct())
        val markers = bar.markerLayer.graphicsOverlay!!.graphics
        assertEquals(rows.map { it.tag }, markers.map { it.attributes["TD_STOP_TAG"] })
        assertEquals("345 m", pane(0).findViewById<TextView>(R.id.pedestrian_distance).text.toString())
        assertEquals("5 min", pane(0).findViewById<TextView>(R.id.pedestrian_eta).text.toString())
        assertEquals(View.GONE, pane(1).visibility)
        assertTrue(map.findViewById<View>(R.id.td_pedestrian_walk_route).isEnabled)
        assertTrue(bar.mapView.graphicsOverlays.contains(bar.markerLayer.graphicsOverlay))
        routeList(map)!!.getView(0, null, list).findViewById<View>(R.id.route_search_result_list_item_expanded_getDetail).performClick()
        waitUntil { bar.pendingSearch !== first }
        assertTrue(bar.mapView.graphicsOverlays.contains(bar.markerLayer.graphicsOverlay))
        assertEquals(rows.size, markers.size)
    }

    /** Start and end at the stations (no walk of 30 m or more): the detail fetches no walk and its walk options stay usable. */
    @Test
    fun detailWithoutWalksKeepsTheWalkOptionsOn() {
        val map = openMap()
        map.advSearchController!!.searchRouter!!.showPanel()
        search(map, "Central", 22.282 to 114.158, "Wan Chai", 22.277 to 114.172) { routeList(map) != null }
        val list = map.findViewById<ViewGroup>(R.id.listViewRoute)
        routeList(map)!!.getView(0, null, list).findViewById<View>(R.id.route_search_result_list_item_expanded_getDetail).performClick()
        waitUntil { map.findViewById<View>(R.id.route_search_result_detail_contentContainer) != null }
        assertTrue(map.findViewById<View>(R.id.td_pedestrian_walk_route).isEnabled)
        assertTrue(map.findViewById<View>(R.id.td_pedestrian_walk_user).isEnabled)
    }

    /** The elderly walker chosen in the detail's options: the walk to the boarding is built again, off the Chater Garden steps. */
    @Test
    fun aChangedWalkerBuildsTheDetailsWalkAgain() {
        val map = openMap()
        search(map, "Statue Square", 22.2800 to 114.1610, "Wan Chai", 22.2771 to 114.1721) { routeList(map) != null }
        val list = map.findViewById<ViewGroup>(R.id.listViewRoute)
        routeList(map)!!.getView(0, null, list).findViewById<View>(R.id.route_search_result_list_item_expanded_getDetail).performClick()
        fun distance() = map.window.decorView.findViewWithTag<View>("pedestrian_index_0")?.findViewById<TextView>(R.id.pedestrian_distance)?.text?.toString()
        waitUntil { !distance().isNullOrEmpty() }
        val before = distance()
        assertEquals("632 m", before) // over the steps
        map.findViewById<View>(R.id.td_pedestrian_walk_user).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // Elderly
        waitUntil { distance() != before }
        assertEquals("869 m", distance()) // the Murray Road ramp
        assertTrue(map.findViewById<View>(R.id.td_pedestrian_walk_user).isEnabled)
    }
}
