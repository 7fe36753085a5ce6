package hk.gov.teldavia.mymaphk.td.emapi.data.response

import unnamed.JsonKey

/**
 * Walk fields map to upper-case keys like WALK_0_LEG1 and are typed non-null.
 */
data class DetailMultiResponse(
    val routeSeq: Int,
    val specialType: Int,
    val routes: List<DetailRouteResponse>,
    @JsonKey("WALK_0_LEG1")
    val walk0Leg1: String,
    @JsonKey("WALK_LEG1_LEG2")
    val walkLeg1Leg2: String,
    @JsonKey("WALK_LEG2_LEG3")
    val walkLeg2Leg3: String,
    @JsonKey("WALK_LAST_LEG_D")
    val walkLastLegD: String
)
