/*
 * Drives the map activity's facility screens against the local server rule and the online-map
 * screen rule. Each test builds GihMapActivity and then either reaches the options screen through
 * the settings row and the transport category, or starts the image viewer directly from an intent.
 * A started activity is not launched by itself here: the test takes the next started intent from
 * the shadow and builds that activity. Rows are found by their displayed name after a forced
 * layout, and the main looper is idled after each click so posted work runs.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.activity.ImageViewerActivity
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
import unnamed.ApiConstants
import unnamed.OnlineMapScreenRule

/** The facility menu's settings, the data sources of a type and the image viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
class FacilityScreensTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /** A type pinned on the options screen is saved and heads the facility menu when it opens again. */
    @Test
    fun theOptionsScreenPinsATypeThatTheMenuThenShowsFirst() {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        val list = transportOnOptionsScreen(map).findViewById<RecyclerView>(R.id.rv_facilities)

        row(list, R.string.faci_bus).findViewById<View>(R.id.iv_pin).performClick()
        idle()
        // Pinning stores the type code, not its display name, in the same preference the menu
        // reads when it opens.
        assertEquals("BUS", PreferenceManager.getDefaultSharedPreferences(map).getString("pinned_facilities", null))

        // Tapping the handler opens the facility menu again, which must now show the pinned
        // heading and then the pinned type at the top.
        map.findViewById<View>(R.id.fdHandler).performClick()
        idle()
        val menu = map.findViewById<View>(R.id.facility_display_menu).findViewById<RecyclerView>(R.id.rv_facilities)
        assertEquals(listOf(map.getString(R.string.faci_cat_pin), map.getString(R.string.faci_bus)), rowNames(menu).take(2))
    }

    /** A type tapped on the options screen opens its data sources from the service, newest first. */
    @Test
    fun theDataSourceScreenListsTheSourcesNewestFirst() {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        val options = transportOnOptionsScreen(map)
        row(options.findViewById(R.id.rv_facilities), R.string.faci_carpark_new).performClick()

        // The click only records an intent, so the activity is built from that intent to receive
        // the same extras.
        val sources = Robolectric.buildActivity(FacilityDataSourceActivity::class.java, shadowOf(options).nextStartedActivity).setup().get()
        val listView = sources.findViewById<ListView>(R.id.datasource_list)
        // The sources arrive from a request off the main thread, so the loop sleeps and idles
        // until the adapter is set or ten seconds pass; after a timeout the adapter stays null and
        // the reads below throw.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && listView.adapter == null) {
            Thread.sleep(20)
            idle()
        }

        assertEquals(map.getString(R.string.faci_carpark_new), sources.findViewById<TextView>(R.id.faci_name).text.toString())
        val titles = (0 until listView.adapter.count).map {
            listView.adapter.getView(it, null, listView).findViewById<TextView>(R.id.datasource_title).text.toString()
        }
        // The expected titles follow the service's order, newest source first.
        assertEquals(listOf("Car park information", "Car park vacancy", "Car park locations"), titles)
    }

    /** A photo URL from the service (as the facility photo actions pass it) shows in the viewer's page. */
    @Test
    fun theImageViewerShowsAPhotoUrl() {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        val url = ApiConstants.IMAGE_PROFILE_ROOT_URL + "EN/1.jpg"
        val intent = Intent(map, ImageViewerActivity::class.java).putExtra("imageurl", url)

        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()

        assertEquals(viewer.getString(R.string.image), viewer.supportActionBar!!.title.toString())
        val page = shadowOf(viewer.findViewById<WebView>(R.id.hiking_image_viewer)).lastLoadDataWithBaseURL
        // The page data is the failure message, so a missing img tag prints what was actually
        // loaded.
        assertTrue(page.data, page.data.contains("<img src=\"$url\""))
    }

    /** The options screen as the menu's settings row starts it, with the transport category opened. */
    private fun transportOnOptionsScreen(map: GihMapActivity): FacilityDisplayOptionActivity {
        idle()
        map.findViewById<View>(R.id.rl_setting).performClick()
        val options = Robolectric.buildActivity(FacilityDisplayOptionActivity::class.java, shadowOf(map).nextStartedActivity).setup().get()
        idle()
        row(options.findViewById(R.id.rv_facilities), R.string.faci_cat_transport).performClick()
        idle()
        return options
    }

    /**
     * Returns the first laid-out child whose name text equals the resource string, and throws
     * NoSuchElementException if no such row is among the children.
     */
    private fun row(list: RecyclerView, nameId: Int): View {
        layOut(list)
        val name = list.context.getString(nameId)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_faci_name).text.toString() == name }
    }

    private fun rowNames(list: RecyclerView): List<String> {
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_faci_name).text.toString() }
    }

    private fun layOut(list: RecyclerView) {
        // The fixed 400 by 3000 pixel box makes the RecyclerView create its children; only rows
        // that fit in it exist as children, so rows below it cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 3000)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
