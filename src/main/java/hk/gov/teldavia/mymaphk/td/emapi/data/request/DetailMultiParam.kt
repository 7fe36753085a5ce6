package hk.gov.teldavia.mymaphk.td.emapi.data.request

import unnamed.JsonName

/**
 *
 * Represents a data class to polish the [DetailMultiRequest].
 */
data class DetailMultiParam(
    val lang: String,
    @JsonName("oname") val originName: String,
    @JsonName("olng") val originLng: Double,
    @JsonName("olat") val originLat: Double,
    @JsonName("dname") val destName: String,
    @JsonName("dlng") val destLng: Double,
    @JsonName("dlat") val destLat: Double,
    val fare: Double,
    val time: Int,
    val getOnLocs: List<DetailMultiLoc>,
    val getOffLocs: List<DetailMultiLoc>,
    val routes: List<DetailMultiRoute>
)
