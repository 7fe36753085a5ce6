package hk.gov.teldavia.mymaphk.facilitydisplay

import android.widget.SeekBar
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.layers.FeatureLayer
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule
import unnamed.ApiConstants
import unnamed.FacilityMenu
import unnamed.OnlineMapScreenRule
import unnamed.waitFor

/** The facility menu's layers: categories of the facility map service and historic maps, from the program's own load. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
class FacilityLayersTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /**
     * Post Offices tapped on in the menu puts the facility map service's post office layer on
     * the map, Markets replaces it, Markets tapped again takes it off; the map stays.
     */
    @Test
    fun categoriesTappedInTheMenuShowTheServiceLayersAndGoOffAgain() {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        val list = FacilityMenu.open(map)
        val group = map.mvController.facilityMenu!!.facilityDisplayController2!!.facilityGroup
        val mapView = map.mvController.mapView

        FacilityMenu.tap(list, R.string.faci_cat_community, R.string.faci_post)
        assertTrue(group in mapView.map!!.operationalLayers)
        assertEquals(listOf("POST"), group.layers.map { it.name.substringBefore("@") })
        assertTrue(((group.layers.single() as FeatureLayer).featureTable as ServiceFeatureTable).uri!!.startsWith(ApiConstants.facilityMapServiceUrl + "/"))

        FacilityMenu.tap(list, R.string.faci_mkt)
        assertEquals(listOf("MKT"), group.layers.map { it.name.substringBefore("@") })

        FacilityMenu.tap(list, R.string.faci_mkt)
        assertFalse(group in mapView.map!!.operationalLayers)
        assertTrue(mapView.isShown)
        assertTrue(server.server().requests().toString(), "GET /ags/map/facility/MapServer 200" in server.server().requests())
    }

    /**
     * A historic map tapped on shows only its own sheet of the historic map service, with the
     * opacity slider, which sets its opacity; tapped off, the slider goes and the map stays.
     */
    @Test
    fun aHistoricMapShowsWithItsOpacitySlider() {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        val list = FacilityMenu.open(map)
        val group = map.mvController.facilityMenu!!.facilityDisplayController2!!.facilityGroup
        val slider = map.findViewById<SeekBar>(R.id.seekbar_dop_transparent)

        FacilityMenu.tap(list, R.string.faci_cat_hist_info, R.string.faci_map_history, R.string.faci_map_history_kln_1970)
        val historic = group.layers.single() as ArcGISMapImageLayer
        // the other sheets go off once the service has loaded, on the main thread after the load
        waitFor("the historic map's sheets") { historic.mapImageSublayers.count { it.isVisible } == 1 }
        assertEquals(ApiConstants.historicMapUrl, historic.url)
        assertEquals(listOf("HIST-HE08-1970"), historic.mapImageSublayers.filter { it.isVisible }.map { it.name })
        assertTrue(slider.isShown)
        slider.progress = 40
        assertEquals(0.4f, historic.opacity, 0.001f)

        FacilityMenu.tap(list, R.string.faci_map_history_kln_1970)
        assertFalse(group in map.mvController.mapView.map!!.operationalLayers)
        assertFalse(slider.isShown)
        assertTrue(map.mvController.mapView.isShown)
    }
}
