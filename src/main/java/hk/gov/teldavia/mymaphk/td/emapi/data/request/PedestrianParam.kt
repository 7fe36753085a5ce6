package hk.gov.teldavia.mymaphk.td.emapi.data.request

import unnamed.p75

/**
 * Only walkUser and walkRoute carry annotated keys; lang, d and o have none.
 */
data class PedestrianParam(
    val lang: String,
    val d: PedestrianPoint,
    val o: PedestrianPoint,
    @p75("walkuser") val walkUser: String,
    @p75("walkroute") val walkRoute: String
)
