/*
 * Lets the title of a list setting wrap onto several lines: after the normal binding,
 * PreferenceViewAdjuster adjusts the row view, then the title TextView is taken out of single-line
 * mode.
 */
package hk.gov.teldavia.mymaphk.setting.ui

import android.content.Context
import android.preference.ListPreference
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import unnamed.PreferenceViewAdjuster

/**
 * This is a solution for Preference title to use multiple lines
 */
class MultilineListPreference : ListPreference {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onBindView(view: View) {
        super.onBindView(view)
        PreferenceViewAdjuster.adjust(view)
        val title = view.findViewById<TextView>(android.R.id.title)

        // Layouts without an android.R.id.title view are left as they are.
        if (title != null) {
            title.isSingleLine = false
        }
    }
}
