/*
 * Fetches one map tile's bytes from a read-only SQLite database by level, column, row and the
 * configured language, opening and closing the database on each call. When the configuration marks
 * tiles as WebP, the stored blob is decoded to ARGB pixels through the WebP JNI binding, wrapped
 * in a Bitmap and re-encoded as PNG. Otherwise the stored bytes are returned unchanged.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log

import com.google.webp.libwebpJNI
import com.sytenix.arcgisservices.TileKey

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** Reads the offline map's tiles from its database for the custom tiled layer (OfflineMapHelper). */
class OfflineTileProvider {

    /**
     * Only the first matching row is read. A key with no row returns a zero-length array, not
     * null, so callers must treat an empty result as no tile.
     */
    fun getTile(key: TileKey): ByteArray {
        var database: SQLiteDatabase? = null
        val cursor: android.database.Cursor
        try {
            database = SQLiteDatabase.openDatabase(OfflineMapConfig.databasePath, null, SQLiteDatabase.OPEN_READONLY)
            cursor = database.rawQuery("SELECT tile_data FROM map_tile where z=" + key.level + " AND x="
                    + key.column + " AND y=" + key.row + " AND lang = " + OfflineMapConfig.language, null)
        } catch (e: Exception) {
            Log.e("OfflineTileProvider", "cannot read tile $key", e)
            // The finally below does not yet cover this stage, so a database that opened before
            // the query failed is closed here, and the exception is rethrown.
            database?.close()
            throw e
        }
        try {
            var blob: ByteArray
            if (cursor.moveToFirst()) {
                blob = cursor.getBlob(0)
                cursor.close()
                if (OfflineMapConfig.webpEncoded) {
                    // Stored tiles are WebP; re-encode them as PNG.
                    System.loadLibrary("webp")
                    val width = IntArray(1)
                    val height = IntArray(1)
                    // The one-element width and height arrays receive the decoded size. The result
                    // holds 4 bytes per pixel, so a 256×256 tile gives 262144 bytes, which become
                    // 65536 ints below.
                    val argb = libwebpJNI.WebPDecodeARGB(blob, blob.size.toLong(), width, height)
                    // ByteBuffer reads big-endian, so the bytes A, R, G, B form the 0xAARRGGBB ints
                    // Bitmap expects.
                    val pixels = IntArray(argb.size / 4)
                    ByteBuffer.wrap(argb).asIntBuffer().get(pixels)
                    val bitmap = Bitmap.createBitmap(pixels, width[0], height[0], Bitmap.Config.ARGB_8888)
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    blob = stream.toByteArray()
                }
            } else {
                cursor.close()
                blob = ByteArray(0)
            }
            return blob
        } finally {
            // Runs whether the tile was returned or decoding threw. Both branches have already
            // closed the cursor by this point.
            database?.close()
        }
    }
}
