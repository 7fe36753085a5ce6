package hk.gov.teldavia.mymaphk.td.emapi.data.response

import unnamed.p75

/**
 * The railLine fields, mtrIsWalk and platform are all strings; only stopSeq, stopId and the
 * coordinates are numeric.
 */
data class DetailStopResponse(
    @p75("STOP_SEQ")  val stopSeq: Int,
    @p75("ROUTE_NM")  val routeName: String,
    @p75("STOP_NM")  val stopName: String,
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
