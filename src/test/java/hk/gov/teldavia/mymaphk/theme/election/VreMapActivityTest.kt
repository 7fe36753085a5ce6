package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.ListView
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.GroupLayer
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressVo
import hk.gov.teldavia.mymaphk.vo.FacilityVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import unnamed.ApiConstants
import unnamed.AppConfig
import unnamed.HighlightLayerManager

/**
 * The picker's rural representative button leads through the theme and boundary dialogs
 * to the 2023 map (VRE_YEAR); its village button opens the option screen on the VRE2023 table,
 * where a district narrows the rural committees and OK saves the choice; the map then lists the
 * chosen villages. The polling-station screen lists the stations of VRE_POLLING2023, and for 2027
 * those of the local election service.
 */
@RunWith(RobolectricTestRunner::class)
class VreMapActivityTest : ElectionMapTest() {
    @Test
    fun pickerOpensTheVreMapAndTheChosenDistrictsVillagesAreListed() {
        val host = tapPickerButton(R.id.rre_theme_btn)
        idle()
        val themes = host.supportFragmentManager.fragments.last() as DialogFragment
        // Outside debug builds the polling-station row is removed.
        assertNull(themes.requireView().findViewById<View>(R.id.rre_2023_polling_theme_btn))
        themes.requireView().findViewById<View>(R.id.rre_boundary_theme_btn).performClick()
        idle()
        val boundaries = themes.parentFragmentManager.fragments.last() as DialogFragment
        boundaries.requireView().findViewById<View>(R.id.rre_2023_boundary_theme_btn).performClick()
        val start = shadowOf(host).nextStartedActivity
        assertEquals(VreMapActivity::class.java.name, start.component!!.className)

        val map = Robolectric.buildActivity(VreMapActivity::class.java, start).setup().get()
        assertEquals("2023", map.year)
        map.findViewById<View>(R.id.vre_btn).performClick()
        val options = shadowOf(map).nextStartedActivityForResult
        assertEquals(4001, options.requestCode)
        assertEquals("VRE", options.intent.getStringExtra("RRE_TYPE"))

        val screen = Robolectric.buildActivity(VreOptionActivity::class.java, options.intent).setup().get()
        waitFor { screen.districtPref != null }
        assertEquals(listOf("All", "Sha Tin", "Yuen Long"), screen.districtPref!!.entries.map { it.toString() })
        assertEquals(6, screen.markettownPref!!.entries.size)

        screen.districtPref!!.value = "Sha Tin"
        waitFor { screen.ruralCommitteePref!!.entries.size == 3 }
        assertEquals(listOf("All", "Ma On Shan Rural Committee", "Sha Tin Rural Committee"),
            screen.ruralCommitteePref!!.entries.map { it.toString() })
        screen.btnVreOk(View(screen))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Sha Tin", PreferenceManager.getDefaultSharedPreferences(map).getString("pref_vre_distrct", null))

        map.onActivityResult(4001, Activity.RESULT_OK, Intent())
        idle()
        val list = findList(map.resultDrawer)
        val shown = (0 until list.adapter.count).map { (list.adapter.getItem(it) as AddressVo).uniqueId!! }.sorted()
        assertEquals(listOf("VRE-ST-01", "VRE-ST-02", "VRE-ST-03"), shown)
    }

