package unnamed

/**
 * How a map controller sets up its MapView: enabled turns on the compass (it follows the device's
 * orientation), trackLocation adds the coordinate pointer over the map. The main map and the older
 * map screens take the defaults (the calls written NavigationConfig(7) and ZoomConfig(15)).
 */
class MapViewOptions @JvmOverloads constructor(
    @JvmField val trackLocation: Boolean = true,
    @JvmField val enabled: Boolean = true
)
