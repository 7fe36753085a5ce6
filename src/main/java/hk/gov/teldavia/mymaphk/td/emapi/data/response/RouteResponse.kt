/*
 * Describes one route leg from JSON, with a pick-up stop, a drop-off stop, route and operator
 * details, fare data and a nested list of MtrStop entries. Each stop has a sequence, coordinates,
 * a name, a stop ID and an MTR stop ID.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

import com.google.gson.annotations.SerializedName

/**
 * Keys starting with FR_ fill the pick-up fields and TO_ the drop-off fields, with Y read as
 * latitude and X as longitude. Unannotated fields, under Gson's default naming, use the property
 * name itself as the key.
 */
data class RouteResponse(
    val routeId: Int,
    val routeSeq: Int,
    @SerializedName("FR_STOP_SEQ")
    val pickUpStopSeq: Int,
    @SerializedName("FR_Y")
    val pickUpLat: Double,
    @SerializedName("FR_X")
    val pickUpLng: Double,
    @SerializedName("FR_NM")
    val pickUpName: String,
    @SerializedName("FR_STOP_ID")
    val pickUpStopId: Int,
    @SerializedName("FR_MTR_STOP_ID")
    val pickUpMtrStopId: Int,
    @SerializedName("TO_STOP_SEQ")
    val dropOffStopSeq: Int,
    @SerializedName("TO_Y")
    val dropOffLat: Double,
    @SerializedName("TO_X")
    val dropOffLng: Double,
    @SerializedName("TO_NM")
    val dropOffName: String,
    @SerializedName("TO_STOP_ID")
    val dropOffStopId: Int,
    @SerializedName("TO_MTR_STOP_ID")
    val dropOffMtrStopId: Int,
    val routeType: Int,
    val routeMode: Int,
    val companyName: String,
    val companyCode: String,
    val hyperlink: String,
    @SerializedName("ROUTE_NM")
    val routeName: String,
    val specialType: Int,
    val paymentMethod: Int,
    val fareRemark: String,
    val mtrRouteId: Int,
    val mtrStopList: List<MtrStop>
)
