package unnamed

/** The end of a map service's URL (HighlightLayerManager expands one into its sublayers' URLs). */
object ServiceConstants {
    const val MAP_SERVER_PATH = "/MapServer"
}
