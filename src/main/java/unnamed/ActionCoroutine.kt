package unnamed

import android.preference.PreferenceManager
import android.util.Log
import android.widget.TextView
import com.sytenix.Color
import com.sytenix.geometry.Polygon
import com.sytenix.mapping.symbology.SimpleLineSymbol
import com.sytenix.mapping.symbology.SimpleLineSymbolStyle
import com.sytenix.mapping.view.Graphic

import gis.android.map.R

import hk.gov.teldavia.mymaphk.map.BasemapSelectorItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies R8 merged into one class, picked by kind. Kind 5: the selected HKGeoCode cell's
 * outline on the map. Kind 10: a GET of each URL, the JSON
 * answer read as the callback's type (null when the request fails), handed to the callback (a
 * RequestHolder, read through JsonFetcher) on the main thread. Kind 12: the iB20000 basemap card's date line. Kind 26: a
 * change of the location layer's visibility drives the map's following of the device location
 * (shown: recentre on each fix; hidden: stop following).
 */
class ActionCoroutine(private val target: Any?, private val arg: Any?, private val continuation: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            5 -> {
                // The selected HKGeoCode cell (SearchResultHandler kind 0) is outlined on the map,
                // in place of the one before.
                val handler = arg as MapTapHandler
                handler.overlay.graphics.clear()
                handler.overlay.graphics.add(Graphic(target as Polygon, SimpleLineSymbol(SimpleLineSymbolStyle.Solid, Color.fromRgba(255, 0, 0, 255), 3f)))
                if (handler.overlay !in handler.mapView.graphicsOverlays) {
                    handler.mapView.graphicsOverlays.add(handler.overlay)
                }
            }
            10 -> {
                val callback = arg as RequestHolder
                for (url in target as Array<*>) {
                    val result = try {
                        JsonFetcher.fetch(null, url as String, callback.type)
                    } catch (e: Exception) {
                        Log.e("ActionCoroutine", "request failed: $url", e)
                        null
                    }
                    withContext(Dispatchers.Main) { callback.handle(result) }
                }
            }
            12 -> {
                // The iB20000 card: the last update date of the map data (stored by
                // OfflineMapHelper.fetchLastUpdateDates, "-" when unknown) under its name.
                val item = target as BasemapSelectorItem
                val date = PreferenceManager.getDefaultSharedPreferences(item.context).getString("map.last.update", null)
                if (date != null && date != "-") {
                    withContext(Dispatchers.Main) {
                        val text = item.resources.getString(R.string.basemap_ib20000) + "\n" + date
                        item.findViewById<TextView>(R.id.basemap_label).text = text
                        item.contentDescription = text.replace("\n", ", ")
                    }
                }
            }
            26 -> {
                val layer = target as LocationCenterer
                // Its changes only: the state it starts with leaves the start's choice (the entry
                // page "last" keeps the map still) alone.
                layer.visibleFlow.drop(1).collect { layer.setAutoPan(it) }
            }
        }
    }
}
