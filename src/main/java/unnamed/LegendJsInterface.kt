package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.webkit.JavascriptInterface

import org.json.JSONArray
import org.json.JSONObject

/**
 * The legend page's script interface (named "JSInterface" in ib20000_legend.html): reads the rows
 * of the offline map database's map_legend table in the app's language (lang 0 English, 1
 * Chinese, as the tiles).
 */
class LegendJsInterface(private val context: Context) {

    val database = OfflineMapDatabase(context)

    /** The legend rows as a JSON array of {category, name, symbol (base64 PNG)}. */
    @JavascriptInterface
    fun getLegend(): String {
        val lang = if (LocaleUtils.getLanguage(context) == "en") 0 else 1
        val rows = JSONArray()
        val db = database.openDatabase()
        try {
            db.rawQuery("SELECT category, name, symbol FROM map_legend WHERE lang = ?", arrayOf(lang.toString())).use { cursor ->
                while (cursor.moveToNext()) {
                    rows.put(
                        JSONObject()
                            .put("category", cursor.getString(0))
                            .put("name", cursor.getString(1))
                            .put("symbol", Base64.encodeToString(cursor.getBlob(2), Base64.NO_WRAP))
                    )
                }
            }
        } finally {
            db.close()
        }
        return rows.toString()
    }

    /** The downloaded offline map, databases/ib20000_offline_map.db. */
    class OfflineMapDatabase(private val context: Context) {
        fun openDatabase(): SQLiteDatabase = SQLiteDatabase.openDatabase(
            context.getDatabasePath("ib20000_offline_map.db").absolutePath, null, SQLiteDatabase.OPEN_READONLY
        )
    }
}
