package unnamed

import hk.gov.teldavia.mymaphk.td.emapi.data.request.DetailMultiLoc
import hk.gov.teldavia.mymaphk.td.emapi.data.request.DetailMultiParam
import hk.gov.teldavia.mymaphk.td.emapi.data.request.DetailMultiRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.request.DetailMultiRoute
import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianParam
import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianPoint
import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.request.RouteSearchParam
import hk.gov.teldavia.mymaphk.td.emapi.data.request.RouteSearchRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.response.DetailMultiResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.EmApiResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.PedestrianResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse
import hk.gov.teldavia.mymaphk.td.requests.TdRequest

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 18 runs the route service calls on the route service of its ApiProvider: the route search
 * of RouteSearchTask, the detail of RouteDetailLoader and the walks of the pedestrian panels, each
 * request signed with the TdRequest syscode. The service's errMsg is thrown as an exception; a
 * failed HTTP call as an IOException.
 */
class RouteApiHelper(val source: Any, val kind: Int) {

    suspend fun searchRoutes(originX: Double, originY: Double, destinationX: Double, destinationY: Double, lang: String): List<RouteSearchResponse> =
        withContext(Dispatchers.IO) {
            val param = RouteSearchParam(lang, SEARCH_RADIUS, originX, originY, destinationX, destinationY, SEARCH_RADIUS, 0)
            val request = RouteSearchRequest(param = param, user = USER, syscode = TdRequest(USER, lang).getSyscodeEtApi(USER)!!)
            read((source as ApiProvider).emApiService.searchRoutes(request).execute()) ?: emptyList()
        }

    /** The stops of each ride of a journey of the route search, and the walks around them. */
    suspend fun requestDetailMulti(originName: String, destName: String, lang: String, result: RouteSearchResult): DetailMultiResponse =
        withContext(Dispatchers.IO) {
            val routes = result.transports.map {
                val route = it.route
                DetailMultiRoute(route.routeId.toString(), route.routeSeq, route.routeType, route.routeName, route.companyName, route.companyCode, route.specialType,
                    route.paymentMethod.toString(), route.fareRemark, route.pickUpStopSeq, route.pickUpStopId, route.pickUpName, route.pickUpMtrStopId,
                    route.dropOffStopSeq, route.dropOffStopId, route.dropOffName, route.dropOffMtrStopId)
            }
            val param = DetailMultiParam(lang, originName, result.originLng, result.originLat, destName, result.destinationLng, result.destinationLat,
                result.price, result.duration.toInt(),
                result.transports.map { DetailMultiLoc(it.boardingStop.lat, it.boardingStop.lng) },
                result.transports.map { DetailMultiLoc(it.alightingStop.lat, it.alightingStop.lng) }, routes)
            val request = DetailMultiRequest(param = param, user = USER, syscode = TdRequest(USER, lang).getSyscodeEtApi(USER)!!)
            read((source as ApiProvider).emApiService.getDetails(request).execute())!!
        }

    /** A walk from origin to destination for the walker (walkUser) and the way (walkRoute) chosen in the pedestrian options. */
    suspend fun requestWalk(origin: PedestrianPoint, destination: PedestrianPoint, walkUser: String, walkRoute: String, lang: String): PedestrianResponse =
        withContext(Dispatchers.IO) {
            val request = PedestrianRequest(param = PedestrianParam(lang, destination, origin, walkUser, walkRoute), user = USER,
                syscode = TdRequest(USER, lang).getSyscodeEtApi(USER)!!)
            read((source as ApiProvider).emApiService.getPedestrianRoutes(request).execute())!!
        }

    private fun <T> read(response: retrofit2.Response<EmApiResponse<T>>): T? {
        if (!response.isSuccessful) throw IOException("HTTP " + response.code())
        val body = response.body()!!
        if (body.errMsg != null) throw Exception(body.errMsg)
        return body.result
    }

    companion object {
        /** The EMAPI user the requests are signed for (eight characters or more). */
        const val USER = "mymaphk-td"

        /** Walking radius, in metres, around the origin and the destination. */
        const val SEARCH_RADIUS = 500.0
    }
}
