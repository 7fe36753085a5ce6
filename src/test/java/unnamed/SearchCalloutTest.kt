/*
 * Builds two callout views from MultiTypeHolder with a ColorMatrices subclass as primary. One is
 * built without setting flag and one with flag true. The test checks the origin button's
 * visibility, the address text, and the pairs that onRoutePoint records when the route buttons are
 * clicked.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.SearchResult
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.androidca.AndroidCaStore

/** The callout a single search result opens with: its route buttons and its address lines. */
@RunWith(RobolectricTestRunner::class)
class SearchCalloutTest {

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    @Test
    fun routeButtonsOnlyWhenAskedAndFromHereTakesThePlaceAsStart() {
        val mapView = mapView()
        // Records each route pick as the result's ename and the start flag, in click order.
        val picked = mutableListOf<Pair<String?, Boolean>>()
        val screen = object : ColorMatrices() {
            override fun onResultHidden(result: SearchResult) {}
            override fun onResultShown(result: SearchResult) {}
            override fun onRoutePoint(result: SearchResult, start: Boolean) {
                picked += result.ename to start
            }
        }
        // SpatialReference 2326 is the HK 1980 Grid, so x and y are in metres.
        val point = Point(833000.0, 816000.0, SpatialReference(2326))

        val plain = MultiTypeHolder(mapView.callout, mapView.context).apply { primary = screen }
            .createCalloutView(mapView.context, mapView.callout, "Central", "Des Voeux Road|Hong Kong", point)
        // Without flag set, the origin button is gone.
        assertEquals(View.GONE, plain.findViewById<View>(R.id.btnSetOrigin).visibility)

        val withRoute = MultiTypeHolder(mapView.callout, mapView.context).apply { primary = screen; flag = true }
            .createCalloutView(mapView.context, mapView.callout, "Central", "Des Voeux Road|Hong Kong", point)
        // The '|' in the address string comes out as a line break in the address view.
        assertEquals("Des Voeux Road\nHong Kong", withRoute.findViewById<TextView>(R.id.address).text.toString())
        withRoute.findViewById<View>(R.id.btnSetOrigin).performClick()
        withRoute.findViewById<View>(R.id.btnSetDest).performClick()
        // The origin button reports start = true and the destination button reports start = false,
        // in the order they were clicked.
        assertEquals(listOf("Central" to true, "Central" to false), picked)
    }
}
