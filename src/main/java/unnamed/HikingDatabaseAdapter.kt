/*
 * Opens the hiking bookmarks store hiking.db at schema version 1, creating its one table on first
 * open.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The hiking bookmarks database: table hiking (_id, hiking_id, ename, cname). */
class HikingDatabaseAdapter(context: Context) : SQLiteOpenHelper(context, "hiking.db", null, 1) {

    /**
     * Each read opens or reuses the writable database, typed as Any.
     */
    val database: Any
        get() = writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE hiking (_id INTEGER PRIMARY KEY AUTOINCREMENT, hiking_id TEXT, ename TEXT, cname TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
