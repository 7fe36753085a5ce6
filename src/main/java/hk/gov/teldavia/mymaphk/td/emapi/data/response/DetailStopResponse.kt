/*
 * Gson model of one stop on a route: stop order and names, rail-line labels and colour, platform,
 * and coordinates.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

import com.google.gson.annotations.SerializedName

/**
 * Only the first three fields use upper-case JSON keys, and the rest are read under their own
 * property names.
 */
data class DetailStopResponse(
    @SerializedName("STOP_SEQ")  val stopSeq: Int,
    @SerializedName("ROUTE_NM")  val routeName: String,
    @SerializedName("STOP_NM")  val stopName: String,
    val stopId: Int,
    val railLineEn: String,
    val railLineTc: String,
    val railLineSc: String,
    val railLineColor: String,
    val railLineCode: String,
    val railLineId: String,
    val railLineSeq: String,
    val mtrIsWalk: String,
    val platform: String,
    val lng: Double,
    val lat: Double
)
