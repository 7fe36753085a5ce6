/*
 * Shows a title-less dialog with two theme buttons, each given a ThemeButtonClickListener. The
 * boundary button always gets listener mode 1. The polling button gets mode 0 only in debug
 * builds; in other builds the view that directly contains it is removed from the layout. Errors of
 * type ParseException in that block are logged rather than thrown.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import gis.android.map.R

import java.text.ParseException

class ThemeSelectionDialogFragment : androidx.fragment.app.DialogFragment() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NO_TITLE, R.style.SubThemeDialog)
     }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.theme_election_vre_selection, group, false)
        val pollingButton = view.findViewById<ImageButton>(R.id.rre_2023_polling_theme_btn)
        try {
            if (false) {
                throw (null as ParseException)
            } else {
                if (!debugBuild) {
                    // Remove the button's container from its parent when the polling theme is disabled
                    val parent = pollingButton.parent.parent as ViewGroup
                    val container = parent
                    val childCount = container.childCount
                    var index = 0
                    while (index < childCount) {
                        if (pollingButton.parent == container.getChildAt(index)) {
                            container.removeViewAt(index)
                            break
                        }
                        index++
                     }
                } else {
                    pollingButton.setOnClickListener(ThemeButtonClickListener(this, 0.toByte()))
                 }
             }
        } catch (e: ParseException) {
            CrashLogHolder.logger.error(e.toString())
         }
        val boundaryButton = view.findViewById<ImageButton>(R.id.rre_boundary_theme_btn)
        // Mode 1 is set whether or not the polling button was kept.
        val listener = ThemeButtonClickListener(this, 1.toByte())
        boundaryButton.setOnClickListener(listener)
        return view
     }

    companion object {
        /**
         * Read once when the companion object is initialized, from the app's DEBUG build flag.
         */
        val debugBuild: Boolean = AppBuildConfig.DEBUG
     }
}
