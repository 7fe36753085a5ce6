/*
 * Saves two queries through the platform SearchRecentSuggestions helper and queries the app's
 * suggestions provider with a prefix. Exactly one row should come back, carrying the saved text as
 * intent data and a fixed icon value.
 */
package hk.gov.teldavia.mymaphk.keywordsearch

import android.app.SearchManager
import android.net.Uri
import android.provider.SearchRecentSuggestions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class KeywordSearchRecentSuggestionsProviderTest {
    /**
     * Both the helper and the suggestion URI use this authority, so it has to match the one the
     * provider is set up with.
     */
    private val authority = "gis.android.map.keywordsearch.KeywordSearchRecentSuggestionsProvider"

    @Test
    fun savedQueriesComeBackAsSuggestionRows() {
        val provider = Robolectric.setupContentProvider(KeywordSearchRecentSuggestionsProvider::class.java, authority)
        val context = RuntimeEnvironment.getApplication()
        SearchRecentSuggestions(context, authority, android.content.SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).apply {
            // each save writes on a thread of its own: wait for it (the class's own hook for tests)
            saveRecentQuery("Tsim Sha Tsui", null)
            ReflectionHelpers.callInstanceMethod<Unit>(this, "waitForSave")
            saveRecentQuery("Tai Po", null)
            ReflectionHelpers.callInstanceMethod<Unit>(this, "waitForSave")
        }
        // SUGGEST_URI_PATH_QUERY is the path the search framework queries for suggestions.
        val uri = Uri.parse("content://$authority/${SearchManager.SUGGEST_URI_PATH_QUERY}")

        // The selection args carry the typed text, and only the saved query starting with it is
        // expected to match.
        val matching = provider.query(uri, null, null, arrayOf("Tsim"), null)
        assertEquals(1, matching.count)
        matching.moveToFirst()
        assertEquals("Tsim Sha Tsui", matching.getString(matching.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)))
        assertEquals("17301578", matching.getString(matching.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)))
    }
}
