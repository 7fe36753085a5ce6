/*
 * Builds the pedestrian route result view inside a transport search drawer and loads the route off
 * the main thread. The route fetcher reads the start, end and title fields set on this panel. When
 * the fetch fails, the no-result layout goes into the drawer held by resultCallback's target
 * panel, and that panel is hidden. The navigate button asks for fine location permission before it
 * acts.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.karumi.dexter.Dexter
import gis.android.map.R
import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianPopupOptionsPanel
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PedestrianResultPanel(val context: Context) {
    var title: String? = null
    var subtitle: String? = null

    var startLatitude: Double? = null
    var startLongitude: Double? = null

    var endLatitude: Double? = null
    var endLongitude: Double? = null

    var sheetState: MapEventListener? = null

    /**
     * The target of this callback must be a SearchTransportPanel; no other type is accepted.
     */
    var resultCallback: DataHelper? = null

    /**
     * The fetch runs on the IO dispatcher. Any exception from it other than cancellation shows the
     * no-result view and returns null. A null returned by the fetch itself is passed straight back
     * without that view.
     */
    suspend fun showPedestrianResult(): PedestrianRoute? {
        try {
            return withContext(Dispatchers.IO) {
                PedestrianRouteFetcher(this@PedestrianResultPanel).invoke()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Falls through to the no-result view below
        }
        // Without a callback nothing is shown, and null is returned.
        val cb = resultCallback
        if (cb != null) {
            val view = createNoResultView()
            val dm = cb.target as SearchTransportPanel
            val drawer = dm.resultDrawer
            drawer.setContentView(view)
            // The drawer content is replaced first, and then the anchor reset is posted.
            ResultDrawer.postAnchorReset(drawer, 3)
            dm.hidePanel()
        }
        return null
    }

    fun inflateResultView(): View {
        // No parent is given, so the caller attaches the view; layout params from the XML root are
        // not applied.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.pedestrian_result_container, null, false)

        val pedestrianOptionsPanel = view.findViewById<PedestrianPopupOptionsPanel>(R.id.pedestrian_options_panel)
        // A DataHelper bound to this panel receives option choices from the options panel.
        DataHelper(this).apply {
            pedestrianOptionsPanel.setOnOptionListener(this)
        }

        view.findViewById<Button>(R.id.pedestrian_navigate).setOnClickListener {
            // ActionClickListener case 11: the fine location permission is asked, then NavigateAction runs.
            Dexter.withContext(context).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(NavigateAction(this, 1)).check()
        }

        val providedBy = view.findViewById<TextView>(R.id.td_result_provided)
        // The attribution text is set again here for every inflation.
        providedBy.text = context.getString(R.string.td_pedestrian_result_provided)

        return view
    }

    /**
     * A fresh full result layout is reused with the info and route sections hidden and only the
     * no-result section shown.
     */
    fun createNoResultView(): View = inflateResultView().apply {
        findViewById<View>(R.id.pedestrian_info_panel).visibility = View.GONE
        findViewById<View>(R.id.pedestrian_route_result).visibility = View.GONE
        findViewById<View>(R.id.pedestrian_no_result).visibility = View.VISIBLE
    }
}
