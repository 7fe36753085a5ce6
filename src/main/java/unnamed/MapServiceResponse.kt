package unnamed

import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.mapping.layers.ArcGISMapImageLayer

/** The facility map service and its description (FacilityLayerController.serviceData). */
class MapServiceLayerLookup(val url: String, val serviceInfo: ArcGISMapServiceInfo?)

/**
 * The facility map service's description, loaded through the map SDK: null when the service does
 * not load, a null lookup when it loads without a description. The lot map service is not read
 * here: its image layer loads on its own when the lots are shown.
 */
class MapServiceResponse(val lookup: MapServiceLayerLookup?) {

    companion object {

        suspend fun fetch(serviceUrl: String, lotServiceUrl: String): MapServiceResponse? {
            val layer = ArcGISMapImageLayer(serviceUrl)
            if (layer.load().isFailure) {
                return null
            }
            return MapServiceResponse(layer.mapServiceInfo?.let { MapServiceLayerLookup(serviceUrl, it) })
        }
    }
}
