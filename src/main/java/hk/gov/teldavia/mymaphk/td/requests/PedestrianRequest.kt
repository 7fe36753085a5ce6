package hk.gov.teldavia.mymaphk.td.requests

/**
 * The signed pedestrian-route request in its TdRequest form (api getWalking3, as the EMAPI
 * PedestrianRequest names it).
 */
class PedestrianRequest(user: String, lang: String) : TdRequest(user, lang) {
    init {
        api = "getWalking3"
    }
}
