package unnamed

/**
 * Loads the layer lookup, the map profile and the service info.
 */
class RemoteConfigLoader(
    val host: String,
    val path: String
) {

    var mapServiceLayerLookup: MapServiceLayerLookup? = null
    var profile: MapProfile? = null
    var serviceInfo: MapServiceInfo? = null

    /**
     * Loads run in order. If one throws, the later fields keep their earlier values, which are
     * null before the first success.
     */
    suspend fun fetchConfig() {
        mapServiceLayerLookup = MapServiceLayerLookup.load(host)
        profile = MapProfile.load(path)
        serviceInfo = MapServiceInfo.load(Constants.SERVICE_INFO_PATH)
    }

    companion object {
        @JvmField
        var instance: RemoteConfigLoader? = null
    }
}
