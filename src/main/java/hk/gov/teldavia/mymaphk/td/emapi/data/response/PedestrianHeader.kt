package hk.gov.teldavia.mymaphk.td.emapi.data.response

import unnamed.p75

/**
 * Start and end points are Double lat/lon pairs, while flags such as walkUser stay strings.
 */
data class PedestrianHeader(
    @p75("dist")  val distance: Int,
    @p75("time") val time: Int,
    @p75("showCautionaryInOverView") val showCautionaryInOverView: String,
    @p75("walkuser") val walkUser: String,
    @p75("walkroute")  val walkRoute: String,
    @p75("slat") val startLat: Double,
    @p75("slon")  val startLng: Double,
    @p75("elat") val endLat: Double,
    @p75("elon") val endLng: Double,
)
