package hk.gov.teldavia.mymaphk.td

import android.app.Activity
import android.widget.TextView

import gis.android.map.R

import hk.gov.teldavia.mymaphk.td.routesearchresult.RouteTransportView

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import stubs.server.LocalServerRule

import unnamed.ApiProvider
import unnamed.RouteApiHelper
import unnamed.RouteResults

/** Route search: each ride of a found journey labelled as the result rows show it. */
@RunWith(RobolectricTestRunner::class)
class RouteTransportViewTest {

    @get:Rule val server = LocalServerRule()

    @Test
    fun ridesAreLabelledByTheirType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val journey = runBlocking { RouteApiHelper(ApiProvider(11), 18).searchRoutes(114.1711, 22.3049, 114.1719, 22.2771, "EN") }.first()
        val labels = RouteResults.fromResponse(journey).transports.map {
            val view = RouteTransportView(activity, null)
            view.setImage(it)
            view.findViewById<TextView>(R.id.transport_number).text.toString()
        }
        // A bus shows its route number, the railway its MTR label.
        assertEquals(listOf("5", "MTR"), labels)
    }
}
