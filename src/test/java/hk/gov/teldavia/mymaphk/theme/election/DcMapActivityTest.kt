package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.ListPreference
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressVo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.OnlineMapScreenRule
import unnamed.ThemeSelectionFragment

/**
 * J21-J23: the picker's DC 2023 button opens DcMapActivity for that year; its search button opens
 * DcOptionActivity, which lists the year's districts from the election database; a district chosen
 * there (result 5001) lists that district's constituencies on the map from DC2023.
 */
@RunWith(RobolectricTestRunner::class)
class DcMapActivityTest {
    @get:Rule
    val online = OnlineMapScreenRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickerOpensTheDcMapAndAChosenDistrictListsItsConstituencies() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val picker = ThemeSelectionFragment()
        picker.show(host.supportFragmentManager, "popup_dialog")
        idle()
        picker.requireView().findViewById<View>(R.id.dc2023_theme_btn).performClick()
        val start = shadowOf(host).nextStartedActivity
        assertEquals(DcMapActivity::class.java.name, start.component!!.className)

        val map = Robolectric.buildActivity(DcMapActivity::class.java, start).setup().get()
        val title = map.findViewById<ViewGroup>(R.id.dc_btn).getChildAt(1) as TextView
        assertEquals(map.getString(R.string.search_dc2023_title), title.text.toString())

        title.performClick()
        val options = shadowOf(map).nextStartedActivityForResult
        assertEquals(5001, options.requestCode)
        val optionScreen = Robolectric.buildActivity(DcOptionActivity::class.java, options.intent).setup().get()
        var district: ListPreference? = null
        for (i in 0 until 100) {
            idle()
            district = optionScreen.districtPref
            if (district != null) break
            Thread.sleep(50)
        }
        assertEquals(listOf("All", "(A) Central & Western", "(B) Wan Chai"), district!!.entries.map { it.toString() })

        PreferenceManager.getDefaultSharedPreferences(map).edit()
            .putString("pref_dc_distrct", "Wan Chai").putString("pref_dc_constituency", "All").commit()
        map.onActivityResult(5001, Activity.RESULT_OK, Intent())
        idle()
        val list = map.resultDrawer.findViewById<ListView>(View.NO_ID) ?: findList(map.resultDrawer)
        val shown = (0 until list.adapter.count).map { (list.adapter.getItem(it) as AddressVo).uniqueId }
        assertEquals(listOf("B01", "B02"), shown)
    }

    private fun findList(group: ViewGroup): ListView {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ListView) return child
            if (child is ViewGroup) runCatching { return findList(child) }
        }
        throw AssertionError("no result list")
    }
}
