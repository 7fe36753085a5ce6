/*
 * Gson model of a walking-route summary holding distance, time, string flags, and start and end
 * coordinates.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

import com.google.gson.annotations.SerializedName

/**
 * Short JSON keys map to fuller names: slat/slon give the start point and elat/elon the end point.
 */
data class PedestrianHeader(
    @SerializedName("dist")  val distance: Int,
    @SerializedName("time") val time: Int,
    @SerializedName("showCautionaryInOverView") val showCautionaryInOverView: String,
    @SerializedName("walkuser") val walkUser: String,
    @SerializedName("walkroute")  val walkRoute: String,
    @SerializedName("slat") val startLat: Double,
    @SerializedName("slon")  val startLng: Double,
    @SerializedName("elat") val endLat: Double,
    @SerializedName("elon") val endLng: Double,
)
