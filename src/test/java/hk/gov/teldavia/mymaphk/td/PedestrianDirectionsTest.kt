/*
 * Requests pedestrian walks from the local route service and feeds each route to
 * PedestrianDirectionsAdapter, then reads the group views the adapter inflates. walk always starts
 * at Central and runs the request to completion with runBlocking. row and text read one group view
 * and one of its text fields. The tests check the order and text of the rows, the distances, the
 * attention panel and the opening-hours dialog.
 */
package hk.gov.teldavia.mymaphk.td

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import gis.android.map.R

import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianPoint

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

import stubs.androidca.AndroidCaStore
import stubs.server.LocalServerRule

import unnamed.ApiProvider
import unnamed.PedestrianDirectionsAdapter
import unnamed.PedestrianRoute
import unnamed.RouteApiHelper

/** Pedestrian directions: a walk from the local route service, listed by the app's adapter. */
@RunWith(RobolectricTestRunner::class)
class PedestrianDirectionsTest {

    @get:Rule val server = LocalServerRule()

    /**
     * A plain Activity supplies the context and parent views for the adapter's layouts.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun walk(toLat: Double, toLng: Double, to: String) = runBlocking {
        AndroidCaStore.install() // the SDK's geometry starts its HTTP client
        // With Admiralty as the destination, these are the same arguments as the regular walk in
        // RouteSearchServiceTest, so the rows below show the adapter's rendering of that answer.
        PedestrianRoute(RouteApiHelper(ApiProvider(11), 18).requestWalk(
            PedestrianPoint("", "", "Central", 22.2820, 114.1580), PedestrianPoint("", "", to, toLat, toLng), "R", "Q", "EN"))
    }

    /**
     * No view is passed for reuse, and a fresh FrameLayout serves as the parent on each call.
     */
    private fun row(adapter: PedestrianDirectionsAdapter, group: Int) = adapter.getGroupView(group, false, null, FrameLayout(activity))

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun directionsListTurnsDistancesAndWarnings() {
        val adapter = PedestrianDirectionsAdapter(activity, walk(22.2790, 114.1650, "Admiralty"))
        // Six groups: the origin, four steps and the destination, in that order.
        assertEquals(6, adapter.groupCount)
        assertEquals("Central", text(row(adapter, 0), R.id.direction_text))
        assertEquals(listOf("Go straight", "Turn right", "Turn left", "Go straight"), (1..4).map { text(row(adapter, it), R.id.direction_text) })
        val first = row(adapter, 1)
        assertEquals("Walk along Des Voeux Road Central", text(first, R.id.instruction))
        assertEquals("234 m", text(first, R.id.distance_text))
        // The service gives this step as Walk along <NULL> in the regular walk, and the row shows
        // Road in its place.
        assertEquals("Walk along Road", text(row(adapter, 2), R.id.instruction))
        // Row 3 is the third step, the stair in the regular walk, and it carries one attention
        // entry.
        assertEquals(1, row(adapter, 3).findViewById<LinearLayout>(R.id.attention_panel).childCount)
        assertEquals("Admiralty", text(row(adapter, 5), R.id.direction_text))
    }

    @Test
    fun openingHoursShowInTheirDialog() {
        val adapter = PedestrianDirectionsAdapter(activity, walk(22.2870, 114.1610, "Central Pier"))
        // The opening-hours button of row 2 shows a dialog, which is read here as the latest one.
        row(adapter, 2).findViewById<View>(R.id.opening_hours_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("06:00 - 24:00", dialog.findViewById<TextView>(R.id.monday_text).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.holiday_group).visibility)
    }
}
