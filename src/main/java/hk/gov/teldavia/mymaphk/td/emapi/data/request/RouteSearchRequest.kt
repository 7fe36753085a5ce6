/*
 * Wraps the search parameters with user and syscode; api defaults to getRouteSearchResult4.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.request

data class RouteSearchRequest(
    val api: String = "getRouteSearchResult4",
    val param: RouteSearchParam,
    val user: String,
    val syscode: String
)
