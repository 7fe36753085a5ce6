package unnamed

import com.sytenix.data.Feature
import com.sytenix.mapping.layers.GroupLayer
import com.sytenix.mapping.view.MapView

/**
 * The tap identify of the facility group (FacilityLayerController.mapLayerHelper): the features a
 * tap finds on the group's layers go to the consumer under their table's name, the facility type
 * that the service's layer holds, and the consumer lists them in the result drawer.
 */
class FeatureCollector(mapView: MapView, groupLayer: GroupLayer, val consumer: SearchResultLoader) {

    val identifyHandler = LayerIdentifyHandler { geoElements, mapPoint ->
        // Each tap starts afresh: the features an earlier tap found are dropped.
        consumer.featuresByType = HashMap()
        for (element in geoElements) {
            if (element is Feature && mapPoint != null) {
                consumer.addFeature(element, element.featureTable?.displayName ?: "", mapPoint)
            }
        }
        consumer.loadFacilities()
    }
}
