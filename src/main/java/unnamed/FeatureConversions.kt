package unnamed

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.GeoJsonFeature

/**
 * A realtime service's GeoJSON feature (TypedHolder.fetchFeatureMaps) as one map: its properties,
 * with its position, a WGS84 longitude/latitude point, under "geometry". A feature whose geometry
 * holds fewer than two coordinates throws.
 */
object FeatureConversions {

    @JvmStatic
    fun toMap(feature: GeoJsonFeature): Map<String, Any?> =
        feature.properties + ("geometry" to Point(feature.geometry.coordinates[0], feature.geometry.coordinates[1], SpatialReference(4326)))
}
