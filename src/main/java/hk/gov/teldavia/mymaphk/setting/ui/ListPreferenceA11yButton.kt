/*
 * A list preference that, on each bind, marks the row holding its summary as a button for
 * accessibility.
 */
package hk.gov.teldavia.mymaphk.setting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder
import unnamed.ArrayUtils

/**
 * Custom implementation of [ListPreference]. It applies [ArrayUtils.markAsButton]
 * to the parent view of the summary for accessibility.
 */
class ListPreferenceA11yButton : ListPreference {

    /**
     * Passes a default style resource of 0, so styling comes only from the attributes and
     * defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context) : super(context, null)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Runs after the default binding, and expects the layout to have an android.R.id.summary
        // view whose parent is a View.
        ArrayUtils.markAsButton(holder.findViewById(android.R.id.summary).parent as View)
    }
}
