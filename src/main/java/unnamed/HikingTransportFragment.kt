package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import gis.android.map.R

import hk.gov.teldavia.mymaphk.theme.hiking.HikingDetailActivity

/** The trail detail's transport page: the bus routes at the host's trail's stops, in the app's language. */
class HikingTransportFragment : Fragment() {

    lateinit var hostActivity: HikingDetailActivity
    private var text: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        text = TextView(inflater.context)
        show()
        return ScrollView(inflater.context).apply { addView(text) }
    }

    /** Shows the buses of the host's trail once it has come (HikingJsonDownloadTask). */
    fun show() {
        val view = text ?: return
        val trail = hostActivity.trail ?: return
        val locale = LocaleUtils.getLocale(view.context)
        view.text = trail.buses.orEmpty().withIndex()
            .joinToString("\n\n") { (index, bus) -> bus.getRouteInformation(index, locale, view.context).trim() }
            .ifEmpty { view.context.getString(R.string.trailsection_not_available) }
    }
}
