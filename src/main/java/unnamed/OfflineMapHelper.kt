/*
 * Builds a tiled basemap layer whose tiles come from a local database, lists saved crash report
 * files, and fetches the last-update dates of the map and imagery services into shared
 * preferences. createOfflineLayer first writes level, path, language and the initialized flag into
 * the shared OfflineMapConfig object, then reads that object's origin, resolution and scale
 * tables, extent and tile provider. Because OfflineMapConfig is shared, the settings from the most
 * recent call are the ones in effect. fetchLastUpdateDates runs the network query on the IO
 * dispatcher, parses the JSON reply, logs both dates and always stores them, falling back to "-"
 * when a date cannot be read.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.mapping.layers.CustomTiledLayer
import com.sytenix.mapping.layers.TileImageFormat
import com.sytenix.mapping.layers.TileInfo

import java.io.File
import java.util.ArrayList
import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OfflineMapHelper(private val context: Context) {
    /**
     * The language defaults to the app locale; only the exact string "en" selects code 0, and
     * every other value, including "zh" or "", selects 1.
     */
    fun createOfflineLayer(language: String = LocaleUtils.getLanguage(context)): CustomTiledLayer {
        val databasePath = context.getDatabasePath("ib20000_offline_map.db")
        val absolutePath = databasePath.absolutePath
        // Level, database path, tile language (English for "en", Chinese otherwise, as the
        // legend) and initialized flag are set on every call, before the tile provider is read.
        OfflineMapConfig.level = 13
        OfflineMapConfig.databasePath = absolutePath
        OfflineMapConfig.language = if (language == "en") 0 else 1
        OfflineMapConfig.initialized = true
        val origin = OfflineMapConfig.origin
        val originX = origin[0]
        val originY = origin[1]
        val originReference = MapConstants.HK80_SPATIAL_REFERENCE
        val point = Point(originX, originY, originReference)
        // Builds 21 levels of detail, 0 to 20, so the resolutions and scales arrays must hold at
        // least 21 entries each, or indexing throws.
        val list = ArrayList<LevelOfDetail>(21)
        for (i in 0..20) {
            val resolution = OfflineMapConfig.resolutions[i]
            val scale = OfflineMapConfig.scales[i]
            list.add(LevelOfDetail(i, resolution, scale))
        }
        val png = TileImageFormat.Png
        val spatialReference = MapConstants.HK80_SPATIAL_REFERENCE
        val info = TileInfo(96, png, list, point, spatialReference, 256, 256)
        val extent = OfflineMapConfig.extent
        // Extent entries 0 and 1 form one corner and entries 2 and 3 the opposite corner of the
        // layer's envelope, all in the same HK80 reference as the origin.
        val point1 = Point(extent[0], extent[1], spatialReference)
        val point2 = Point(extent[2], extent[3], spatialReference)
        val envelope = Envelope(point1, point2)
        val tileProvider = OfflineMapConfig.tileProvider
        // The bound reference captures the provider instance read here, so assigning a new
        // OfflineMapConfig.tileProvider later does not change this layer's tile source.
        val tileFetcher: suspend (TileKey) -> ByteArray? = tileProvider::getTile
        val layer = CustomTiledLayer(info, envelope, tileFetcher)
        layer.id = "ib20000_basemap_layer"
        return layer
    }

    fun getCrashReportFiles(): Array<File> {
        // listFiles returns null when the directory cannot be listed, and that case yields an
        // empty array rather than null.
        val files = context.getDir("ACRA-approved", Context.MODE_PRIVATE).listFiles() ?: return arrayOf()
        // Sorts ascending by modification time, so the oldest report comes first.
        Arrays.sort(files, compareBy<File> { it.lastModified() })
        return files
    }

    suspend fun fetchLastUpdateDates(): Unit {
        // "-" stays when the response is null, parsing fails before a category is seen, or neither
        // category appears.
        var orthoDate = "-"
        var mapDate = "-"
        // The metadata service is on the web-service base URL (the local_server_base_url setting).
        val metadataUrl = ApiConstants.baseUrl + "metadata"
        // A null response skips parsing, and both "-" values are still logged and saved.
        val response = withContext(Dispatchers.IO) { CursorUtil.buildQuery(metadataUrl, emptyMap()) }
        if (response != null) {
            try {
                val jsonArray: JSONArray = JSONObject(response).getJSONObject("metadata").getJSONArray("apiinfo")
                val length = jsonArray.length()
                // If a category appears more than once, the last entry's date wins.
                for (i in 0 until length) {
                    val item = jsonArray.get(i)
                    val jsonObject = (item as JSONObject).getJSONObject("detailed")
                    if ("BaseMapServices" == jsonObject.getString("category")) {
                        mapDate = jsonObject.getString("lastupdateddate")
                    } else if ("ImageryServices" == jsonObject.getString("category")) {
                        orthoDate = jsonObject.getString("lastupdateddate")
                    }
                }
            } catch (e: JSONException) {
                // Dates read before the JSON error are kept; for example, if BaseMapServices was
                // parsed and a later entry has no "detailed" object, mapDate keeps its value while
                // orthoDate stays "-".
                val logger = CrashLogHolder.logger
                e.toString()
                val args = arrayOf<Any>()
                logger.warn(args)
            }
        }
        val logger = CrashLogHolder.logger
        val args = arrayOf<Any>(mapDate, orthoDate)
        logger.info(args)
        val appContext = context
        // Both keys are overwritten on every call, and apply writes them asynchronously.
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("map.last.update", mapDate).apply()
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("ortho.last.update", orthoDate).apply()
     }
}
