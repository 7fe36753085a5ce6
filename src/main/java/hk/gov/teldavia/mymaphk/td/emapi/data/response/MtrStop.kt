package hk.gov.teldavia.mymaphk.td.emapi.data.response

import unnamed.p75

/**
 * Unlike DetailStopResponse, every field here, including line and platform, is an Int.
 */
data class MtrStop(
    @p75("Seq")  val seq: Int,
    @p75("StopId") val stopId: Int,
    @p75("LineId")  val lineId: Int,
    @p75("LineSeq") val lineSeq: Int,
    @p75("Interchange")  val interchange: Int,
    @p75("PlatNo") val platformNo: Int
)
