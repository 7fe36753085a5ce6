package unnamed

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.layers.FeatureCollectionLayer
import com.sytenix.mapping.view.MapView

import gis.android.map.R

import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

import hk.gov.teldavia.sos.core.model.Recipient
import hk.gov.teldavia.sos.data.request.GetRecipientResponse

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Each method casts target to the type it needs, so an instance serves only the role matching the
 * value it was built with, and a call on any other instance throws ClassCastException.
 */
class DataHelper : Callback<Any?>, PedestrianOptionListener {
    @JvmField
    val target: Any?

    constructor(context: Context) {
        // Built this way, target holds the default SharedPreferences, which none of the methods
        // below cast to.
        target = PreferenceManager.getDefaultSharedPreferences(context)
    }

    constructor(value: Any?) {
        target = value
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val successful = response.isSuccessful
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<Any?>
        // A non-successful HTTP status does not throw. It resumes the continuation with an
        // HttpException failure.
        if (successful) {
            // A successful response can still have a null body, and the continuation is then
            // resumed with null.
            continuation.resume(response.body())
            return
        }
        val error = HttpException(response)
        continuation.resumeWithException(error)
    }

    /**
     * Network and conversion errors reach here instead of onResponse and resume the caller with
     * the same Throwable.
     */
    override fun onFailure(call: Call<Any?>, error: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (target as CancellableContinuation<Any?>).resumeWithException(error)
    }

    /**
     * The cast to a list is unchecked, so a wrong element type fails only when it.id is read
     * below.
     */
    suspend fun updateRecipientStatus(lookupKey: String, recipients: List<Recipient>): List<Recipient> {
        @Suppress("UNCHECKED_CAST")
        val responses = (target as RecipientApiClient).runRequest(lookupKey) as List<GetRecipientResponse>
        for (recipient in recipients) {
            // The first response with the same id wins. Recipients with no response are marked
            // unverified. The given list is updated in place and returned.
            val response = responses.firstOrNull { it.id == recipient.id }
            // For example, a response with accepted true sets verified to true, while a matching
            // response with accepted false and a missing response both set it to false.
            recipient.verified = response?.accepted ?: false
        }
        return recipients
    }

    /**
     * The walk result (target: the SearchTransportPanel the walk search ran from): the route drawn
     * on the map, the result panel in the drawer, its rows selectable.
     */
    suspend fun showResult(result: PedestrianRoute, contentView: View) {
        val presenter = target as SearchTransportPanel
        val mapView: MapView = presenter.mapView
        val drawer: ResultDrawer = presenter.resultDrawer
        val route = presenter.route
        if (route != null) {
            // Coordinates come from secondary as x and tertiary as y; the double-bang throws if
            // the start point or either value is null.
            val x: Double = (presenter.startPoint?.secondary as Double?)!!
            val y: Double = (presenter.startPoint?.tertiary as Double?)!!
            // HK 1980 Grid
            val reference = SpatialReference(2326)
            route.originPoint = Point(x, y, reference)
        }
        if (route != null) {
            val x: Double = (presenter.endPoint?.secondary as Double?)!!
            val y: Double = (presenter.endPoint?.tertiary as Double?)!!
            val reference = SpatialReference(2326)
            route.destinationPoint = Point(x, y, reference)
        }
        if (route != null) {
            // The route gets its points and result before the display task starts, and join
            // suspends until that task ends, so the drawer is filled only after it.
            route.result = result
        }
        ViewScopes.scopeOf(mapView).launch(block = RouteDisplayTask(presenter, null, 3)).join()
        val layout: PedestrianResultLayout = contentView.findViewById(R.id.pedestrian_result_layout)
        layout.findViewById<LinearLayout>(R.id.pedestrian_info_panel)
            .setOnClickListener { layout.zoomToRouteExtent(mapView, drawer) }
        drawer.setContentView(contentView)
        ResultDrawer.postAnchorReset(drawer, 3)
        // The route and its routeLayer must be set here; when route is null the steps above are
        // skipped, but this line throws.
        val routeLayer: FeatureCollectionLayer = route!!.routeLayer!!
        val listView: ExpandableListView = contentView.findViewById(R.id.pedestrian_route_result)
        val controller = SearchResultsController(route, routeLayer, mapView, listView, drawer)
        // The one controller serves as both arguments, so group clicks and their handling share
        // its state.
        listView.setOnGroupClickListener(RouteGroupClickListener(controller, controller))
        ResultDrawer.addCallback(drawer, RouteDrawerCallback(presenter, controller))
        // The search panel is hidden last, after the drawer shows the result.
        presenter.hidePanel()
    }

    /** The pedestrian options changed (target: the PedestrianResultPanel): the walk is searched again. */
    override fun onOptionChanged() {
        val panel = target as PedestrianResultPanel
        // The new search is launched without waiting, so this returns before it runs.
        dispatchers.scope().launch(block = SwitchSuspendLambda(panel, null, 6))
    }
}
