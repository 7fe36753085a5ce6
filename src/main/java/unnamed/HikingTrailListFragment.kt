package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment

import hk.gov.teldavia.mymaphk.theme.hiking.HikingActivity

/** The hiking screen's list page: every trail the service gave; a tap opens its details. */
class HikingTrailListFragment : Fragment() {

    lateinit var hikingActivity: HikingActivity
    private var adapter: TrailListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        adapter = TrailListAdapter(inflater.context).also { it.setItems(hikingActivity.trailList) }
        list.adapter = adapter
        list.onItemClickListener = ItemClickListener(1, hikingActivity)
        return list
    }

    /** Shows the activity's trail list again after it changed. */
    fun update() {
        adapter?.setItems(hikingActivity.trailList)
    }
}
