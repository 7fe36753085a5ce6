package hk.gov.teldavia.mymaphk.td.emapi.data.request

import unnamed.JsonKey

/**
 * Fields tagged with JsonKey travel under short wire names; searchWeekday and searchTime default
 * to null.
 */
data class RouteSearchParam(
    val lang: String,
    @JsonKey("oradius")
    val originRadius: Double,
    @JsonKey("olng")
    val originLng: Double,
    @JsonKey("olat")
    val originLat: Double,
    @JsonKey("dlng")
    val destLng: Double,
    @JsonKey("dlat")
    val destLat: Double,
    @JsonKey("dradius")
    val destRadius: Double,
    val mtrPrefer: Int,
    val searchWeekday: String? = null,
    val searchTime: String? = null
)
