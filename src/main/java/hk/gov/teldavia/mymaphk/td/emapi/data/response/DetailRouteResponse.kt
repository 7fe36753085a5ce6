/*
 * Models one leg of a detail response, with its stops and a hyperlink string.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

data class DetailRouteResponse(
    val routeSeq: Int,
    val specialType: Int,
    val stops: List<DetailStopResponse>,
    val hyperlink: String
)
