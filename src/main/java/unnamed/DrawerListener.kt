package unnamed

/**
 * The result drawer's listener while a route's detail shows (RouteDetailLoader registers it under a
 * fixed key, so a later detail replaces it): when the detail level is popped or the drawer closes,
 * the detail's stop markers leave the map and its state is dropped.
 */
class DrawerListener(@JvmField val panel: SearchTransportPanel, @JvmField val state: RouteDetailState) : DrawerCallback {

    override fun onLevelPopped() = clearDetail()

    override fun onClosed() = clearDetail()

    private fun clearDetail() {
        panel.markerLayer?.clear()
        state.detailOverlay = null
        state.pendingOverlay = null
    }
}
