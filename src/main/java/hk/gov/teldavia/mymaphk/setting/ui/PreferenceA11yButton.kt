/*
 * A plain preference that, each time its row is bound, marks the summary's parent view as a button
 * for accessibility.
 */
package hk.gov.teldavia.mymaphk.setting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import unnamed.ArrayUtils

/**
 * Custom implementation of [Preference]. It applies [ArrayUtils.markAsButton]
 * to the parent view of the summary for accessibility.
 */
class PreferenceA11yButton : Preference {

    /**
     * Uses 0 as the style resource, so only attrs and defStyleAttr style it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context) : super(context, null)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Needs the bound layout to contain android.R.id.summary with a View parent, otherwise the
        // lookup or cast fails.
        ArrayUtils.markAsButton(holder.findViewById(android.R.id.summary).parent as View)
    }
}
