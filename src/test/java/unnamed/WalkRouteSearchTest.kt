/*
 * Drives walking-mode route searches on the map activity against the local server. search() opens
 * the map, dismisses any shown dialogs, and sets Central as the start and the given place as the
 * end. It then submits and idles the main looper until the no-result view exists in the drawer.
 * The tests read the route layer, the rows of the directions adapter, and the visibility of the
 * result list and the no-result view. They also check a row's highlight after the back key, and
 * the drawer's directions lists after the walker type changes.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule

/** Walking mode, origin and destination in the transport bar, Search: the walk is drawn and its directions listed. */
@RunWith(RobolectricTestRunner::class)
class WalkRouteSearchTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /**
     * Takes latitude then longitude but builds the WGS 84 point with x = longitude. The !! fails
     * the test if the projection gives null.
     */
    private fun hk80(lat: Double, lng: Double): Point =
        GeometryEngine.projectOrNull(Point(lng, lat, SpatialReference(4326)), SpatialReference(2326))!!

    /** Walking mode Search from Central to the given place; the map screen once the drawer shows a result. */
    private fun search(toLat: Double, toLng: Double, to: String): Pair<GihMapActivity, SearchTransportPanel> {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        // Dismisses the first showing dialog, idles, and repeats until none is showing. Any dialog
        // that appears during the idle is caught in the next round.
        while (true) {
            val shown = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing } ?: break
            shown.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val bar = map.advSearchController!!.searchRouter!!
        bar.showPanel()
        // Walking mode is chosen before the start and end points are set and the search is
        // submitted.
        bar.walkingChip.performClick()
        val start = hk80(22.2820, 114.1580)
        val end = hk80(toLat, toLng)
        bar.setStartPoint("Central", start.x, start.y)
        bar.setEndPoint(to, end.x, end.y)
        bar.panelView.findViewById<View>(R.id.btnSubmitTdSearch).performClick()
        // Up to 100 rounds, each advancing the looper clock 100 ms and sleeping 50 ms in real
        // time. Both a found walk and no walk create the no-result view, so it is the stop signal
        // for both cases. On timeout the loop just ends and the tests' own assertions fail.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (map.findViewById<View>(R.id.pedestrian_no_result) != null) break
            Thread.sleep(50)
        }
        return Pair(map, bar)
    }

    @Test
    fun walkIsDrawnAndItsDirectionsListed() {
        val (map, bar) = search(22.2790, 114.1650, "Admiralty")
        val layer = bar.route.routeLayer!!
        // A found walk adds a non-null route layer to the map's operational layers.
        assertTrue(bar.mapView.map!!.operationalLayers.contains(layer))
        val list = map.findViewById<ExpandableListView>(R.id.pedestrian_route_result)
        val adapter = list.expandableListAdapter as PedestrianDirectionsAdapter
        // Each group view is built fresh into a throwaway FrameLayout. Group 0 and the last group
        // carry the start and end names, and the groups between them carry the turns.
        val rows = (0 until adapter.groupCount).map {
            adapter.getGroupView(it, false, null, FrameLayout(map)).findViewById<TextView>(R.id.direction_text).text.toString()
        }
        assertEquals(listOf("Central", "Go straight", "Turn right", "Turn left", "Go straight", "Admiralty"), rows)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, map.findViewById<View>(R.id.pedestrian_no_result).visibility)
    }

    @Test
    fun walkOffTheFootwaysShowsNoResult() {
        val (map, bar) = search(22.3817, 114.1877, "Sha Tin")
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.pedestrian_no_result).visibility)
        assertEquals(View.GONE, map.findViewById<View>(R.id.pedestrian_route_result).visibility)
        // With no walk, the route layer stays null.
        assertEquals(null, bar.route.routeLayer)
    }

    /** A row selected in the scrolled directions is no longer coloured once the back key closes the drawer. */
    @Test
    fun aRowSelectedAfterScrollingLosesItsHighlightWhenTheDrawerCloses() {
        val (map, _) = search(22.2790, 114.1650, "Admiralty")
        val list = map.findViewById<ExpandableListView>(R.id.pedestrian_route_result)
        val adapter = list.expandableListAdapter as PedestrianDirectionsAdapter
        // Selecting group 2 scrolls the list; the assertion below checks that the first visible
        // position moved past 0.
        list.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("first visible " + list.firstVisiblePosition, list.firstVisiblePosition > 0)
        val group = list.lastVisiblePosition
        // A group's flat list position counts every row above it, and getChildAt counts only
        // visible children. For example, flat 5 with first visible 2 is child 3.
        val flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group))
        // Re-read on every call, because the child at that index can be rebound after idling.
        fun row() = list.getChildAt(flat - list.firstVisiblePosition)
        list.performItemClick(row(), flat, adapter.getGroupId(group))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(adapter.selectedColor, (row().background as ColorDrawable).color)
        map.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // Advances the clock 1 s, so delayed work started by closing the drawer runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 0 is a fully transparent colour, meaning the row has no highlight.
        assertEquals(0, (row().background as ColorDrawable).color)
    }

    /** The directions lists in the drawer's levels. */
    private fun lists(v: View): List<ExpandableListView> = when {
        v is ExpandableListView && v.id == R.id.pedestrian_route_result -> listOf(v)
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists without an adapter are dropped.
     */
    private fun adapters(map: GihMapActivity) = lists(map.window.decorView).mapNotNull { it.expandableListAdapter as PedestrianDirectionsAdapter? }

    private fun instructions(map: GihMapActivity, adapter: PedestrianDirectionsAdapter): List<String> =
        (1 until adapter.groupCount - 1).map {
            adapter.getGroupView(it, false, null, FrameLayout(map)).findViewById<TextView>(R.id.instruction).text.toString()
        }

    @Test
    fun elderlyWalkerChosenInTheOptionsSearchesAgainOffTheSteps() {
        val (map, _) = search(22.2790, 114.1650, "Admiralty")
        // single() fails unless exactly one directions list exists before the walker changes.
        val first = adapters(map).single()
        assertTrue(instructions(map, first).none { it.contains("Murray Road") })
        map.findViewById<View>(R.id.td_pedestrian_walk_user).performClick()
        // Index 1 of the dialog's items is the Elderly walker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // Elderly
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Waits for an adapter that is a different object from the first one. Equality is not
            // enough, so identity is compared.
            if (adapters(map).any { it !== first }) break // the new walk is the drawer's next level
            Thread.sleep(50)
        }
        assertEquals("Elderly", map.findViewById<TextView>(R.id.td_pedestrian_walk_user).text.toString())
        // walk user E is kept off the Chater Garden steps: the Murray Road ramp
        assertTrue(instructions(map, adapters(map).first { it !== first }).any { it.contains("Murray Road") })
    }
}
