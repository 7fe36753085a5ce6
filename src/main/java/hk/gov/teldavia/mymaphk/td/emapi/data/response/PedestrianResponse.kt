/*
 * Carries a pedestrian route reply from JSON: a header, textual and line data lists, and origin
 * and destination names.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the JSON key in its annotation.
 */
data class PedestrianResponse(
    @SerializedName("header")
    val header: PedestrianHeader,
    @SerializedName("textual_data")
    val textualData: List<PedestrianTextualData>,
    @SerializedName("line_data")
    val lineData: List<PedestrianLineData>,
    @SerializedName("oName")
    val originName: String,
    @SerializedName("dName")
    val destName: String
)
