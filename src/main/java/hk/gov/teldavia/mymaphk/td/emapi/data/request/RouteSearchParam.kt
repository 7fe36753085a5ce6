/*
 * Holds one route search's inputs: origin and destination, each as longitude, latitude and radius,
 * sent under the short JSON keys set by SerializedName.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.request

import com.google.gson.annotations.SerializedName

/**
 * Weekday and time are optional and default to null.
 */
data class RouteSearchParam(
    val lang: String,
    @SerializedName("oradius")
    val originRadius: Double,
    @SerializedName("olng")
    val originLng: Double,
    @SerializedName("olat")
    val originLat: Double,
    @SerializedName("dlng")
    val destLng: Double,
    @SerializedName("dlat")
    val destLat: Double,
    @SerializedName("dradius")
    val destRadius: Double,
    val mtrPrefer: Int,
    val searchWeekday: String? = null,
    val searchTime: String? = null
)
