/*
 * Loads every row of the hiking table, ordered by _id, into maps keyed by column name, then hands
 * the list to the bookmark fragment on the main thread.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import hk.gov.teldavia.mymaphk.theme.hiking.HikingActivity

/** Reads the hiking bookmarks and shows them on the hiking screen's bookmark page. */
class BookmarkLoader(private val activity: HikingActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rows = ArrayList<Map<String, String>>()
        val db = activity.getHikingDatabaseAdapter().database as SQLiteDatabase
        // The use block closes the cursor even if reading a row throws.
        db.query("hiking", arrayOf("hiking_id", "ename", "cname"), null, null, null, null, "_id").use { c ->
            while (c.moveToNext()) {
                // Columns are read by index in projection order: 0 hiking_id, 1 ename, 2 cname.
                rows.add(mapOf("hiking_id" to c.getString(0), "ename" to c.getString(1), "cname" to c.getString(2)))
            }
        }
        // Only the display step moves to the main thread. The query runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            activity.hikingTrailBookmarkFragment.showBookmarks(rows)
        }
    }
}
