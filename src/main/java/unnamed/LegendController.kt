package unnamed

/** The map controller's hold on the facility menu's legend button (the map screen sets it). */
class LegendController {
    @JvmField
    var legendButton: ViewVisibilityController? = null
}
