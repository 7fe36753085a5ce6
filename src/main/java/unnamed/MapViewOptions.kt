package unnamed

/**
 * How a map controller sets up its MapView: enabled turns on the compass (it follows the device's
 * orientation), trackLocation starts the location display at once.
 */
class MapViewOptions @JvmOverloads constructor(
    @JvmField val trackLocation: Boolean,
    @JvmField val enabled: Boolean = true
)
