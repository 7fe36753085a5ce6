/*
 * Fetches the map service's JSON description. For each configured key it finds the layer entry
 * with the matching name and stores that entry along with every feature layer reachable beneath it
 * through group layers. The results stay in the two public maps for later lookups.
 */
package unnamed

import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.arcgisservices.ArcGISMapServiceSublayerType
import com.sytenix.arcgisservices.IdInfo
import com.sytenix.arcgisservices.MapServiceLayerIdInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapServiceLoader(val serviceUrl: String) {
    
    var serviceInfo: ArcGISMapServiceInfo? = null
    val layersByKey = HashMap<String, MapServiceLayerIdInfo>()
    val sublayersByKey = HashMap<String, ArrayList<MapServiceLayerIdInfo>>()
    
    val layerNames = hashMapOf(
        "en" to "GM_URGENT_LAYER_EN_GRP",
        "tc" to "GM_URGENT_LAYER_TC_GRP",
        "sc" to "GM_URGENT_LAYER_SC_GRP"
    )
    
    suspend fun loadServiceInfo(): Boolean {
        val json = withContext(Dispatchers.IO) {
            // Runs the blocking fetch on the IO dispatcher and requests JSON by appending ?f=json
            // to the URL.
            HttpTextClient.default.getString("${serviceUrl}?f=json")
        }
        if (json != null) {
            serviceInfo = ArcGISMapServiceInfo.fromJsonOrNull(json)
            serviceInfo?.let { info ->
                layerNames.forEach { (key, name) ->
                    info.layerInfos?.forEach { layer: IdInfo ->
                        if (layer.name == name) {
                            val layerInfo = layer as MapServiceLayerIdInfo
                            layersByKey[key] = layerInfo
                            sublayersByKey[key] = collectFeatureLayers(info, layerInfo)
                        }
                    }
                }
            }
        }
        // The result only says whether text arrived: JSON that fails to parse still returns true
        // but leaves serviceInfo null and both maps unchanged.
        return json != null
    }

    companion object {
        var instance: MapServiceLoader? = null
        val codec = SessionStore(15)

        /**
         * Walks group layers depth first and keeps only feature layers. A group with children 1 (a
         * feature layer) and 2 (a group holding feature layer 3) yields [1, 3]; any other layer
         * type yields an empty list.
         */
        fun collectFeatureLayers(
            info: ArcGISMapServiceInfo,
            layerInfo: MapServiceLayerIdInfo
        ): ArrayList<MapServiceLayerIdInfo> {
            val results = ArrayList<MapServiceLayerIdInfo>()
            if (layerInfo.serviceType == ArcGISMapServiceSublayerType.GroupLayer) {
                // Each sublayer id is looked up by matching the id of an entry in layerInfos;
                // ids with no matching entry are skipped.
                layerInfo.sublayerIds.mapNotNull { subId ->
                    info.layerInfos.firstOrNull { it.id == subId }
                }
                    .forEach { sub ->
                        results.addAll(collectFeatureLayers(info, sub as MapServiceLayerIdInfo))
                    }
            } else if (layerInfo.serviceType == ArcGISMapServiceSublayerType.FeatureLayer) {
                results.add(layerInfo)
            }
            return results
        }
    }
}
