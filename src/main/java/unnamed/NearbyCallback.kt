package unnamed

/**
 * Kind 1: the nearby list's drawer callback. When the drawer closes, the searched area leaves the
 * map, and the next nearby search closes the drawer's content first again.
 */
class NearbyCallback(
    private val host: DetailHolder,
    private val controller: NearbyFacilityListController,
    private val kind: Byte,
) : DrawerCallback {

    override val removable: Boolean
        get() = true

    override fun onClosed() {
        host.overlay.graphics.clear()
        host.mapView.graphicsOverlays.remove(host.overlay)
        host.mode = 0
    }
}
