/*
 * Builds a map layer that shows only the features whose configured column matches the filter
 * value, and zooms the map to them. createHighlightLayer resolves the service URL for the layer
 * key and makes one filtered table and feature layer per URL, inside a shared group layer. A
 * map-server URL is expanded into one URL per sublayer. buildWhereClause supplies the same filter
 * to each table's definition expression and to the extent query in fetchExtent. fetchExtent uses
 * the table stored by the last createHighlightLayer call, so it returns null before that call.
 */
package unnamed

import com.sytenix.data.QueryParameters
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.geometry.Geometry
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.GroupLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.view.MapView
import kotlinx.coroutines.launch
import java.io.Serializable

class HighlightLayerManager(
    private val layerKey: String,
    private val filterValue: String
) {
    companion object {
        const val HIGHLIGHT_LAYER_ID = "highlight_feature_layer"
        val SUPPORTED_SOURCES = listOf("DM", "NSA")
    }

    private val groupLayer = GroupLayer().apply { id = HIGHLIGHT_LAYER_ID }
    private var serviceFeatureTable: ServiceFeatureTable? = null

    fun buildWhereClause(): String {
        val value = filterValue ?: return ""
        val configList = LayerConfigRegistry.LAYER_CONFIGS
        val field = configList[layerKey]?.columnName

        // Single quotes inside values are doubled so they stay inside the SQL literal
        return if ("***###" in value) {
            // Values joined by the separator become an IN list, for example "a***###b'c" gives
            // "'a','b''c'", so the clause reads "<column> IN ('a','b''c')".
            val formattedValues = value.split("***###").joinToString("','", "'", "'") { it.replace("'", "''") }
            "$field IN ($formattedValues)"
        } else {
            "$field = '${value.replace("'", "''")}'"
        }
    }

    suspend fun fetchExtent(): Serializable? {
        val table = serviceFeatureTable ?: return null
        val params = QueryParameters().apply { whereClause = buildWhereClause() }

        table.queryFeatures(params)
        return table.queryExtent(params)
    }

    fun createHighlightLayer(mapView: MapView, tocItemId: String): Layer {
        val layerSource = LayerConfigRegistry.LAYER_CONFIGS[layerKey]?.tableName ?: ""
        val config = AppConfig.instance
        val baseUrl = config?.urlResolver?.resolve(layerSource) ?: "ERROR"

        // A map-server URL stands for several sublayers, so each sublayer id in the map service
        // info is appended to the service URL, for example ".../2" and ".../5".
        val urlList = if (baseUrl.endsWith(ServiceConstants.MAP_SERVER_PATH)) {
            val mapService = config?.mapService
            if (mapService != null) {
                val serviceInfos = mapService.mapServiceInfo?.layerInfos
                if (serviceInfos != null) {
                    serviceInfos.map { layerInfo -> "${mapService.url}/${layerInfo.id}" }
                } else {
                    emptyList<String>()
                }
            } else {
                listOf("ERROR")
            }
        } else {
            listOf(baseUrl)
        }

        // Clearing first means a repeated call replaces the earlier sublayers instead of adding to
        // them.
        groupLayer.layers.clear()

        for (url in urlList) {
            val table = ServiceFeatureTable(url).apply {
                definitionExpression = buildWhereClause()
            }
            // Only the last table survives in this field, so fetchExtent queries that table alone
            // when there are several URLs.
            serviceFeatureTable = table
            AppCoroutineScope.get().launch {
                table.load()
            }
            val featureLayer = FeatureLayer.createWithFeatureTable(table).apply {
                id = tocItemId
            }
            AppCoroutineScope.get().launch {
                featureLayer.load()
            }
            groupLayer.layers.add(featureLayer)
        }

        // The extent is awaited in the background after the loads are only started. A result that
        // is not a Result holding a Geometry leaves the viewpoint unchanged.
        AppCoroutineScope.get().launch {
            val extent = fetchExtent() as? Result<*>
            val geometry = extent?.getOrNull() as? Geometry
            if (geometry != null) {
                mapView.setViewpointGeometry(geometry)
            }
        }

        // One URL gives its feature layer; several (a map service's sublayers) give the group that
        // holds them all. With an empty URL list, this falls back to a layer over the stored table,
        // or to the empty group if no table was ever made.
        val foundLayer = if (groupLayer.layers.size > 1) groupLayer else groupLayer.layers.firstOrNull()
        return foundLayer ?: serviceFeatureTable?.let { FeatureLayer.createWithFeatureTable(it) } ?: groupLayer
    }
}
