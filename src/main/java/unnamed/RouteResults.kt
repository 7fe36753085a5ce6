package unnamed

import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse

/** Turns the route service's journeys into the app's results. */
object RouteResults {

    @JvmStatic
    fun fromResponse(response: RouteSearchResponse): RouteSearchResult = RouteSearchResult(response)
}
