package unnamed

import hk.gov.teldavia.mymaphk.td.emapi.data.request.RouteSearchParam
import hk.gov.teldavia.mymaphk.td.emapi.data.request.RouteSearchRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse
import hk.gov.teldavia.mymaphk.td.requests.TdRequest

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 18 runs the route search of RouteSearchTask on the route service of its ApiProvider: a
 * RouteSearchRequest signed with the TdRequest syscode. The service's errMsg is thrown as an
 * exception; a failed HTTP call as an IOException.
 */
class RouteApiHelper(val source: Any, val kind: Int) {

    suspend fun searchRoutes(originX: Double, originY: Double, destinationX: Double, destinationY: Double, lang: String): List<RouteSearchResponse> =
        withContext(Dispatchers.IO) {
            val param = RouteSearchParam(lang, SEARCH_RADIUS, originX, originY, destinationX, destinationY, SEARCH_RADIUS, 0)
            val request = RouteSearchRequest(param = param, user = USER, syscode = TdRequest(USER, lang).getSyscodeEtApi(USER)!!)
            val response = (source as ApiProvider).emApiService.searchRoutes(request).execute()
            if (!response.isSuccessful) throw IOException("HTTP " + response.code())
            val body = response.body()!!
            if (body.errMsg != null) throw Exception(body.errMsg)
            body.result ?: emptyList()
        }

    companion object {
        /** The EMAPI user the requests are signed for (eight characters or more). */
        const val USER = "mymaphk-td"

        /** Walking radius, in metres, around the origin and the destination. */
        const val SEARCH_RADIUS = 500.0
    }
}
