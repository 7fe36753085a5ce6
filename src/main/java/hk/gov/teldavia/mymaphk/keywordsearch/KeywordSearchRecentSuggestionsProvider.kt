/*
 * Serves recent search queries as suggestions. query gets the stored rows from the base provider,
 * then copies them into a new four-column cursor holding the row position as id, the text repeated
 * as intent data, and a history icon. Setup runs in init, before any query can reach the base
 * provider, and the source cursor is closed once its rows are copied.
 */
package hk.gov.teldavia.mymaphk.keywordsearch

import android.app.SearchManager
import android.content.SearchRecentSuggestionsProvider
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class KeywordSearchRecentSuggestionsProvider : SearchRecentSuggestionsProvider() {

    companion object {
        const val defaultMode = 0

        @JvmStatic
        fun limitSuggestions(cursor: Cursor?, limitSize: Int): MatrixCursor {
            val columns = arrayOf(
                    BaseColumns._ID,
                    SearchManager.SUGGEST_COLUMN_TEXT_1,
                    SearchManager.SUGGEST_COLUMN_INTENT_DATA,
                    SearchManager.SUGGEST_COLUMN_ICON_1)
            val matrixCursor = MatrixCursor(columns)
            if (cursor != null) {
                // Rewinds first so that moveToNext starts at row 0, even if the cursor was already
                // read.
                cursor.moveToPosition(-1)
                // Position is checked after moving, so limitSize 3 copies rows 0, 1 and 2, and
                // limitSize 0 copies none.
                while (cursor.moveToNext() && cursor.position < limitSize) {
                    // The icon column holds a drawable resource id as text
                    val newRow = arrayOf(cursor.position.toString(),
                            cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)),
                            cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)),
                            android.R.drawable.ic_menu_recent_history.toString())
                    matrixCursor.addRow(newRow)
                }
            }
            return matrixCursor
        }

    }

    init {
        // Query mode stores only the query text, which matches the single text column read in
        // limitSuggestions.
        this.setupSuggestions("gis.android.map.keywordsearch.KeywordSearchRecentSuggestionsProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = super.query(uri, projection, selection, selectionArgs, sortOrder)
        if (selectionArgs != null && selectionArgs.isNotEmpty()) {
            val searchText = selectionArgs[0]
            // Only texts of at least two characters are looked up
            if (searchText != null && searchText.length >= 2) {
                // Blocks the calling thread until the copy on the IO dispatcher finishes.
                return runBlocking {
                    return@runBlocking getSearchSuggestionCursor(searchText, cursor)
                }
            }
        }
        // Passing the row count as the limit copies every row, and use closes the base cursor
        // after copying.
        return cursor.use { limitSuggestions(it, it.count) }
    }

    private suspend fun getSearchSuggestionCursor(searchText: String, cursor: Cursor): MatrixCursor {
        return withContext(Dispatchers.IO) {

            return@withContext cursor.use { limitSuggestions(it, it.count) }
        }
    }

}
