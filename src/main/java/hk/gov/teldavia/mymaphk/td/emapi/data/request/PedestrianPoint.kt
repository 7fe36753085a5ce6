/*
 * Carries a stop id, compCode, name and lat/lon coordinates.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.request

data class PedestrianPoint(
    val stopId: String,
    val compCode: String,
    val name: String,
    val lat: Double,
    val lon: Double
)
