package unnamed

import android.app.SearchManager
import android.database.Cursor
import androidx.appcompat.widget.SearchView
import hk.gov.teldavia.mymaphk.map.GihMapActivity

/**
 * The toolbar search view's suggestion listener (kind 26, on GihMapActivity): a tapped recent
 * query is put back in the search view and submitted, so it is searched as if typed.
 */
class SuggestionListener(@JvmField val payload: Any?, @JvmField val kind: Byte) : SearchView.OnSuggestionListener {

    override fun onSuggestionSelect(position: Int): Boolean = false

    override fun onSuggestionClick(position: Int): Boolean {
        val searchView = (payload as GihMapActivity).searchView ?: return false
        val cursor = searchView.suggestionsAdapter.getItem(position) as Cursor
        // Throws if the suggestion cursor has no such column; true submits the query.
        val text = cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1))
        searchView.setQuery(text, true)
        return true
    }
}
