package unnamed

import android.view.View
import kotlinx.coroutines.launch

/**
 * A route row's detail button (RouteSearchResultAdapter): opens the route's detail. The detail's
 * SettingsController holds the search's context, the route (scope), the searched start and end
 * texts (logTag, jobs) and, in its overlay, the detail state of the search (primary), the panel
 * (secondary) and the route (tertiary); showRouteDetail fetches the stops and shows them on the
 * panel's main-thread scope.
 */
class RouteDetailClickListener(
    @JvmField val adapter: RouteSearchResultAdapter,
    @JvmField val route: RouteSearchResult,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val request = adapter.listener.request
        val panel = request.onResult!!.primary as SearchTransportPanel
        val controller = SettingsController(request.context)
        controller.scope = route
        controller.logTag = panel.startText
        controller.jobs = panel.endText
        controller.overlay = TypedHolder2(request.onError, panel, route, 11.toByte())
        ViewScopes.scopeOf(panel.mapView).launch { showRouteDetail(controller) }
    }
}
