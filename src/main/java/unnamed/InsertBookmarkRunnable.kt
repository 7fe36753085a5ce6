package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/** Stores one trail bookmark (hiking_id, ename, cname) in the hiking database. */
class InsertBookmarkRunnable(
    private val trailNo: String,
    private val engName: String,
    private val chiName: String,
    private val adapter: HikingDatabaseAdapter,
    private val values: ContentValues,
) : Runnable {

    override fun run() {
        (adapter.database as SQLiteDatabase).insert("hiking", null, values)
    }
}
