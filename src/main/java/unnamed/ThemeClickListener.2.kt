package unnamed

import android.content.Intent
import android.view.View
import hk.gov.teldavia.mymaphk.theme.election.CEMapActivity
import hk.gov.teldavia.mymaphk.theme.election.EcMapActivity
import hk.gov.teldavia.mymaphk.theme.election.EcsoMapActivity
import hk.gov.teldavia.mymaphk.theme.election.LcByPollingMapActivity

/**
 * The roles of ThemeClickListener whose screens are not in the build yet (see ThemeClickListener.kt).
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
            else -> {
                val intent = Intent(fragment.activity, CEMapActivity::class.java)
                intent.putExtra("FROM_MAIN", true)
                fragment.startActivity(intent)
            }
        }
    }
}
