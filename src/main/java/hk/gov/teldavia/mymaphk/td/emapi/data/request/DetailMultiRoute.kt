/*
 * Holds one route's identity, operator, fare notes and its pickup and drop-off stops as a
 * Gson-mapped record, with each SerializedName giving the JSON key for its property.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.request

import com.google.gson.annotations.SerializedName

/**
 * The property names differ from the JSON keys: for example, companyName maps to comp_name and
 * pickUpStopId maps to from_stop_id. A property can be renamed without changing the JSON, but
 * editing an annotation changes the key Gson reads and writes.
 */
data class DetailMultiRoute(
    @SerializedName("route_id") val routeId: String,
    @SerializedName("route_seq") val routeSeq: Int,
    @SerializedName("route_type") val routeType: Int,
    @SerializedName("route_name") val routeName: String,
    @SerializedName("comp_name") val companyName: String,
    @SerializedName("comp_code") val companyCode: String,
    @SerializedName("special_type") val specialType: Int,
    @SerializedName("elderly_payment_method") val elderlyPaymentMethod: String,
    @SerializedName("fare_remark") val fareRemark: String,
    // Journey Detail
    @SerializedName("from_stop_seq") val pickUpStopSeq: Int,
    @SerializedName("from_stop_id") val pickUpStopId: Int,
    @SerializedName("from_stop_name") val pickUpName: String,
    @SerializedName("from_mtr_stop_id") val pickUpMtrStopId: Int,
    @SerializedName("to_stop_seq") val dropOffStopSeq: Int,
    @SerializedName("to_stop_id") val dropOffStopId: Int,
    @SerializedName("to_stop_name") val dropOffName: String,
    @SerializedName("to_mtr_stop_id") val dropOffMtrStopId: Int,
)
