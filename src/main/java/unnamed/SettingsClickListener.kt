package unnamed

import android.view.View
import kotlinx.coroutines.launch

/**
 * The origin (kind 0) and destination (kind 1) rows of a route's detail (RouteDetailLoader; the
 * detail's SettingsController holds the panel in its overlay's secondary): the map goes to the
 * searched start or end point, above the result drawer, as a stop row takes it to its stop.
 */
class SettingsClickListener(@JvmField val controller: SettingsController, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val panel = (controller.overlay as TypedHolder2).secondary as SearchTransportPanel
        val end = (if (kind == 0) panel.startPoint else panel.endPoint) ?: return
        // As the loader reads them: the point's x in secondary, y in tertiary.
        val point = panel.toWgs84Point(end.tertiary as Double, end.secondary as Double)
        ViewScopes.scopeOf(panel.mapView).launch {
            MapNavigation.zoomTo(point, 8000.0, 0, panel.resultDrawer.getVisibleHeightDp(), panel.mapView)
        }
    }
}
