package unnamed

import android.view.View
import android.widget.AdapterView

import hk.gov.teldavia.mymaphk.theme.hiking.HikingActivity
import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail

/** A tap on a trail of the hiking screen's lists opens that trail's details. */
class ItemClickListener(private val kind: Int, private val activity: HikingActivity) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val trail = parent.getItemAtPosition(position) as HikingTrail
        activity.startHikingDetailActivity2(trail.trailNo)
    }
}
