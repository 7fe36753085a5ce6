package hk.gov.teldavia.mymaphk.td.emapi.data.request

import com.google.gson.annotations.SerializedName

/**
 *
 * Represents a data class to polish the [DetailMultiRequest].
 */
data class DetailMultiParam(
    val lang: String,
    @SerializedName("oname") val originName: String,
    @SerializedName("olng") val originLng: Double,
    @SerializedName("olat") val originLat: Double,
    @SerializedName("dname") val destName: String,
    @SerializedName("dlng") val destLng: Double,
    @SerializedName("dlat") val destLat: Double,
    val fare: Double,
    val time: Int,
    val getOnLocs: List<DetailMultiLoc>,
    val getOffLocs: List<DetailMultiLoc>,
    val routes: List<DetailMultiRoute>
)
