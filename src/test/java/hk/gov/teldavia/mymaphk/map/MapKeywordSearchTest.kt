package hk.gov.teldavia.mymaphk.map

import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import hk.gov.teldavia.mymaphk.vo.SearchResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.LocalServerRule
import unnamed.OnlineMapScreenRule

/** J03.1: a keyword searched on the main map lists its places from the search service in the result drawer. */
@RunWith(RobolectricTestRunner::class)
class MapKeywordSearchTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private fun search(screen: ActivityController<GihMapActivity>, query: String): List<String?> {
        val activity = screen.get()
        screen.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query))
        // the keyword search starts 500 ms after the intent, then its GET runs on the AsyncTask pool
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(100)
            val list = activity.resultDrawer.getListViews().firstOrNull() as ListView?
            if (list != null && list.adapter.count > 0 && (list.adapter.getItem(0) as SearchResult).ename?.lowercase()?.contains(query) == true) {
                return (0 until list.adapter.count).map { (list.adapter.getItem(it) as SearchResult).ename }
            }
        }
        return emptyList()
    }

    @Test
    fun twoKeywordsListTheirOwnPlaces() {
        val screen = Robolectric.buildActivity(GihMapActivity::class.java).setup()
        assertEquals(listOf("Central Library", "Tsuen Wan Public Library"), search(screen, "library"))
        assertEquals(listOf("Victoria Park", "Kowloon Park"), search(screen, "park"))
    }
}
