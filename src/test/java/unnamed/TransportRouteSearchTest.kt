package unnamed

import android.os.Looper
import android.view.View
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import hk.gov.teldavia.mymaphk.td.routesearchresult.RouteSearchResultListView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule

/** J03.2: origin and destination in the transport bar, Search: the drawer lists the local route service's routes. */
@RunWith(RobolectricTestRunner::class)
class TransportRouteSearchTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private fun hk80(lat: Double, lng: Double): Point =
        GeometryEngine.projectOrNull(Point(lng, lat, SpatialReference(4326)), SpatialReference(2326))!!

    @Test
    fun searchListsTheRoutesOfThePair() {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        while (true) {
            val shown = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing } ?: break
            shown.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val bar = map.advSearchController!!.searchRouter!!
        val start = hk80(22.2802, 114.1838)
        val end = hk80(22.2821, 114.1581)
        bar.setStartPoint("Causeway Bay", start.x, start.y)
        bar.setEndPoint("Central", end.x, end.y)
        bar.panelView.findViewById<View>(R.id.btnSubmitTdSearch).performClick()
        var list: RouteSearchResultListView? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list = map.findViewById(R.id.listViewRoute)
            if (list?.adapter != null) break
            Thread.sleep(50)
        }
        val rows = list!!.adapter as RouteSearchResultAdapter
        assertEquals(listOf("Island Line"), rows.routes[0].response.routes.map { it.routeName })
        assertEquals("Causeway Bay", rows.routes[0].transports[0].boardingStop.name)
    }
}
