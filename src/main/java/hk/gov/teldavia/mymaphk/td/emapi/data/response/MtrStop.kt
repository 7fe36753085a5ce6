/*
 * Gson model of one rail stop that maps capitalised JSON keys such as PlatNo onto integer fields
 * for order, line and platform.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

import com.google.gson.annotations.SerializedName

data class MtrStop(
    @SerializedName("Seq")  val seq: Int,
    @SerializedName("StopId") val stopId: Int,
    @SerializedName("LineId")  val lineId: Int,
    @SerializedName("LineSeq") val lineSeq: Int,
    @SerializedName("Interchange")  val interchange: Int,
    @SerializedName("PlatNo") val platformNo: Int
)
