package unnamed

import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteResponse

/**
 * One ride of a journey: the route's type (3 is the railway), its name, company and special type
 * as the transport icon shows them, and the stops where it is boarded and left.
 */
class RouteTransport(@JvmField val route: RouteResponse) {

    @JvmField
    val mainType: Int = route.routeType

    @JvmField
    val abbr: String = route.routeName

    @JvmField
    val variant: String = route.companyCode

    @JvmField
    val subType: Int = route.specialType

    @JvmField
    val boardingStop = Stop(route.pickUpName, route.pickUpLat, route.pickUpLng)

    @JvmField
    val alightingStop = Stop(route.dropOffName, route.dropOffLat, route.dropOffLng)

    fun companyName(): String = route.companyName

    class Stop(@JvmField val name: String, @JvmField val lat: Double, @JvmField val lng: Double)
}
