package unnamed

import android.preference.PreferenceManager
import android.view.View
import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianPoint
import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Merged coroutine body of a walk segment (NetworkCall; kind tells the roles apart). Kind 0
 * (sendRequest): the segment's walk from the route service. Kind 1 (sendMessage): the walk fetched,
 * then shown in the detail's pane of the segment and the builder told.
 */
class PedestrianRouteContinuation<T>(
    @JvmField val call: NetworkCall,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> T {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): T =
        when (kind.toInt()) {
            0 -> fetchWalk(call)
            else -> showWalk(call)
        } as T
}

/**
 * The walk from the segment's start to its end, for the walker and the walk route saved in the
 * pedestrian options, in the app's language (as PedestrianRouteFetcher asks for it). NetworkCall
 * keeps the start's x (longitude) in latitude and its y in longitude, the end's x in radius and its
 * y in range, and the names in token and message.
 */
private suspend fun fetchWalk(call: NetworkCall): PedestrianRoute {
    val context = call.context
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    val language = LocaleUtils.getLanguage(context)
    val lang = if ("en" == language) "EN" else if ("sc" == language) "SC" else "TC"
    val origin = PedestrianPoint("", "", call.token, call.longitude, call.latitude)
    val destination = PedestrianPoint("", "", call.message, call.range, call.radius)
    val response = RouteApiHelper(ApiProvider(11), 18).requestWalk(origin, destination,
        prefs.getString("pedestrian_walk_user", "R")!!, prefs.getString("pedestrian_walk_route", "Q")!!, lang)
    return PedestrianRoute(response)
}

/**
 * The fetched walk's distance, time and directions fill the detail's hidden pane tagged
 * "pedestrian_index_<gap index>" (RouteDetailLoader), which then shows, and the builder counts the
 * segment as finished. A failed fetch has already told the builder (sendRequest). Runs on the main
 * thread: it sets views.
 */
private suspend fun showWalk(call: NetworkCall) = withContext(Dispatchers.Main) {
    val route = call.sendRequest() ?: return@withContext
    val builder = call.currentCall!!.listener
    val context = call.context
    val pane = builder.panelHost.findViewWithTag<PedestrianResultLayout>("pedestrian_index_" + call.retryCount)
    pane.setDistance(DistanceFormatter.format(route.distance, context, 2))
    pane.setETA(DistanceFormatter.formatEta(route.duration, context))
    pane.setResult(PedestrianDirectionsAdapter(context, route))
    pane.visibility = View.VISIBLE
    builder.onSegmentFinished()
}
