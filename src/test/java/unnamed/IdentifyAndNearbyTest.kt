package unnamed

import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import gis.android.map.R
import hk.gov.teldavia.mymaphk.activity.ImageViewerActivity
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import hk.gov.teldavia.mymaphk.vo.FacilityVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServerRule
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
class IdentifyAndNearbyTest {

    private val hk80 = SpatialReference(2326)

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /**
     * A long press on the map fills the result drawer with what the identify service knows
     * there: the address, the lot and the coordinate of the point.
     */
    @Test
    fun longPressShowsTheAddressLotAndCoordinateOfThePoint() {
        val activity = mapScreen()

        longPress(activity, Point(837400.0, 816200.0, hk80))

        val texts = drawerTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Address", "Victoria Park", "1 Hing Fat Street, Causeway Bay",
            "Lot / Government Land Allocation", "Inland Lot 8624", "Coordinate", "816200", "837400")))
    }

    /**
     * An identified address that holds facilities opens, on a tap, as the address with its
     * other names and its facilities by group; a facility's name opens its detail.
     */
    @Test
    fun anAddressWithFacilitiesOpensWithThem() {
        val activity = mapScreen()
        longPress(activity, Point(837400.0, 816200.0, hk80))

        var row: View = find(levels(activity).last(), "Victoria Park")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

        val address = levels(activity).last()
        assertEquals(listOf("Victoria Park", "1 Hing Fat Street, Causeway Bay", "Causeway Bay Park"), texts(address))
        val listView = address.findViewById<ListView>(R.id.listview_list)
        val rows = (0 until listView.adapter.count).map { listView.adapter.getView(it, null, listView) }
        assertEquals(listOf("Sports Grounds"), texts(rows[0]))
        rows[1].findViewById<View>(R.id.faci_name_layout).performClick()
        assertEquals(listOf("Victoria Park Tennis Court", "1 Hing Fat Street, Causeway Bay", "Courts", "14", "Opening Hours", "7:00 am - 11:00 pm"), texts(rows[1]))
    }

    /**
     * A lot's name in the identify drawer opens the lot with its info group: its number and
     * PRN, and the land register and property information links (ACTION_VIEW of the PRN's pages).
     */
    @Test
    fun aLotOpensItsInfoAndLinks() {
        val activity = mapScreen()
        longPress(activity, Point(837400.0, 816200.0, hk80))

        find(levels(activity).last(), "Inland Lot 8624")!!.parent.let { it as View }.performClick()
        idle()

        val lot = levels(activity).last()
        assertEquals(listOf("Inland Lot 8624", "Public purpose land", "Lot No.", "IL 8624", "Property Reference No.", "P0000012345",
            "Search Land Register", "Property Information Online"), texts(lot))
        val started = shadowOf(activity.application)
        find(lot, "Search Land Register")!!.performClick()
        assertEquals("https://www.iris.gov.hk/eservices/searchlandregister/search.jsp?language=en&prn=P0000012345",
            started.nextStartedActivity.data.toString())
        find(lot, "Property Information Online")!!.performClick()
        assertEquals("https://www.map.gov.hk/gm/res/pages/mymaphk/pio_redirect.html?lang=en_US&prn=P0000012345",
            started.nextStartedActivity.data.toString())
    }

    /** A failing identify service shows the failure toast and leaves the drawer empty. */
    @Test
    fun aServiceErrorOnlyShowsTheFailureToast() {
        val activity = mapScreen()
        ApiConstants.IDENTIFY_URL = ApiConstants.baseUrl + "datasource/error"

        longPress(activity, Point(837400.0, 816200.0, hk80))

        assertEquals(activity.getString(R.string.identify_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(drawerTexts(activity).toString(), drawerTexts(activity).isEmpty())
    }

    /**
     * menuNearestFaci lists, by category, the facility types the nearby service has within
     * the default 1000 m of the map centre (the toilets 1.9 km away are left out).
     */
    @Test
    fun nearbyListsTheFacilityTypesAroundTheMapCentre() {
        val activity = mapScreen()

        openNearby(activity)

        val list = levels(activity).last()
        assertEquals("1000 m", list.findViewById<TextView>(R.id.distanceText).text.toString())
        val listView = list.findViewById<ListView>(R.id.listview_list)
        val rows = (0 until listView.adapter.count).map { texts(listView.adapter.getView(it, null, listView)) }
        assertEquals(listOf("Living", "Markets", "Post Offices", "Health", "AED"), rows.flatten())
    }

    /**
     * A facility type of the nearby list lists its facilities; a tap on a facility's
     * name opens its detail with the service's info text and extra-info fields.
     */
    @Test
    fun aNearbyFacilityOpensItsDetail() {
        val activity = mapScreen()
        openNearby(activity)
        val listView = levels(activity).last().findViewById<ListView>(R.id.listview_list)
        listView.performItemClick(null, 1, 1L)
        idle()

        val facility = levels(activity).last()
        val detail = facility.findViewById<View>(R.id.faci_info_detail)
        assertEquals(View.GONE, detail.visibility)
        facility.findViewById<View>(R.id.faci_name_layout).performClick()
        assertEquals(View.VISIBLE, detail.visibility)
        assertEquals(listOf("Information", "Cooked food centre on 2/F", "Opening Hours", "6:00 am - 8:00 pm", "Stalls", "98"), texts(detail))
    }

    /**
     * A tree of the menu's Old and Valuable Trees tapped on the map is listed in the
     * result drawer; its row opens its detail with its photos from the photo store, and a photo
     * opens in the image viewer.
     */
    @Test
    fun aFacilityTappedOnTheMapOpensItsDetailAndPhotos() {
        val activity = mapScreen()
        FacilityMenu.tap(FacilityMenu.open(activity), R.string.faci_cat_heritage, R.string.faci_ovt)

        val list = tap(activity, Point(837300.0, 816300.0, hk80))
        assertEquals(1, list.adapter.count)
        assertTrue(texts(list.adapter.getView(0, null, list)).containsAll(listOf("LCSD WCH/1", "Victoria Park, near the tennis courts")))

        list.performItemClick(list.adapter.getView(0, null, list), 0, 0L)
        waitFor { levels(activity).size > 1 }
        val detail = levels(activity).last()
        assertTrue(texts(detail).toString(), texts(detail).containsAll(listOf("Common Name", "Chinese Banyan", "Maintenance Department",
            "Leisure and Cultural Services Department", "Height", "18.0 m")))
        val gallery = detail.findViewById<ViewGroup>(R.id.mygallery)
        waitFor { gallery.childCount == 2 }
        gallery.getChildAt(0).performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals(ApiConstants.CFIS_FTP_4GOF_IMAGE + "LCSD_WCH_1a.jpg", viewer.getStringExtra("imageurl"))
        waitFor { "GET /cfis/ovt/LCSD_WCH_1a.jpg 200" in server.server().requests() }
    }

    /**
     * A post office of the menu's Post Offices tapped on the map, which has no other info,
     * opens from its row its sheet on the server's page for that facility, which the server builds
     * from the facility's data.
     */
    @Test
    fun aFacilityWithoutOtherInfoOpensItsPageInASheet() {
        val activity = mapScreen()
        FacilityMenu.tap(FacilityMenu.open(activity), R.string.faci_cat_community, R.string.faci_post)

        val list = tap(activity, Point(837150.0, 816050.0, hk80))
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0L)
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
        val url = shadowOf(sheet.getChildAt(0) as WebView).lastLoadedUrl
        assertEquals(ApiConstants.BASE_URL + "F/POST~POST0001/APP", url)
        assertTrue(URL(url).readText().contains("Causeway Bay Post Office"))
    }

    /**
     * The post office, which has no other info, built with its facility type row shows that row.
     */
    @Test
    fun aFacilityWithoutOtherInfoBuildsItsViewWithTheTypeRow() {
        val activity = mapScreen()
        FacilityMenu.tap(FacilityMenu.open(activity), R.string.faci_cat_community, R.string.faci_post)

        val list = tap(activity, Point(837150.0, 816050.0, hk80))
        val view = FacilityInfoBuilder(activity.mvController.mapView).buildFacilityView(list.adapter.getItem(0) as FacilityVo, true)
        val rows = texts(view.findViewById(R.id.faci_extra_info))
        assertTrue(rows.toString(), rows.contains(activity.getString(R.string.facility_type)))
    }

    /** Taps the point on the map and waits for the facilities found there to be listed. */
    private fun tap(activity: GihMapActivity, point: Point): ListView {
        val mapView = activity.mvController.mapView
        val xy = mapView.locationToScreen(point)
        val t = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy.x.toFloat(), xy.y.toFloat(), 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, xy.x.toFloat(), xy.y.toFloat(), 0))
        waitFor { levels(activity).isNotEmpty() }
        return levels(activity).last() as ListView
    }

    /** Lets the main looper run until the condition holds (at most 10 s). */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(condition())
    }

    /** The map screen (400 x 700 px map, HK1980 Grid, 1:10000). */
    private fun mapScreen(): GihMapActivity {
        val activity = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        idle()
        val mapView = activity.mvController.mapView
        mapView.textureView.surfaceTextureListener!!.onSurfaceTextureSizeChanged(SurfaceTexture(0), 400, 700)
        mapView.setViewpoint(Viewpoint(Point(837400.0, 816200.0, hk80), 10000.0))
        idle()
        return activity
    }

    /** Opens the nearby list at the map centre and waits for the service to answer. */
    private fun openNearby(activity: GihMapActivity) {
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuNearestFaci))
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && levels(activity).isEmpty()) {
            Thread.sleep(20)
            idle()
        }
    }

    /** Holds a finger on the point past the long-press time, then waits for the identify to answer. */
    private fun longPress(activity: GihMapActivity, point: Point) {
        val mapView = activity.mvController.mapView
        val xy = mapView.locationToScreen(point)
        val t = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy.x.toFloat(), xy.y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val up = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, xy.x.toFloat(), xy.y.toFloat(), 0))
        val before = ShadowToast.shownToastCount()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && drawerTexts(activity).isEmpty() && ShadowToast.shownToastCount() == before) {
            Thread.sleep(20)
            idle()
        }
    }

    private fun levels(activity: GihMapActivity): List<View> =
        (activity.resultDrawer.findViewById<ViewPager>(R.id.drawer_content_pager).adapter as LevelAdapter).levels

    private fun drawerTexts(activity: GihMapActivity): List<String> = levels(activity).flatMap { texts(it) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
