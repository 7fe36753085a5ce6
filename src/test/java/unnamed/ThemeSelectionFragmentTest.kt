package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The election picker shows the DC, LC 2020/2021, LC 2025 and rural representative themes;
 * the LC, EC and by-election buttons are hidden, and the dated buttons (CE 2022, LC by-election
 * 2022) are hidden once their windows have passed; ECSO follows its flag.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeSelectionFragmentTest {

    private fun shownButtons(ecso: Boolean): Map<Int, Int> {
        FeatureSwitches.ecsoThemeEnabled = ecso
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val picker = ThemeSelectionFragment()
        picker.show(activity.supportFragmentManager, "popup_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        val root = picker.requireView()
        return listOf(
            R.id.rre_theme_btn, R.id.dc2019_theme_btn, R.id.dc2023_theme_btn, R.id.lc_theme_btn,
            R.id.lc2020_theme_btn, R.id.lc2021_theme_btn, R.id.lc2025_theme_btn, R.id.ec2021_theme_btn,
            R.id.ecso2021_theme_btn, R.id.be_theme_btn, R.id.cee_2022_theme_btn, R.id.lcby2022_theme_btn
        ).associateWith { root.findViewById<View>(it).visibility }
    }

    @Test
    fun pickerShowsTheCurrentThemes() {
        val shown = shownButtons(ecso = false)
        val visible = shown.filterValues { it == View.VISIBLE }.keys
        assertEquals(
            setOf(R.id.rre_theme_btn, R.id.dc2019_theme_btn, R.id.dc2023_theme_btn, R.id.lc2020_theme_btn,
                R.id.lc2021_theme_btn, R.id.lc2025_theme_btn),
            visible
        )
        assertEquals(View.VISIBLE, shownButtons(ecso = true)[R.id.ecso2021_theme_btn])
    }
}
