package unnamed

import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse

/**
 * One public-transport journey of a route search, as the result list and the detail show it: its
 * fare, its time in minutes and its rides. The service's answer is kept for the detail request,
 * with the searched origin and destination (WGS84).
 */
class RouteSearchResult(@JvmField val response: RouteSearchResponse) {

    @JvmField
    val price: Double = response.price

    @JvmField
    val duration: Double = response.totalJourneyTime.toDouble()

    @JvmField
    val transports: Array<RouteTransport> = response.routes.map { RouteTransport(it) }.toTypedArray()

    @JvmField
    var originLat: Double = 0.0

    @JvmField
    var originLng: Double = 0.0

    @JvmField
    var destinationLat: Double = 0.0

    @JvmField
    var destinationLng: Double = 0.0
}
