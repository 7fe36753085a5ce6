package hk.gov.teldavia.mymaphk.td

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

import stubs.server.LocalServerRule

import unnamed.ApiConstants
import unnamed.ApiProvider
import unnamed.RouteApiHelper

/** Route search (J03.2): signed requests to the route service, routes read back through EmApiResponseDeserializer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until GihMapApp compiles
class RouteSearchServiceTest {

    @get:Rule val server = LocalServerRule()

    @Before
    fun setUp() {
        ApiConstants.initialize(RuntimeEnvironment.getApplication())
    }

    private fun search(originLat: Double, originLng: Double, destLat: Double, destLng: Double) = runBlocking {
        RouteApiHelper(ApiProvider(11), 18).searchRoutes(originLng, originLat, destLng, destLat, "EN")
    }

    @Test
    fun twoPairsGiveTheirOwnRoutes() {
        val direct = search(22.2802, 114.1838, 22.2821, 114.1581).first()
        assertEquals(listOf("Island Line"), direct.routes.map { it.routeName })
        assertEquals("Causeway Bay", direct.routes[0].pickUpName)
        assertEquals("Central", direct.routes[0].dropOffName)

        val change = search(22.3049, 114.1711, 22.2771, 114.1719).first()
        assertEquals(listOf("5", "Island Line"), change.routes.map { it.routeName })
        assertEquals("Admiralty", change.routes[0].dropOffName)
        assertEquals(14.8, change.price, 0.001)
    }

    @Test
    fun noRouteGivesAnEmptyList() {
        assertTrue(search(22.40, 114.00, 22.2821, 114.1581).isEmpty())
    }
}
