/*
 * Runs a route search as a suspend function of a CoroutineScope, with id choosing the path. Id 0
 * only calls the route API and maps the sorted responses into RouteSearchResult objects. Any other
 * id starts a fresh id-0 task on Dispatchers.IO, then builds the result UI from its answer. The
 * two paths share nothing but the RouteSearchSession in payByFarePlanPending: it supplies the
 * context and coordinates and receives the error, the result pane and the result list. A failed
 * fetch is signalled by null plus session.error, so the display step must check error before it
 * looks at the array.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import android.widget.Toast
import gis.android.map.R
import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse
import hk.gov.teldavia.mymaphk.td.routesearchresult.RouteSearchResultListView
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import java.io.IOException
import java.util.Locale
import java.util.Objects

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Route search coroutine: kind 0 fetches the routes, kind 1 runs the fetch on the IO dispatcher and shows the result.
 */
class RouteSearchTask(
    @JvmField val payByFarePlanPending: RouteSearchSession,
    continuation: Continuation<*>?,
    @JvmField val id: Byte,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Only 0 selects the fetch; every other id, whether 1 or any other byte, takes the display
     * path.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (id.toInt()) {
        0 -> fetchRoutes()
        else -> showRoutes()
    }

    private suspend fun fetchRoutes(): Array<RouteSearchResult>? {
        // Failures are stored on the request; an IO failure becomes a "service unavailable" error
        val request = this.payByFarePlanPending
        val context: Context = request.context
        try {
            // Maps the app language to the API's code: "en" becomes "EN", "sc" becomes "SC", and
            // anything else, for example "tc", falls back to "TC".
            val language: String = if ("en" == LocaleUtils.getLanguage(context)) {
                "EN"
            } else {
                if ("sc" == LocaleUtils.getLanguage(context)) "SC" else "TC"
            }
            val api = RouteApiHelper(ApiProvider(11), 18)
            // X is the longitude and Y the latitude (WGS84).
            val routes = api.searchRoutes(request.startLng, request.startLat, request.endLng, request.endLat, language)
            // sortedWith gives a new list in the order that ResponseComparator(1) defines; the
            // responses received are not reordered in place.
            val sortedRoutes: Iterable<RouteSearchResponse> = routes.sortedWith(ResponseComparator(1))
            // sortedWith returns a List, so the capacity is the exact count; 10 is only a fallback
            // for a non-collection Iterable.
            val list = ArrayList<RouteSearchResult>(if (sortedRoutes is Collection<*>) sortedRoutes.size else 10)
            for (response in sortedRoutes) {
                // The searched ends go with each result, for its detail request.
                list.add(RouteResults.fromResponse(response).apply {
                    originLat = request.startLat
                    originLng = request.startLng
                    destinationLat = request.endLat
                    destinationLng = request.endLng
                })
            }
            // With no routes this is an empty array, not null, and showRoutes answers it with the
            // no-record toast.
            return list.toTypedArray()
        } catch (e: IOException) {
            e.printStackTrace()
            request.error = ServiceUnavailableException(context.getString(R.string.td_service_no_available))
            return null
        } catch (e: Exception) {
            // Any other failure is stored as it is, and its own message later goes into the error
            // dialog.
            request.error = e
            return null
        }
    }

    private suspend fun showRoutes(): Any? {
        val request = this.payByFarePlanPending
        // A new id-0 task does the network work on the IO dispatcher; withContext then returns to
        // the caller's dispatcher, so the view work below runs there.
        val fetchedRoutes = withContext(Dispatchers.IO) { RouteSearchTask(request, null, 0).fetchRoutes() }
        run {
                val results = fetchedRoutes
                val context: Context = request.context
                // A fetch that failed returned null and set error, so this branch must come before
                // the results check.
                if (request.error != null) {
                    val builder = AlertDialogBuilder(Objects.requireNonNull(context))
                    // A null message becomes empty here only for the comparison; the dialog's else
                    // branch still passes the original, possibly null, message.
                    val message = request.error!!.message.orEmpty()
                    val lowerMessage = message.lowercase(Locale.ROOT)
                    // Both strings are lowercased with Locale.ROOT, so the match ignores case
                    // whatever the device locale is.
                    val prefix = context.getString(R.string.td_error_to_be_replaced_between_500_prefix).lowercase(Locale.ROOT)
                    // Server errors in the 500 range get a friendlier text
                    val string = if (lowerMessage.contains(prefix, false)) {
                        context.getString(R.string.td_error_between_500)
                    } else {
                        request.error!!.message
                    }
                    (builder.params as AlertParams).message = string
                    builder.setPositiveButton(R.string.dialog_btn_ok, DialogOkListener(24))
                    builder.show()
                } else if (results != null && results.size != 0) {
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated with no parent, so the pane is detached until the drawer callback
                    // below places it.
                    val view = inflater.inflate(R.layout.route_search_result_pager, null, false)
                    val resultPane = view as ViewGroup
                    // The pane and list are stored on the session because the sort listeners, the
                    // item listener and showPage reach them through it.
                    request.searchResultPane = resultPane
                    request.routeSearchResultList = resultPane.findViewById<View>(R.id.listViewRoute) as RouteSearchResultListView
                    val pane: View = request.searchResultPane
                    pane.findViewById<View>(R.id.td_result_sort_order).visibility = View.VISIBLE
                    val adapter = RouteSearchResultAdapter(results)
                    adapter.listener = RouteItemListener(request, 12)
                    adapter.tracker = RouteApiHelper(request, 25)
                    val resultList: AbsListView = request.routeSearchResultList
                    resultList.adapter = adapter
                    // The adapter keeps its own reference to the list it is attached to.
                    adapter.listView = request.routeSearchResultList
                    // Opens the first page of the result pager.
                    request.showPage(0)
                    val noteView = request.searchResultPane.findViewById<TextView>(R.id.td_result_provided)
                    val text = context.getString(R.string.td_result_provided) + " " + context.getString(R.string.td_note)
                    val spannableString = SpannableString(text)
                    val span = NoteClickableSpan(request, noteView)
                    val note = context.getString(R.string.td_note)
                    // The span covers the first occurrence of the note text through the end.
                    spannableString.setSpan(span, text.indexOf(note, 0, false), text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    noteView.setText(spannableString, TextView.BufferType.SPANNABLE)
                    // Needed for the span to receive taps; a transparent highlight colour shows no
                    // tap highlight.
                    noteView.movementMethod = LinkMovementMethod.getInstance()
                    noteView.highlightColor = Color.TRANSPARENT
                    // Sort buttons are looked up by id name: route_search_result_list_sort_0..2
                    for (index in 0 until 3) {
                        // getIdentifier returns 0 for an unknown name and findViewById then gives
                        // null, so all three sort ids must exist in the result pane layout.
                        val identifier = context.resources.getIdentifier("route_search_result_list_sort_" + index, "id", context.packageName)
                        // Each sort button gets its own index, 0, 1 or 2.
                        request.searchResultPane.findViewById<TextView>(identifier).setOnClickListener(SortOrderClickListener(request, index))
                    }
                    // Without an onResult callback the pane is built but nothing places it; the
                    // drawer hand-off below needs it.
                    val callback = request.onResult
                    if (callback != null) {
                        val searchPane = request.searchResultPane
                        // The callback must hold the search panel as primary and a Toast as secondary.
                        val host = callback.primary as SearchTransportPanel
                        val drawer: ResultDrawer = host.resultDrawer
                        val toast = callback.secondary as Toast
                        // What happens once the drawer closes is up to ResultPaneCallback, which
                        // receives the host panel, the new pane and the toast.
                        drawer.close(ResultPaneCallback(host, searchPane, toast, 11))
                    }
                } else {
                    // Reached when there is no error and the array is null or empty.
                    Toast.makeText(context, R.string.keywordsearch_no_record, Toast.LENGTH_SHORT).show()
                }
                return Unit
        }
    }
}
