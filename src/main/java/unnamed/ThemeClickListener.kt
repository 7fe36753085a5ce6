package unnamed

import android.view.View

/**
 * The election picker's theme buttons (ThemeSelectionFragment), one role per kind: 0 the rural
 * representative themes (ThemeSelectionDialogFragment), 1 the LC by-election polling stations,
 * 2 the LC 2025 map, 3 the Election Committee map, 4 the EC subsector polling stations, 5 the
 * Chief Executive election map. The roles stand in ThemeClickListener.2.kt until the screens
 * they open compile; each moves here with its screen.
 */
class ThemeClickListener(
    @JvmField val fragment: ThemeSelectionFragment,
    @JvmField val kind: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind.toInt()) {
        }
    }
}
