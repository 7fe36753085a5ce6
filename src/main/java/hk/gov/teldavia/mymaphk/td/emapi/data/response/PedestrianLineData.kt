/*
 * Gson model pairing a turning point index with a list of line strings.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

import com.google.gson.annotations.SerializedName

data class PedestrianLineData(
    @SerializedName("turning_point_index") val turningPointIndex: Int,
    @SerializedName("lines")  val lines: List<String>
)
