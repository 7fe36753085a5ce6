/*
 * Calls RouteApiHelper against the local server and checks the parsed results. It covers route
 * search for two origin and destination pairs and for a pair with no route. It also covers the
 * multi-ride detail built from a search result, and pedestrian walks for two walker types and an
 * unreachable origin. Every call runs in runBlocking, so each test waits for the network result.
 */
package hk.gov.teldavia.mymaphk.td

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import stubs.server.LocalServerRule

import unnamed.ApiProvider
import unnamed.RouteApiHelper
import unnamed.RouteResults

import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianPoint

/** Route search: signed requests to the route service, routes read back through EmApiResponseDeserializer. */
@RunWith(RobolectricTestRunner::class)
class RouteSearchServiceTest {

    @get:Rule val server = LocalServerRule()

    /**
     * The helper takes latitude first, but searchRoutes takes longitude before latitude for both
     * points, so the call swaps them.
     */
    private fun search(originLat: Double, originLng: Double, destLat: Double, destLng: Double) = runBlocking {
        RouteApiHelper(ApiProvider(11), 18).searchRoutes(originLng, originLat, destLng, destLat, "EN")
    }

    @Test
    fun twoPairsGiveTheirOwnRoutes() {
        // first() takes the first result; this pair gives a single Island Line ride from Causeway
        // Bay to Central.
        val direct = search(22.2802, 114.1838, 22.2821, 114.1581).first()
        assertEquals(listOf("Island Line"), direct.routes.map { it.routeName })
        assertEquals("Causeway Bay", direct.routes[0].pickUpName)
        assertEquals("Central", direct.routes[0].dropOffName)

        // A route with a change: the 5 first, as far as Admiralty, then the Island Line.
        val change = search(22.3049, 114.1711, 22.2771, 114.1719).first()
        assertEquals(listOf("5", "Island Line"), change.routes.map { it.routeName })
        assertEquals("Admiralty", change.routes[0].dropOffName)
        // The price is a double, so it is compared within 0.001.
        assertEquals(14.8, change.price, 0.001)
    }

    @Test
    fun detailListsTheStopsOfEachRide() = runBlocking {
        // The origin and destination are set on the result by hand before it is used for the
        // detail request.
        val result = RouteResults.fromResponse(search(22.3049, 114.1711, 22.2771, 114.1719).first())
        result.originLat = 22.3049; result.originLng = 114.1711; result.destinationLat = 22.2771; result.destinationLng = 114.1719
        val detail = RouteApiHelper(ApiProvider(11), 18).requestDetailMulti("Jordan", "Wan Chai", "EN", result)
        // Admiralty ends the first ride's stops and begins the second's.
        assertEquals(listOf(listOf("Jordan", "Tsim Sha Tsui Pier", "Admiralty"), listOf("Admiralty", "Wan Chai")),
            detail.routes.map { r -> r.stops.map { it.stopName } })
        // A colour of six hex digits, without a leading #.
        assertEquals("0075C2", detail.routes[1].stops[0].railLineColor)
        // Empty, not null, for this route.
        assertEquals("", detail.walkLeg2Leg3)
    }

    @Test
    fun walkKeepsAnElderlyWalkerOffStairs() = runBlocking {
        val api = RouteApiHelper(ApiProvider(11), 18)
        val o = PedestrianPoint("", "", "Central", 22.2820, 114.1580)
        val d = PedestrianPoint("", "", "Admiralty", 22.2790, 114.1650)
        val regular = api.requestWalk(o, d, "R", "Q", "EN")
        // Four legs; with walker type R the third one is a stair.
        assertEquals(listOf("road", "road", "stair", "bridge"), regular.textualData.map { it.type })
        assertEquals("Walk along <NULL>", regular.textualData[1].desc)
        // With E, the same legs come back with a ramp in place of the stair.
        assertEquals(listOf("road", "road", "ramp", "bridge"), api.requestWalk(o, d, "E", "Q", "EN").textualData.map { it.type })
        // Off the footway graph: the service's errMsg comes back as an exception.
        assertEquals("no walking route", assertThrows(Exception::class.java) {
            runBlocking { api.requestWalk(PedestrianPoint("", "", "Sai Kung", 22.38, 114.27), d, "R", "Q", "EN") }
        }.message)
    }

    @Test
    fun noRouteGivesAnEmptyList() {
        // No route gives an empty list rather than an exception, unlike requestWalk.
        assertTrue(search(22.40, 114.00, 22.2821, 114.1581).isEmpty())
    }
}
