/*
 * Checks the trail detail screen under Robolectric with the stub server. The intent carries trail
 * number "1", the activity fetches that trail, and each test waits until the activity's trail
 * field is set before reading any page. The first test checks the request line, the Chinese name
 * and the details fragment's text. The second clicks the transport, photo and map tabs in turn and
 * walks each fragment's view tree to find the text and image views it fills. Photos and the map
 * arrive by separate requests, so each tab waits for its drawables before the request log is
 * checked.
 */
package hk.gov.teldavia.mymaphk.theme.hiking

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import gis.android.map.R

import stubs.server.LocalServerRule

import unnamed.waitFor

/** A trail's detail screen loads that trail from the local server and shows it on its details page. */
@RunWith(RobolectricTestRunner::class)
class HikingDetailActivityTest {

    @get:Rule val server = LocalServerRule()

    @Test
    fun loadsTheTrailAndShowsItsDetails() {
        // The "trailno" extra is the only input. The request path and every expected value below
        // belong to that trail.
        val intent = Intent(RuntimeEnvironment.getApplication(), HikingDetailActivity::class.java).putExtra("trailno", "1")
        val activity = Robolectric.buildActivity(HikingDetailActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        // Same poll as in the hiking list test: idle the main looper, sleep 20 ms, and fail after
        // 20 seconds.
        while (activity.trail == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(server.server().requests().contains("GET /hiking/trail/1 200"))
        assertEquals("龍脊", activity.chiName)
        val details = activity.detailsFragment.view as TextView
        // The details view joins the English name, difficulty, region and distance with newlines,
        // in that order.
        assertEquals("Dragon's Back\nModerate\nHong Kong Island\n8.5 km", details.text.toString())
    }

    /** The transport, photo and map tabs show the trail's buses, its photos and its map from the server. */
    @Test
    fun theTransportPhotoAndMapTabsShowTheTrailsBusesPhotosAndMap() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HikingDetailActivity::class.java).putExtra("trailno", "1")
        val activity = Robolectric.buildActivity(HikingDetailActivity::class.java, intent).setup().get()
        waitFor("the trail") { activity.trail != null }
        // Flattens a view tree depth first, parent before children. A non-group view gives a list
        // of itself and null gives an empty list, so a fragment without a view yields nothing.
        fun views(page: View?): List<View> =
            if (page is ViewGroup) listOf<View>(page) + (0 until page.childCount).flatMap { views(page.getChildAt(it)) } else listOfNotNull(page)

        activity.findViewById<View>(R.id.tab_transport_id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Joins the texts of all text views with newlines. The check uses contains, not equals, so
        // only this run of consecutive views must appear, in this order. The message argument
        // prints the whole text if the check fails.
        val transport = views(activity.transportFragment.view).filterIsInstance<TextView>().joinToString("\n") { it.text }
        assertTrue(transport, transport.contains("9 (Citybus)\nStop\nTo Tei Wan\nFrom\nShau Kei Wan\nTo\nShek O"))

        activity.findViewById<View>(R.id.tab_photo_id).performClick()
        // A lambda, so each poll walks the tree again and sees images added after the tab opens.
        val photos = { views(activity.photoFragment.view).filterIsInstance<ImageView>() }
        // Waits for exactly two images, both with drawables, matching the two photo requests
        // checked next.
        waitFor("the photos") { photos().size == 2 && photos().all { it.drawable != null } }
        assertTrue(server.server().requests().containsAll(listOf("GET /hiking/photo/1_1.jpg 200", "GET /hiking/photo/1_2.jpg 200")))

        activity.findViewById<View>(R.id.tab_map_id).performClick()
        // singleOrNull gives null while the map page has no image or more than one, so the wait
        // keeps polling.
        val map = { views(activity.mapFragment.view).filterIsInstance<ImageView>().singleOrNull() }
        waitFor("the map") { map()?.drawable != null }
        assertTrue(server.server().requests().contains("GET /hiking/map/1.jpg 200"))
        // The map tab is page index 3 of the pager.
        assertEquals(3, activity.viewPager.currentItem)
    }
}
