package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressVo
import hk.gov.teldavia.mymaphk.vo.SearchResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The picker's DC 2023 button opens DcMapActivity for that year; its search button opens
 * DcOptionActivity, which lists the year's districts from the election database; a district chosen
 * there (result 5001) lists that district's constituencies on the map from DC2023.
 */
@RunWith(RobolectricTestRunner::class)
class DcMapActivityTest : ElectionMapTest() {
    @Test
    fun pickerOpensTheDcMapAndAChosenDistrictListsItsConstituencies() {
        val host = tapPickerButton(R.id.dc2023_theme_btn)
        val start = shadowOf(host).nextStartedActivity
        assertEquals(DcMapActivity::class.java.name, start.component!!.className)

        val map = Robolectric.buildActivity(DcMapActivity::class.java, start).setup().get()
        val title = map.findViewById<ViewGroup>(R.id.dc_btn).getChildAt(1) as TextView
        assertEquals(map.getString(R.string.search_dc2023_title), title.text.toString())

        title.performClick()
        val options = shadowOf(map).nextStartedActivityForResult
        assertEquals(5001, options.requestCode)
        val district = loadedOptions(options.intent).districtPref!!
        assertEquals(listOf("All", "(A) Central & Western", "(B) Wan Chai"), district.entries.map { it.toString() })

        PreferenceManager.getDefaultSharedPreferences(map).edit()
            .putString("pref_dc_distrct", "Wan Chai").putString("pref_dc_constituency", "All").commit()
        map.onActivityResult(5001, Activity.RESULT_OK, Intent())
        idle()
        val list = map.resultDrawer.findViewById<ListView>(View.NO_ID) ?: findList(map.resultDrawer)
        val shown = (0 until list.adapter.count).map { (list.adapter.getItem(it) as AddressVo).uniqueId }
        assertEquals(listOf("B01", "B02"), shown)
    }

    /** A district narrows the constituency list to its own; OK with neither chosen only asks for a choice. */
    @Test
    fun optionScreenNarrowsConstituenciesAndNeedsAChoice() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DcOptionActivity::class.java).putExtra("DC_YEAR", "2023")
        val screen = loadedOptions(intent)
        assertEquals(5, screen.constituencyPref!!.entries.size)
        screen.districtPref!!.value = "Wan Chai"
        for (i in 0 until 100) {
            idle()
            if (screen.constituencyPref!!.entries.size != 5) break
            Thread.sleep(50)
        }
        assertEquals(listOf("All", "(B01) Wan Chai West", "(B02) Wan Chai East"),
            screen.constituencyPref!!.entries.map { it.toString() })

        screen.districtPref!!.value = "All"
        idle()
        screen.btnVreOk(null)
        assertFalse(screen.isFinishing)
        assertEquals(screen.getString(R.string.dialog_at_least_one),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    /** In Chinese, a district picked narrows the constituencies to its own, and OK lists them on the map. */
    @Test
    fun chineseDistrictPickNarrowsAndIsListed() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_key_language), "tc").commit()
        val map = Robolectric.buildActivity(DcMapActivity::class.java, Intent(app, DcMapActivity::class.java).putExtra("DC_YEAR", "2023")).setup().get()
        val screen = loadedOptions(Intent(app, DcOptionActivity::class.java).putExtra("DC_YEAR", "2023"))
        screen.districtPref!!.value = screen.districtPref!!.entryValues[1].toString()
        waitFor { screen.constituencyPref!!.entries.size != 5 }
        assertEquals(listOf("(A01) 中西區東", "(A02) 中西區西"), screen.constituencyPref!!.entries.drop(1).map { it.toString() })

        screen.btnVreOk(null)
        map.onActivityResult(5001, shadowOf(screen).resultCode, Intent())
        idle()
        val list = findList(map.resultDrawer)
        assertEquals(listOf("A01", "A02"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as AddressVo).uniqueId })
    }

    /**
     * A polling-station code (result 5002) is looked up on the election service: a known one is listed (its row
     * opens its detail), an unknown one toasts "no record".
     */
    @Test
    fun pollingStationCodeIsLocatedThroughTheService() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DcMapActivity::class.java).putExtra("DC_YEAR", "2023")
        val map = Robolectric.buildActivity(DcMapActivity::class.java, intent).setup().get()
        map.onActivityResult(5002, Activity.RESULT_OK, Intent().putExtra("ps-code", "A0101"))
        var list: ListView? = null
        for (i in 0 until 100) {
            idle()
            list = runCatching { findList(map.resultDrawer) }.getOrNull()
            if (list != null) break
            Thread.sleep(50)
        }
        val station = list!!.adapter.getItem(0) as AddressVo
        assertEquals("PS", station.type)
        assertEquals("Sheung Wan Municipal Services Building", station.ename)
        // its row tapped: the station's detail opens as the drawer's next level (SearchResultHandler kind 1)
        val levels = map.resultDrawer.levels
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idle()
        assertEquals(levels + 1, map.resultDrawer.levels)
        assertEquals(View.VISIBLE, map.resultDrawer.findViewById<View>(R.id.faci_info_detail).visibility)

        map.onActivityResult(5002, Activity.RESULT_OK, Intent().putExtra("ps-code", "Z9999"))
        for (i in 0 until 100) {
            idle()
            if (ShadowToast.getLatestToast() != null) break
            Thread.sleep(50)
        }
        assertEquals(map.getString(R.string.keywordsearch_no_record), ShadowToast.getTextOfLatestToast())
    }

    /** The toolbar search on an election map (a SEARCH intent) lists the keyword service's places in the drawer. */
    @Test
    fun keywordSearchListsThePlacesFound() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DcMapActivity::class.java).putExtra("DC_YEAR", "2019")
        val controller = Robolectric.buildActivity(DcMapActivity::class.java, intent).setup()
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Victoria Park"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        var list: ListView? = null
        for (i in 0 until 100) {
            idle()
            list = runCatching { findList(controller.get().resultDrawer) }.getOrNull()
            if (list != null) break
            Thread.sleep(50)
        }
        assertEquals("Victoria Park", (list!!.adapter.getItem(0) as SearchResult).ename)
    }

    /** The toolbar search opened on an election map shows the search options under it, as on the main map; closed, it hides them. */
    @Test
    fun toolbarSearchShowsAndHidesTheSearchOptions() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DcMapActivity::class.java).putExtra("DC_YEAR", "2023")
        val map = Robolectric.buildActivity(DcMapActivity::class.java, intent).setup().get()
        val options = map.findViewById<View>(R.id.search_options)
        map.optionsMenu.performIdentifierAction(R.id.menuSearch, 0)
        assertEquals(View.VISIBLE, options.visibility)
        map.searchViewMenuItem.collapseActionView()
        idle()
        assertEquals(View.GONE, options.visibility)
    }

    /** The option screen once its coroutine has loaded the year's lists. */
    private fun loadedOptions(intent: Intent): DcOptionActivity {
        val screen = Robolectric.buildActivity(DcOptionActivity::class.java, intent).setup().get()
        for (i in 0 until 100) {
            idle()
            if (screen.constituencyPref != null) break
            Thread.sleep(50)
        }
        return screen
    }
}
