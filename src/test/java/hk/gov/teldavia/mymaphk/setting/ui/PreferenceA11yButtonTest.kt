/*
 * Inflates the app's settings XML outside any activity, with the settings theme. It checks that
 * the top-level rows use the app's accessible preference classes. It also checks that a bound
 * row's view reports itself to accessibility as a button.
 */
package hk.gov.teldavia.mymaphk.setting.ui

import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceA11yButtonTest {

    @Test
    fun settingsRowsInflateAsA11yButtonsAndAreAnnouncedAsButtons() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Settings)
        val screen = PreferenceManager(context).inflateFromResource(context, R.xml.prefs, null)
        // Only the top-level preferences of the inflated screen are listed.
        val rows = (0 until screen.preferenceCount).map { screen.getPreference(it) }
        // Ten rows in this order: two list rows first, then eight plain rows.
        assertEquals(listOf(ListPreferenceA11yButton::class.java, ListPreferenceA11yButton::class.java) +
            List(8) { PreferenceA11yButton::class.java }, rows.map { it.javaClass })

        // Index 2 is the first plain PreferenceA11yButton.
        val row = rows[2]
        val view = LayoutInflater.from(context).inflate(row.layoutResource, FrameLayout(context), false)
        // A test view holder applies the row's binding to the inflated layout without a
        // RecyclerView.
        row.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(view))
        val info = AccessibilityNodeInfo.obtain()
        (view.findViewById<View>(android.R.id.summary).parent as View).onInitializeAccessibilityNodeInfo(info)
        assertEquals("android.widget.Button", info.className)
    }
}
