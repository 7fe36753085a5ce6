package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import gis.android.map.R

/** The hiking screen's search page (tagged "search"): the difficulty, region and type galleries and the trail list, which HikingActivity fills. */
class TrailSearchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hiking_trail_search, container, false)
        view.tag = "search"
        return view
    }
}
