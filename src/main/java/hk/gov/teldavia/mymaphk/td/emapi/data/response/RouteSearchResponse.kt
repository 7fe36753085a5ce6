/*
 * Holds one route search reply for Gson to fill, with the JSON key TOTAL_IMPED read into
 * totalJourneyTime and the routes kept as a list.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

import com.google.gson.annotations.SerializedName

data class RouteSearchResponse(
    @SerializedName("TOTAL_IMPED") val totalJourneyTime: Int,
    val price: Double,
    val mixMode: Int,
    val withUpdateNews: Int,
    val sortDefault: Int,
    val sortTime: Int,
    val sortPrice: Int,
    val withCctv: Int,
    val routes: List<RouteResponse>
)
