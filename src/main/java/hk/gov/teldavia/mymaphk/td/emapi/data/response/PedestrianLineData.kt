package hk.gov.teldavia.mymaphk.td.emapi.data.response

import unnamed.p75

/**
 * Each entry in lines stays a raw string; turningPointIndex is kept as a plain Int.
 */
data class PedestrianLineData(
    @p75("turning_point_index") val turningPointIndex: Int,
    @p75("lines")  val lines: List<String>
)
