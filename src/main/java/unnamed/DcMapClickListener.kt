package unnamed

import android.content.Intent
import android.view.View
import hk.gov.teldavia.mymaphk.theme.election.DcMapActivity
import hk.gov.teldavia.mymaphk.theme.election.DcOptionActivity
import hk.gov.teldavia.mymaphk.theme.election.PsSearchInputActivity

/**
 * The DC map's buttons (DcMapActivity): 0 the district and constituency options
 * (DcOptionActivity with DC_YEAR, answered under 5001), 1 the polling-station code
 * (PsSearchInputActivity, answered under 5002).
 */
class DcMapClickListener(
    @JvmField val activity: DcMapActivity,
    @JvmField val kind: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind.toInt()) {
            0 -> {
                val intent = Intent(activity, DcOptionActivity::class.java)
                intent.putExtra("DC_YEAR", activity.year)
                activity.startActivityForResult(intent, 5001)
            }
            else -> activity.startActivityForResult(Intent(activity, PsSearchInputActivity::class.java), 5002)
        }
    }
}
