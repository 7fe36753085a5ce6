package unnamed

/**
 * The map controller's indoor-map part, told through its listener; the map screen sets the listener
 * when a controller exists (this version builds none).
 */
class IndoorController {
    var listener: ActivityDelayer? = null
}
