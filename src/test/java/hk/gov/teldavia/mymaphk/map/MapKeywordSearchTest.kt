package hk.gov.teldavia.mymaphk.map

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.SearchResult
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule
import unnamed.ApiConstants
import unnamed.LevelAdapter
import unnamed.OnlineMapScreenRule

/**
 * A keyword searched on the main map lists its places from the search service in the result drawer,
 * an empty one is reported as no record, and a searched query comes back as a recent suggestion; a listed
 * place opens its address detail.
 */
@RunWith(RobolectricTestRunner::class)
class MapKeywordSearchTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /** Sends the SEARCH intent and waits (the search starts 500 ms after it, its GET runs on the AsyncTask pool) until done says so. */
    private fun <T> search(screen: ActivityController<GihMapActivity>, query: String, done: (GihMapActivity) -> T?): T? {
        screen.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query))
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(100)
            done(screen.get())?.let { return it }
        }
        return null
    }

    private fun names(screen: ActivityController<GihMapActivity>, query: String) = search(screen, query) { activity ->
        val list = activity.resultDrawer.getListViews().firstOrNull() as ListView?
        val items = list?.adapter?.let { a -> (0 until a.count).map { (a.getItem(it) as SearchResult).ename } }
        items?.takeIf { it.firstOrNull()?.lowercase()?.contains(query) == true }
    }

    private fun texts(view: View): List<String> = when {
        view is TextView -> if (view.visibility == View.VISIBLE && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun twoKeywordsListTheirOwnPlaces() {
        val screen = Robolectric.buildActivity(GihMapActivity::class.java).setup()
        assertEquals(listOf("Central Library", "Tsuen Wan Public Library"), names(screen, "library"))
        assertEquals(listOf("Victoria Park", "Kowloon Park"), names(screen, "park"))
    }

    @Test
    fun emptyQueryIsReportedAsNoRecord() {
        val screen = Robolectric.buildActivity(GihMapActivity::class.java).setup()
        val noRecord = screen.get().getString(R.string.keywordsearch_no_record)
        assertEquals(noRecord, search(screen, "") { a -> texts(a.resultDrawer).firstOrNull { it == noRecord } })
    }

    @Test
    fun searchedQueryIsOfferedAsRecentSuggestion() {
        val screen = Robolectric.buildActivity(GihMapActivity::class.java).setup()
        names(screen, "library")
        names(screen, "park")
        // as the search view asks (searchable_main: selection " ?", the typed text as its argument)
        val uri = Uri.parse("content://gis.android.map.keywordsearch.KeywordSearchRecentSuggestionsProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY)
        val offered = screen.get().contentResolver.query(uri, null, " ?", arrayOf("li"), null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)) else null }.toList()
        }
        assertEquals(listOf("library"), offered)
    }

    /**
     * A keyword result found under a former name, tapped, opens its address detail from the
     * address service as a drawer level: its name, address, the current name so labelled and the
     * address's facilities.
     */
    @Test
    fun aResultUnderAFormerNameOpensWithItsCurrentName() {
        val screen = Robolectric.buildActivity(GihMapActivity::class.java).setup()
        names(screen, "library")
        val list = screen.get().resultDrawer.getListViews().first() as ListView
        val levels = (screen.get().resultDrawer.findViewById<ViewPager>(R.id.drawer_content_pager).adapter as LevelAdapter).levels
        val listed = levels.size
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        for (i in 0 until 50) {
            if (levels.size > listed) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(listOf("Central Library", "Hong Kong Central Library (Current name)", "66 Causeway Road, Causeway Bay",
            "Libraries", "Central Library Toy Library", "66 Causeway Road, Causeway Bay"), texts(levels.last()))
    }

    /**
     * A facility (F) result, tapped, opens its sheet on the server's page for that facility
     * (BASE_URL + "F/" + faciType + "~" + id + "/APP"), which the server builds from the facility's data;
     * closed, the sheet takes the drawer's progress bar with it.
     */
    @Test
    fun aFacilityResultOpensItsPageInASheet() {
        val screen = Robolectric.buildActivity(GihMapActivity::class.java).setup()
        names(screen, "park")
        val list = screen.get().resultDrawer.getListViews().first() as ListView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
        val url = shadowOf(sheet.getChildAt(0) as WebView).lastLoadedUrl
        assertEquals(ApiConstants.BASE_URL + "F/PARK~2001/APP", url)
        assertTrue(URL(url).readText().contains("Victoria Park"))
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen.get().resultDrawer.progressBar.visibility)
    }
}
