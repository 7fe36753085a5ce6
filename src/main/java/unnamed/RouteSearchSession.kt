package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.ViewAnimator

import hk.gov.teldavia.mymaphk.td.routesearchresult.RouteSearchResultListView

/**
 * One public-transport route search from the search panel: its origin and destination (WGS84), the
 * error it ended with, and the result pane (route_search_result_pager) with its route list.
 */
class RouteSearchSession(@JvmField val context: Context) {

    @JvmField
    var startLat = 0.0

    @JvmField
    var startLng = 0.0

    @JvmField
    var endLat = 0.0

    @JvmField
    var endLng = 0.0

    @JvmField
    var error: Exception? = null

    /** Set by the search panel (ClickDispatcher 9): the panel (primary) and its loading toast (secondary). */
    @JvmField
    var onResult: TypedHolder2? = null

    /** Set by the search panel (ClickDispatcher 9): the holder of its route-detail state. */
    @JvmField
    var onError: Any? = null

    /** Set by the search panel (ClickDispatcher 9): the panel (target) whose markers show a selected route. */
    @JvmField
    var onComplete: PlatformAdapter? = null

    lateinit var searchResultPane: ViewGroup

    lateinit var routeSearchResultList: RouteSearchResultListView

    /** Shows one page of the result pane: 0 the route list. */
    fun showPage(page: Int) {
        (searchResultPane as ViewAnimator).displayedChild = page
    }
}
