package hk.gov.teldavia.mymaphk.facilitydisplay

import android.os.Looper
import com.sytenix.mapping.symbology.CompositeSymbol
import com.sytenix.mapping.symbology.SimpleMarkerSymbol
import com.sytenix.mapping.symbology.TextSymbol
import com.sytenix.mapping.view.GraphicsOverlay
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule
import unnamed.FacilityMenu
import unnamed.OnlineMapScreenRule

/** The facility menu's realtime layers: A&E waiting times and boundary control points from the realtime service. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
class RealtimeLayerTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /**
     * A&E Waiting Time (Triage 3) tapped on in the menu puts the service's hospitals on the map, each
     * a two-colour marker (P50, P95) with the two waiting-time labels; tapped off, they go and the
     * map stays.
     */
    @Test
    fun aeWaitingTimesShowTheHospitalsWithTheirLabels() {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        val list = FacilityMenu.open(map)
        FacilityMenu.tap(list, R.string.faci_cat_realtime, R.string.faci_ae_wait_time, R.string.faci_ae_wait_time_cat3)

        val overlay = overlayWith(map, 3)
        val queenMary = overlay.graphics.first { it.attributes["hospName"] == "Queen Mary Hospital" }
        val symbols = (queenMary.symbol as CompositeSymbol).symbols
        assertEquals(2, symbols.filterIsInstance<SimpleMarkerSymbol>().size)
        assertEquals(listOf("Half of patients", "Most patients"), symbols.filterIsInstance<TextSymbol>().map { it.text })

        FacilityMenu.row(list, R.string.faci_ae_wait_time_cat3).performClick()
        idle()
        assertTrue(overlay !in map.mvController.mapView.graphicsOverlays)
        assertTrue(map.mvController.mapView.isShown)
    }

    /** Boundary Control Points (Arrival) puts the service's control points on the map with the residents' and visitors' labels. */
    @Test
    fun boundaryControlPointsShowWithResidentAndVisitorLabels() {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        val list = FacilityMenu.open(map)
        FacilityMenu.tap(list, R.string.faci_cat_realtime, R.string.faci_boundary_control_point, R.string.faci_boundary_control_point_arrival)

        val loWu = overlayWith(map, 2).graphics.first { it.attributes["name"] == "Lo Wu" }
        val symbols = (loWu.symbol as CompositeSymbol).symbols
        assertEquals(2, symbols.filterIsInstance<SimpleMarkerSymbol>().size)
        assertEquals(listOf("Residents", "Visitors"), symbols.filterIsInstance<TextSymbol>().map { it.text })
    }

    /** A shown realtime layer is fetched again when the map screen resumes. */
    @Test
    fun aShownLayerIsFetchedAgainOnResume() {
        val screen = Robolectric.buildActivity(GihMapActivity::class.java).setup()
        val list = FacilityMenu.open(screen.get())
        FacilityMenu.tap(list, R.string.faci_cat_realtime, R.string.faci_ae_wait_time, R.string.faci_ae_wait_time_cat1)
        overlayWith(screen.get(), 3)

        screen.pause().resume()
        val fetches = { server.server().requests().count { it == "GET /realtime/a_n_e 200" } }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && fetches() < 2) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(2, fetches())
    }

    /** Waits for the realtime service to answer: the map's overlay holding that many graphics. */
    private fun overlayWith(map: GihMapActivity, count: Int): GraphicsOverlay {
        val overlays = map.mvController.mapView.graphicsOverlays
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && overlays.none { it.graphics.size == count }) {
            Thread.sleep(20)
            idle()
        }
        return overlays.first { it.graphics.size == count }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
