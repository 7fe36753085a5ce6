package unnamed

import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.arcgisservices.IdInfo
import com.sytenix.arcgisservices.MapServiceLayerIdInfo

/**
 * The sublayers of the facility map service for each facility type, filled from the service's
 * layer list (FacilityLayerController.loadServiceInfo); empty until the service has loaded.
 */
class ServiceLayerCache {

    val layers = HashMap<String, List<IdInfo>>()

    companion object {

        /** The layers the service lists under layerInfo, in the service's order; a leaf is its own. */
        fun sublayersOf(serviceInfo: ArcGISMapServiceInfo, layerInfo: MapServiceLayerIdInfo): List<IdInfo> {
            if (layerInfo.sublayerIds.isEmpty()) {
                return listOf(layerInfo)
            }
            return serviceInfo.layerInfos.filter { it.id in layerInfo.sublayerIds }
        }
    }
}
