package hk.gov.teldavia.mymaphk.map

import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.sytenix.geometry.Point
import com.sytenix.geometry.Polygon
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.FacilityVo
import hk.gov.teldavia.mymaphk.vo.SearchResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServerRule
import unnamed.OnlineMapScreenRule
import unnamed.SearchOptionsPanel

/**
 * A coordinate typed in the main map's search options centres the map on it (HK1980 grid, WGS84
 * degrees/minutes/seconds); a blank or non-numeric field is an input error, an HK1980 pair outside Hong Kong is refused.
 * The centre pointer then shows the point's HKGeoCode. A UTM grid reference is looked up by the grid service and
 * its cell listed and centred; a lot (its type chosen from the lot service's list) likewise.
 */
@RunWith(RobolectricTestRunner::class)
class MapCoordinateSearchTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private lateinit var map: GihMapActivity

    /**
     * After the start-up dialogs, opens the toolbar search (as a tap on its item: the search view
     * expands) and taps the option shown in the search options under it.
     */
    private fun openOption(option: Int): SearchOptionsPanel {
        map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        // the start-up dialogs (security notice...) come first: the dialog queue shows one at a time
        while (true) {
            val shown = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing } ?: break
            shown.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
        map.optionsMenu.performIdentifierAction(R.id.menuSearch, 0)
        val panel = map.advSearchController!!
        assertEquals(View.VISIBLE, panel.container.visibility)
        panel.container.findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()   // the dialog's OK listener is set once it shows
        return panel
    }

    /** Opens the option's dialog, fills it and presses OK. */
    private fun search(option: Int, fill: (AlertDialog) -> Unit) {
        val dialog = openOption(option).popupHolder as AlertDialog
        fill(dialog)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
    }

    /** Idles the main looper until found gives a value (the option's GET runs off the main thread). */
    private fun <T> waitFor(found: () -> T?): T {
        repeat(30) {
            found()?.let { return it }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        return found()!!
    }

    private fun hk80(x: String, y: String) = search(R.id.search_option_hk80) {
        it.findViewById<EditText>(R.id.search_input_hk80_x)!!.setText(x)
        it.findViewById<EditText>(R.id.search_input_hk80_y)!!.setText(y)
    }

    private fun assertCentre(x: Double, y: Double, tolerance: Double) {
        val centre = map.mMapView.getCurrentViewpoint(ViewpointType.CenterAndScale)!!.targetGeometry as Point
        assertEquals(2326, centre.spatialReference!!.wkid)
        assertEquals(x, centre.x, tolerance)
        assertEquals(y, centre.y, tolerance)
    }

    @Test
    fun hk80PairCentresTheMap() {
        hk80("836055", "832699")
        assertCentre(836055.0, 832699.0, 1.0)
    }

    @Test
    fun centrePointerShowsTheHkGeoCodeOfTheSearchedPoint() {
        hk80("836055", "832699")
        shadowOf(map).clickMenuItem(R.id.menuShowHideMapCenter)
        shadowOf(Looper.getMainLooper()).idle()
        // E 36055 = 18*2000 + 0*100 + 11*5 + 0, N 32699 = 16*2000 + 6*100 + 19*5 + 4 (from 800000):
        // digits 18 16 0 6 11 19 0 4 in base 32 without I, L, O, U, easting first
        val geocode = map.findViewById<TextView>(R.id.hkgeocode_coordinate_txt)
        assertEquals("HKGeoCode JG06BK04", geocode.text.toString())
    }

    @Test
    fun pointInHongKongButEastOfTheGeoCodeGridHasNoCode() {
        // E 865000 is inside the searchable extent (to 867500) but past the grid's last column (E < 864000)
        hk80("865000", "820000")
        shadowOf(map).clickMenuItem(R.id.menuShowHideMapCenter)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("HKGeoCode N/A", map.findViewById<TextView>(R.id.hkgeocode_coordinate_txt).text.toString())
    }

    @Test
    fun wgs84DegreesMinutesSecondsCentreTheMap() {
        // 22°27'50.3" N, 114°08'31.9" E is HK1980 grid E 832699, N 836055 (shared/analysis/hk80_check.py), to ~2 m
        search(R.id.search_option_gps) { dialog ->
            val page = dialog.findViewById<ViewPager>(R.id.pager)!!.getChildAt(0)
            mapOf(R.id.gps_search_lat_min to "27", R.id.gps_search_lat_sec to "50.3", R.id.gps_search_lng_deg to "114",
                R.id.gps_search_lng_min to "8", R.id.gps_search_lng_sec to "31.9").forEach { (id, v) -> page.findViewById<EditText>(id).setText(v) }
        }
        assertCentre(832699.0, 836055.0, 3.0)
    }

    @Test
    fun geoAddressListsTheAddressTheLookupFinds() {
        // spaces are dropped before the lookup (stubs/server data/geoaddresses.json)
        search(R.id.search_option_geoaddress) { it.findViewById<EditText>(R.id.search_input_geoaddress)!!.setText("3917 208431") }
        val list = waitFor { map.resultDrawer.getListViews().firstOrNull() as ListView? }
        val found = list.adapter.getItem(0) as FacilityVo
        assertEquals(1, list.adapter.count)
        assertEquals("GeoAddress<br>3917208431", found.ename)
        assertEquals(836055.0, found.x.toDouble(), 0.0)
        // the block's descriptor goes first ("Y"), a number range keeps its trailing space
        assertEquals(mapOf("Estate" to "Sha Tin Garden", "Block" to "Block 2", "Phase" to "Phase 1", "Street" to "Yuen Wo Road",
            "Building No." to "1 - 3 ", "District" to "Sha Tin District", "Region" to "NT"), found.eextrainfo)
        assertEquals("2 座", found.cextrainfo!!["座數"])
    }

    @Test
    fun geoAddressTheLookupDoesNotKnowIsAnInputError() {
        search(R.id.search_option_geoaddress) { it.findViewById<EditText>(R.id.search_input_geoaddress)!!.setText("1234567890") }
        assertEquals(map.getString(R.string.search_option_geoaddress_input_error), waitFor { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun blankHk80FieldIsAnInputError() {
        hk80("836055", " ")
        assertEquals(map.getString(R.string.search_option_gps_search_input_error), ShadowToast.getTextOfLatestToast())
        assertTrue(map.advSearchController!!.popupHolder!!.isShowing)
    }

    @Test
    fun nonNumericHk80FieldIsAnInputError() {
        hk80("836055", ".")
        assertEquals(map.getString(R.string.search_option_gps_search_input_error), ShadowToast.getTextOfLatestToast())
        assertTrue(map.advSearchController!!.popupHolder!!.isShowing)
    }

    @Test
    fun pairOutsideHongKongIsRefused() {
        hk80("900000", "900000")
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(map.getString(R.string.search_option_gps_search_out_of_boundary), message.text.toString())
    }

    private fun utm(grid: String, x: String, y: String) = search(R.id.search_option_utm) {
        it.findViewById<EditText>(R.id.search_input_utm_grid)!!.setText(grid)
        it.findViewById<EditText>(R.id.search_input_utm_x)!!.setText(x)
        it.findViewById<EditText>(R.id.search_input_utm_y)!!.setText(y)
    }

    @Test
    fun utmGridReferenceListsItsCellAndCentresTheMap() {
        // E 832699 N 836055 (22.463984 N, 114.142198 E) is UTM zone 50 E 205897.5 N 2486989.1: 100 km square
        // column K (zone 50's letters J-R, 2nd), row K (24 + 5 in the row letters), so the 1 m cell 05897 86989
        utm("50Q KK", "05897", "86989")
        val list = waitFor { map.resultDrawer.getListViews().firstOrNull() as ListView? }
        assertEquals("50Q KK 05897 86989", (list.adapter.getItem(0) as SearchResult).ename)
        assertCentre(832699.0, 836055.0, 2.0)
    }

    /** The lot option: IL chosen from the drop-down the lot service fills, then (if given) a key typed in the type field. */
    private fun lot(number: String, keyAfterChoice: Int? = null) = search(R.id.search_option_lot) {
        val type = it.findViewById<android.widget.AutoCompleteTextView>(R.id.search_input_lot_abbr)!!
        val types = waitFor { type.adapter?.takeIf { a -> a.count > 0 } }
        type.setText("IL")   // filters the drop-down
        type.onItemClickListener.onItemClick(null, null, (0 until types.count).first { i -> types.getItem(i) == "IL" }, 0)
        keyAfterChoice?.let { key -> type.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key)) }
        it.findViewById<EditText>(R.id.search_input_lot_number)!!.setText(number)
    }

    @Test
    fun lotOfTheChosenTypeIsListedAndCentred() {
        lot("8624")
        val list = waitFor { map.resultDrawer.getListViews().firstOrNull() as ListView? }
        val lot = list.adapter.getItem(0) as SearchResult
        assertEquals("IL 8624" to "Inland Lot No. 8624", lot.ename to lot.eaddress)
        assertCentre(837400.0, 816200.0, 1.0)
    }

    @Test
    fun lotTypeEditedAfterItsChoiceIsAnInputError() {
        lot("8624", android.view.KeyEvent.KEYCODE_DEL)
        assertEquals(map.getString(R.string.search_option_lot_input_error), ShadowToast.getTextOfLatestToast())
        assertTrue(server.server().requests().none { it.startsWith("GET /search/lot/") })
    }

    @Test
    fun utmCellOutsideHongKongIsRefused() {
        // the 10 km cell 9 9 of square KK lies near 114.9 E, east of the map
        utm("50QKK", "9", "9")
        assertEquals(map.getString(R.string.search_option_gps_search_out_of_boundary), waitFor { ShadowToast.getTextOfLatestToast() })
    }

    /**
     * The HKGeoCode option: after its dialog's OK the options close, and a tap on the map (at 1:1000)
     * lists the 100 m cell under it and centres it; the listed cell, tapped, is outlined.
     */
    @Test
    fun hkGeoCodeOptionListsTheTappedCellAndOutlinesIt() {
        val panel = openOption(R.id.search_option_hkgeocode)
        val dialog = panel.popupHolder!!
        dialog.findViewById<View>(R.id.hkgeocode_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, panel.container.visibility)

        val mapView = map.mMapView
        mapView.textureView.surfaceTextureListener!!.onSurfaceTextureSizeChanged(SurfaceTexture(0), 400, 700)
        mapView.setViewpoint(Viewpoint(Point(836055.0, 832699.0, SpatialReference(2326)), 1000.0))
        shadowOf(Looper.getMainLooper()).idle()
        val xy = mapView.locationToScreen(Point(836055.0, 832699.0, SpatialReference(2326)))
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy.x.toFloat(), xy.y.toFloat(), 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))   // past the double-tap time

        // E 836055, N 832699: 18 16 (2000 m), 0 6 (100 m) from 800000, so the cell JG06 from E 836000, N 832600
        val list = waitFor { map.resultDrawer.getListViews().firstOrNull() as ListView? }
        assertEquals("HKGeoCode JG06", (list.adapter.getItem(0) as SearchResult).ename)
        assertCentre(836050.0, 832650.0, 1.0)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val outline = mapView.graphicsOverlays.flatMap { it.graphics }.mapNotNull { it.geometry as? Polygon }.single().extent
        assertEquals(listOf(836000.0, 832600.0, 836100.0, 832700.0), listOf(outline.xMin, outline.yMin, outline.xMax, outline.yMax))
    }
}
