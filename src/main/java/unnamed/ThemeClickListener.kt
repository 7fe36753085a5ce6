package unnamed

import android.content.Intent
import android.view.View
import hk.gov.teldavia.mymaphk.theme.election.CEMapActivity
import hk.gov.teldavia.mymaphk.theme.election.EcMapActivity
import hk.gov.teldavia.mymaphk.theme.election.EcsoMapActivity
import hk.gov.teldavia.mymaphk.theme.election.LcByPollingMapActivity

/**
 * The election picker's theme buttons (ThemeSelectionFragment), one role per kind: 0 the rural
 * representative themes (ThemeSelectionDialogFragment), 1 the LC by-election polling stations,
 * 2 the LC 2025 map, 3 the Election Committee map, 4 the EC subsector polling stations, 5 the
 * Chief Executive election map.
 */
class ThemeClickListener(
    @JvmField val fragment: ThemeSelectionFragment,
    @JvmField val kind: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind.toInt()) {
            // The rural representative themes: boundaries and polling stations.
            0 -> ThemeSelectionDialogFragment().show(fragment.parentFragmentManager, "popup_dialog")
            1 -> {
                val intent = Intent(fragment.activity, LcByPollingMapActivity::class.java)
                intent.putExtra("FROM_MAIN", true)
                fragment.startActivity(intent)
            }
            2 -> Preconditions.openElectionMap(fragment.requireContext(), ActionType.LC2025)
            3 -> {
                val intent = Intent(fragment.activity, EcMapActivity::class.java)
                intent.putExtra("FROM_MAIN", true)
                intent.putExtra("EC_YEAR", "2021")
                fragment.startActivity(intent)
            }
            4 -> {
                val intent = Intent(fragment.activity, EcsoMapActivity::class.java)
                intent.putExtra("FROM_MAIN", true)
                intent.putExtra("EC_YEAR", "2025")
                fragment.startActivity(intent)
            }
            5 -> {
                val intent = Intent(fragment.activity, CEMapActivity::class.java)
                intent.putExtra("FROM_MAIN", true)
                fragment.startActivity(intent)
            }
        }
    }
}
