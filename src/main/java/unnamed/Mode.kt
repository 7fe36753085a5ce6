package unnamed

/**
 * A walk-route choice of the pedestrian options (the request's walkroute), looked up by its key with
 * ManagerHolder.fromValue. Only the default key "Q" is named anywhere in the code (the stored
 * preference's default); the panel shows td_pedestrian_walk_route_<name>.
 */
enum class Mode(@JvmField val key: String) {
    Default("Q")
}
