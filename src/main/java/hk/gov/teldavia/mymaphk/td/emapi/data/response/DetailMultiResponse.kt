/*
 * Models one multi-leg route from a detail response: its legs as DetailRouteResponse entries, plus
 * one string per walking segment.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

import com.google.gson.annotations.SerializedName

/**
 * Each walk field reads an upper-case JSON key that names the two points the walk joins.
 */
data class DetailMultiResponse(
    val routeSeq: Int,
    val specialType: Int,
    val routes: List<DetailRouteResponse>,
    @SerializedName("WALK_0_LEG1")
    val walk0Leg1: String,
    @SerializedName("WALK_LEG1_LEG2")
    val walkLeg1Leg2: String,
    @SerializedName("WALK_LEG2_LEG3")
    val walkLeg2Leg3: String,
    @SerializedName("WALK_LAST_LEG_D")
    val walkLastLegD: String
)
