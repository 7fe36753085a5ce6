/*
 * Tests the facility layer controller on a map view from mapView(), with a local server rule
 * active for each test. One test taps a layer before loadServiceInfo() has run and expects only a
 * toast, with the map's operational layers unchanged. The other loads the service info, sets the
 * metadata directly and switches the language preference between taps. It expects the disclaimer
 * dialog only when that language has a disclaimer. controllerOn() builds the controller from a
 * holder, a result drawer, a no-op listener and a detached slider.
 */
package unnamed

import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.facilitydisplay.meta.model.AllMetaData
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import hk.gov.teldavia.mymaphk.vo.SearchResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.androidca.AndroidCaStore
import stubs.server.LocalServerRule

@RunWith(RobolectricTestRunner::class)
class FacilityLayerControllerTest {

    /**
     * The JUnit rule is set up around each test and torn down after it.
     */
    @get:Rule val server = LocalServerRule()

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    /** Before the facility service's layer list has loaded, a tap only says so and keeps what is shown. */
    @Test
    fun beforeTheServiceHasLoadedATapOnlyWarns() {
        val mapView = mapView()
        val controller = controllerOn(mapView)
        // The layers are copied into a list, so the later comparison sees the state from before
        // the tap.
        val before = mapView.map!!.operationalLayers.toList()

        // The first argument is null here; only the layer code is given.
        controller.showFacilityLayer(null, "FACITYPE_MAP_DOP1963")

        assertEquals(mapView.context.getString(R.string.facility_layer_not_loaded), ShadowToast.getTextOfLatestToast())
        assertEquals(before, mapView.map!!.operationalLayers.toList())
    }

    /** A survey map's disclaimer shows in the app's language; a language without one shows nothing. */
    @Test
    fun aMapsDisclaimerFollowsTheAppLanguage() {
        val mapView = mapView()
        val controller = controllerOn(mapView)
        // loadServiceInfo() suspends, so runBlocking waits for it to finish before the metadata is
        // assigned.
        runBlocking { controller.loadServiceInfo() }
        // its metadata fetch waits in FacilityLayerController.2.kt
        controller.metaData = Gson().fromJson(
            """{"histmap_dop1000_1963": {"en": {"disclaimer": {"title": "Survey sheets", "content": "For reference only"}},
                "tc": {"disclaimer": {"title": "測量圖", "content": "僅供參考"}}, "sc": {"disclaimer": null}}}""",
            AllMetaData::class.java
        )
        val context = mapView.context
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // commit() writes the preference at once, so the next tap reads "sc". The "sc" entry has a
        // null disclaimer, so no dialog has been shown in this test.
        prefs.edit().putString(context.getString(R.string.pref_key_language), "sc").commit()
        controller.showFacilityLayer(null, "FACITYPE_MAP_DOP1963")
        assertNull(ShadowDialog.getLatestDialog())

        prefs.edit().putString(context.getString(R.string.pref_key_language), "en").commit()
        // The same code goes in both arguments. The "en" disclaimer should now show.
        controller.showFacilityLayer("FACITYPE_MAP_DOP1963", "FACITYPE_MAP_DOP1963")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Only the disclaimer content is checked, not its title.
        assertEquals("For reference only", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    private fun controllerOn(mapView: MapView): FacilityLayerController {
        val context = mapView.context
        val drawer = ResultDrawer(context, null)
        // 5.toByte() and false are passed as they stand. The holder carries the map view as
        // primary and an identify presenter on the same drawer as secondary.
        val delegate = TypedHolder2(5.toByte(), false).apply {
            primary = mapView
            secondary = IdentifyPresenter(mapView, drawer)
        }
        // The callbacks do nothing; neither test depends on them.
        val listener = object : ColorMatrices() {
            override fun onResultShown(result: SearchResult) {}
            override fun onResultHidden(result: SearchResult) {}
            override fun onRoutePoint(result: SearchResult, start: Boolean) {}
        }
        val slider = SeekBar(context)
        // Before it goes to the controller, the slider is placed in a FrameLayout whose visibility
        // is GONE.
        FrameLayout(context).apply { visibility = View.GONE }.addView(slider)
        return FacilityLayerController(delegate, drawer, listener, slider)
    }
}