    /** The 2023 polling stations of the chosen district are listed, with their accessibility. */
    @Test
    fun pollingScreenListsTheStationsOfTheChosenDistrict() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_vre_distrct", "Sha Tin").commit()
        val intent = Intent(app, VrePollingActivity::class.java).putExtra("VRE_YEAR", "2023")
        val activity = Robolectric.buildActivity(VrePollingActivity::class.java, intent).setup().get()
        idle()
        val list = findList(activity.resultDrawer)
        val stations = (0 until list.adapter.count).map { list.adapter.getItem(it) as FacilityVo }
        assertEquals(listOf("Tai Wai Village Office", "Wu Kai Sha Public School"), stations.map { it.ename }.sorted())
        val wuKaiSha = stations.first { it.ename == "Wu Kai Sha Public School" }
        assertEquals(app.getString(R.string.ps_da_n), wuKaiSha.eextrainfo!![app.getString(R.string.vre_polling_barrier)])
    }

    /** A district chosen afterwards on the options screen lists that district's 2023 stations. */
    @Test
    fun pollingScreenListsTheStationsOfANewlyChosenDistrict() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putString("pref_vre_distrct", "Sha Tin").commit()
        val intent = Intent(app, VrePollingActivity::class.java).putExtra("VRE_YEAR", "2023")
        val activity = Robolectric.buildActivity(VrePollingActivity::class.java, intent).setup().get()
        idle()
        prefs.edit().putString("pref_vre_distrct", "Yuen Long").commit()
        activity.onActivityResult(4001, Activity.RESULT_OK, Intent())
        idle()
        val list = activity.resultDrawer.getListViews().last() as ListView
        assertEquals(listOf("Sheung Tsuen Hall"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as FacilityVo).ename })
    }

    /**
     * 2027: the stations come from the election service; the village button hands them to the
     * option screen (RRE_DATA), whose district choice narrows the rural committees in memory, and the
     * chosen district's stations are listed.
     */
    @Test
    fun stations2027AreLoadedFromTheServiceAndFilteredByTheChosenDistrict() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, VrePollingActivity::class.java).putExtra("VRE_YEAR", "2027")
        val activity = Robolectric.buildActivity(VrePollingActivity::class.java, intent).setup().get()
        waitFor { activity.facilities.isNotEmpty() }
        assertEquals(3, activity.facilities.size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vre_btn).visibility)

        activity.findViewById<View>(R.id.vre_btn).performClick()
        val options = shadowOf(activity).nextStartedActivityForResult
        assertEquals("VRE_POLLING", options.intent.getStringExtra("RRE_TYPE"))
        val screen = Robolectric.buildActivity(VreOptionActivity::class.java, options.intent).setup().get()
        waitFor { screen.districtPref?.entries?.size == 3 }
        assertEquals(listOf("All", "Sha Tin", "Yuen Long"), screen.districtPref!!.entries.map { it.toString() })
        screen.districtPref!!.value = "Sha Tin"
        waitFor { screen.ruralCommitteePref!!.entries.size == 3 }
        assertEquals(listOf("All", "Ma On Shan Rural Committee", "Sha Tin Rural Committee"),
            screen.ruralCommitteePref!!.entries.map { it.toString() })
        screen.btnVreOk(View(screen))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        activity.onActivityResult(4001, Activity.RESULT_OK, Intent())
        idle()
        val list = findList(activity.resultDrawer)
        val stations = (0 until list.adapter.count).map { (list.adapter.getItem(it) as FacilityVo).ename }.sorted()
        assertEquals(listOf("Tai Wai Village Office", "Wu Kai Sha Public School"), stations)
    }

    /**
     * 2027: the map loads its village and market-town areas from the feature services the app's
     * configuration resolves (the local server); the chosen district's villages are listed and
     * put on the map.
     */
    @Test
    fun map2027LoadsItsAreasFromTheFeatureServices() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, VreMapActivity::class.java).putExtra("VRE_YEAR", "2027")
        val map = Robolectric.buildActivity(VreMapActivity::class.java, intent).setup().get()
        waitFor { map.findViewById<View>(R.id.kre_btn).visibility == View.VISIBLE && map.findViewById<View>(R.id.vre_btn).visibility == View.VISIBLE }
        assertEquals(listOf("KRE27-TP-01", "KRE27-YL-01"), map.repository.load("2027", "KRE", "en").map { it.uniqueId!! }.sorted())

        map.findViewById<View>(R.id.vre_btn).performClick()
        val options = shadowOf(map).nextStartedActivityForResult
        assertEquals(4, options.intent.getParcelableArrayExtra("RRE_DATA")!!.size)
        PreferenceManager.getDefaultSharedPreferences(map).edit().putString("pref_vre_distrct", "Sha Tin").commit()
        map.onActivityResult(4001, Activity.RESULT_OK, Intent())
        idle()
        val list = findList(map.resultDrawer)
        val shown = (0 until list.adapter.count).map { list.adapter.getItem(it) as AddressVo }
        assertEquals(listOf("VRE27-ST-01", "VRE27-ST-02", "VRE27-ST-03"), shown.map { it.uniqueId!! }.sorted())
        assertEquals(3, map.mapView.graphicsOverlays.last().graphics.size)

        // a tapped area is highlighted: its feature-service layer, filtered to its plan number, joins the map
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        waitFor { map.mapView.map!!.operationalLayers.any { it.id == HighlightLayerManager.HIGHLIGHT_LAYER_ID } }
        val layer = map.mapView.map!!.operationalLayers.last() as FeatureLayer
        assertEquals("PLANNO = '${shown[0].uniqueId}'", (layer.featureTable as ServiceFeatureTable).definitionExpression)
    }

    /**
     * A highlight whose source is a map service (a MapServer URL) is drawn from each of the service's sublayers:
     * while the service has not loaded its layer infos there is none to draw from, once it has, the highlight
     * holds one filtered feature layer per sublayer.
     */
    @Test
    fun aMapServiceHighlightHoldsEverySublayer() {
        val mapView = MapView(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        val service = ArcGISMapImageLayer(ApiConstants.facilityMapServiceUrl)
        AppConfig.instance = AppConfig { ApiConstants.facilityMapServiceUrl }.apply { mapService = service }

        val before = HighlightLayerManager("DM", "AM/01").createHighlightLayer(mapView, HighlightLayerManager.HIGHLIGHT_LAYER_ID)
        assertEquals(0, (before as GroupLayer).layers.size)

        runBlocking { service.load().getOrThrow() }
        val sublayers = service.mapServiceInfo!!.layerInfos.map { "${service.url}/${it.id}" }
        assertTrue(sublayers.size > 1)
        val after = HighlightLayerManager("DM", "AM/01").createHighlightLayer(mapView, HighlightLayerManager.HIGHLIGHT_LAYER_ID)
        val tables = (after as GroupLayer).layers.map { (it as FeatureLayer).featureTable as ServiceFeatureTable }
        assertEquals(sublayers, tables.map { it.uri })
        assertTrue(tables.all { it.definitionExpression == "FILE_REF = 'AM/01'" })
    }
}
