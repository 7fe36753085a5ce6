package unnamed

import com.sytenix.mapping.layers.ArcGISTiledLayer
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import com.sytenix.mapping.layers.Layer

/** The online basemaps of the selector, by their map_type value. */
enum class BasemapType(val mapType: String) {
    TOPO("topo"),
    TOPO_GRAY("topo_gray"),
    HIKING("hiking"),
    ORTHO("ortho");

    companion object {
        /** An unknown map type throws. */
        @JvmStatic
        fun of(mapType: String): BasemapType = entries.first { it.mapType == mapType }
    }
}

/**
 * Builds the basemap layers from the tile services under ApiConstants.MAP_SERVICE_URL: vector tiles
 * for the maps, a tiled image service for the ortho photo, and a label layer per language.
 */
object BasemapLayers {

    @JvmStatic
    fun create(type: BasemapType): Layer {
        val base = ApiConstants.MAP_SERVICE_URL
        return when (type) {
            BasemapType.TOPO -> ArcGISVectorTiledLayer(base + "basemap/VT/IndexedGeneral/HK80/resources/styles/root.json")
            BasemapType.TOPO_GRAY -> ArcGISVectorTiledLayer(base + "basemap/VT/IndexedGeneralGray/HK80/resources/styles/root.json")
            BasemapType.HIKING -> ArcGISVectorTiledLayer(base + "basemap/VT/IndexedHiking/HK80/resources/styles/root.json")
            BasemapType.ORTHO -> ArcGISTiledLayer(base + "imagery/HK80")
        }
    }

    /** Labels follow the app language: "sc", "en", otherwise traditional Chinese. */
    @JvmStatic
    fun labels(language: String): Layer {
        val label = when (language) {
            "sc" -> "label-sc"
            "en" -> "label-en"
            else -> "label-tc"
        }
        return ArcGISVectorTiledLayer(ApiConstants.MAP_SERVICE_URL + label + "/VT/Indexed/HK80/resources/styles/root.json")
    }
}
