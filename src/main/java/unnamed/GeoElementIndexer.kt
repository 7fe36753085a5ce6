/*
 * Rebuilds the loader's feature map from the given elements, adding each one under layerKey. It
 * then logs the element count and loads the facilities.
 */
package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.GeoElement

class GeoElementIndexer(
    private val callback: FacilityLayerController,
    private val geoElements: List<GeoElement>,
    private val layerKey: String,
    // Both modes index the elements the same way.
    private val mode: Byte
) {

    suspend fun run() {
        val loader = callback.layerLoader
        loader.geoElements = HashMap()

        for (element in geoElements) {
            // Every element must have point geometry; any other geometry type throws
            // ClassCastException.
            val point = element.geometry as Point
            loader.addFeature(element, layerKey, point)
        }

        ErrorReporterHolder.logger.info(geoElements.size)
        loader.loadFacilities()
    }
}
