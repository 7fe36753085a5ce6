package unnamed

import android.view.View

/**
 * The role of ThemeClickListener whose screens are not in the build yet (kind 0; see ThemeClickListener.kt).
 */
class ThemeClickListener(
    @JvmField val fragment: ThemeSelectionFragment,
    @JvmField val kind: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind.toInt()) {
            // The rural representative themes: boundaries and polling stations.
            0 -> ThemeSelectionDialogFragment().show(fragment.parentFragmentManager, "popup_dialog")
        }
    }
}
