package unnamed

import android.database.sqlite.SQLiteDatabase

/** Runnables R8 merged, picked by kind. Kind 8: removes a trail's bookmark from the hiking database. */
class IndexedRunnable(private val first: Any, private val second: Any, private val kind: Int, private val flag: Boolean) : Runnable {

    override fun run() {
        when (kind) {
            8 -> ((second as HikingDatabaseAdapter).database as SQLiteDatabase).delete("hiking", "hiking_id=?", arrayOf(first as String))
        }
    }
}
