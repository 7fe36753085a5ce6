package unnamed

import android.content.Context
import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Merged coroutine body (kind tells the roles apart). Kind 6 (the walk search, started by
 * SearchTransportPanel.refreshSearch and by a changed pedestrian option): showRoutes on the
 * PedestrianResultPanel.
 */
class SwitchSuspendLambda(
    @JvmField val target: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            6 -> showRoutes(target as PedestrianResultPanel, scope)
        }
    }
}

/**
 * The walk of the panel fetched; with a route, the result view (distance, time, directions) goes to
 * the result callback (DataHelper.showResult), else the no-result view to the drawer.
 */
suspend fun showRoutes(self: PedestrianResultPanel, scope: CoroutineScope) {
        val deferred = scope.async { self.showPedestrianResult() }
        val route = deferred.await()
        val ctx: Context = self.context
        val view = self.inflateResultView()
        if (route != null) {
            val layout = view.findViewById<PedestrianResultLayout>(R.id.pedestrian_result_layout)
            val distance = route.distance
            layout.setDistance(DistanceFormatter.format(distance, ctx, 2))
            layout.setETA(DistanceFormatter.formatEta(route.duration, ctx))
            layout.setResult(PedestrianDirectionsAdapter(ctx, route))
            dispatchers.scope().launch { refreshResult(self, route, view) }
        } else {
            val callback = self.resultCallback
            if (callback != null) {
                val noResultView = self.createNoResultView()
                val panel = callback.target as SearchTransportPanel
                val drawer = panel.resultDrawer
                drawer.setContentView(noResultView)
                ResultDrawer.postAnchorReset(drawer, 3)
                panel.hidePanel()
            }
        }
    }

suspend fun refreshResult(self: PedestrianResultPanel, route: PedestrianRoute, view: View) {
        val callback = self.resultCallback
        if (callback != null) {
            callback.showResult(route, view)
        }
    }
