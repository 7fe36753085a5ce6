package hk.gov.teldavia.mymaphk.td.emapi.data.request

/**
 * Wraps PedestrianParam with user and syscode, and api defaults to getWalking3.
 */
data class PedestrianRequest(
    val api: String = "getWalking3",
    val param: PedestrianParam,
    val user: String,
    val syscode: String
)
