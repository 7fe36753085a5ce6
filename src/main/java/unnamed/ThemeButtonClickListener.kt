/*
 * Routes a button click by kind. Kind 0 starts the polling station activity with the main-screen
 * flag and year 2023. Every other kind shows the boundary dialog on the parent fragment manager.
 */
package unnamed

import android.content.Intent
import android.view.View
import hk.gov.teldavia.mymaphk.theme.election.VrePollingActivity

/**
 * The rural representative theme dialog's buttons (ThemeSelectionDialogFragment): 0 the 2023
 * polling stations (VrePollingActivity), 1 the boundary maps (ElectionBoundaryThemeDialog).
 */
class ThemeButtonClickListener(
    @JvmField val fragment: ThemeSelectionDialogFragment,
    @JvmField val kind: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0 is matched, so any value other than 0, not just 1, falls to the boundary dialog.
        when (kind.toInt()) {
            0 -> {
                val intent = Intent(fragment.activity, VrePollingActivity::class.java)
                intent.putExtra("FROM_MAIN", true)
                intent.putExtra("VRE_YEAR", "2023")
                fragment.startActivity(intent)
            }
            else -> ElectionBoundaryThemeDialog().show(fragment.parentFragmentManager, "popup_dialog")
        }
    }
}
