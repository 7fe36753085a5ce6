/*
 * Drives the hiking screen under Robolectric against the local stub server. Each test builds the
 * activity and pumps the main looper until the trail download fills trailList. Only then does it
 * switch pages with the activity's changeToList and changeToSearch calls, because the pages are
 * built from the loaded trails. The first test checks the request log, the list fragment's
 * adapter, and that a row click starts the detail activity with the trail number. The second picks
 * labels in the search page's three galleries and reads the filtered list back from its adapter.
 */
package hk.gov.teldavia.mymaphk.theme.hiking

import android.os.Looper
import android.view.View
import android.widget.Gallery
import android.widget.ListView
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import gis.android.map.R

import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail

import stubs.server.LocalServerRule

import unnamed.waitFor

/** The hiking screen lists the trails the local server gives; a tap on one opens its details. */
@RunWith(RobolectricTestRunner::class)
class HikingActivityTest {

    /**
     * The rule's server answers the trail requests. Its request log records each request as
     * method, path and status, which the assertions match exactly.
     */
    @get:Rule val server = LocalServerRule()

    @Test
    fun listsTheServersTrailsAndOpensOne() {
        val activity = Robolectric.buildActivity(HikingActivity::class.java).setup().get()
        // The load finishes off the main thread, so the loop alternates idling the main looper
        // with a short sleep. At 20 ms per pass, the 20 seconds allow about a thousand passes
        // before the assertion fails with "timed out".
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.trailList.isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(server.server().requests().contains("GET /hiking/trails/en 200"))

        // Switching to the list tab builds the list fragment from trailList. The idle lets the
        // switch's posted work run before the fragment's view is read.
        activity.changeToList(activity.viewPager)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.hikingTrailListFragment.view as ListView
        // The stub's trail list gives four rows. The first row shows the English name of the trail
        // whose number, "1", the click must pass on.
        assertEquals(4, list.adapter.count)
        val row = list.adapter.getView(0, null, list) as TextView
        assertEquals("Dragon's Back", row.text.toString())

        // Clicking position 0 starts HikingDetailActivity. Robolectric records the start instead
        // of launching the activity, so nextStartedActivity returns the intent to inspect.
        list.performItemClick(row, 0, 0L)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(HikingDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1", detail.getStringExtra("trailno"))
    }

    /** The search page: a difficulty, region and type chosen in its galleries narrow its list to the trails of all three. */
    @Test
    fun theChosenDifficultyRegionAndTypeNarrowTheSearchList() {
        val activity = Robolectric.buildActivity(HikingActivity::class.java).setup().get()
        // Waits, through the shared helper, until the trails are loaded, as the loop in the first
        // test does.
        waitFor("the trails") { activity.trailList.isNotEmpty() }
        // to the list tab and back: the search page is built with the trails
        activity.changeToList(activity.viewPager)
        activity.changeToSearch(activity.viewPager)
        // The search page is found by its view tag inside the pager, not through a fragment field.
        val search = activity.viewPager.findViewWithTag<View>("search")
        fun choose(galleryId: Int, label: String) {
            val gallery = search.findViewById<Gallery>(galleryId)
            // Selects the first index whose adapter item equals the label; first throws if no item
            // matches, so a renamed label fails here. setSelection runs without animation, and the
            // idle that follows lets the selection listener refilter before the next choice.
            gallery.setSelection((0 until gallery.count).first { gallery.adapter.getItem(it) == label }, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Reads the list adapter afresh on each call and maps its items to English names, so the
        // result reflects the latest filter.
        fun listed() = search.findViewById<ListView>(R.id.trail_name_list).adapter.let { list ->
            (0 until list.count).map { (list.getItem(it) as HikingTrail).ename }
        }

        choose(R.id.gallery_diff, "Moderate")
        choose(R.id.gallery_region, "Hong Kong Island")
        choose(R.id.gallery_type, "Ridge")
        assertEquals(listOf("Dragon's Back"), listed())
        // Only difficulty and type change here. The region stays Hong Kong Island, so the second
        // result is again filtered by all three choices.
        choose(R.id.gallery_diff, "Easy")
        choose(R.id.gallery_type, "Country Park")
        assertEquals(listOf("Tai Tam Reservoirs"), listed())
    }
}
