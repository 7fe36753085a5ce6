package hk.gov.teldavia.mymaphk.td.emapi.data.request

/**
 *
 * Represents a data class to polish the API request for
 * `api=getDetailMulti6` related usages.
 */
data class DetailMultiRequest constructor(
    val api: String = "getDetailMulti6",
    val param: DetailMultiParam,
    val user: String,
    val syscode: String
)
