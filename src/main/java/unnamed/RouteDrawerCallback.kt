package unnamed

/**
 * The walk result's drawer callback: when the drawer closes, the drawn walk route and its highlight
 * leave the map.
 */
class RouteDrawerCallback(
    private val panel: SearchTransportPanel,
    private val controller: SearchResultsController
) : DrawerCallback {

    override val removable: Boolean
        get() = true

    override fun onClosed() {
        controller.clearHighlight()
        val route = panel.route
        route.routeLayer?.let { panel.mapView.map?.operationalLayers?.remove(it) }
        route.routeLayer = null
    }
}
