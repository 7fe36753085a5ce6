package hk.gov.teldavia.mymaphk.td.emapi.data.request

/**
 *
 * Represents a data class to polish the [DetailMultiRequest].
 */
data class DetailMultiLoc(val lat: Double, val lng: Double)
