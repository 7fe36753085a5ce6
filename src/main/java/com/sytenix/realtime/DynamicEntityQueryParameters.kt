package com.sytenix.realtime

import com.sytenix.data.SpatialRelationship
import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntityQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

/** Parameters to filter dynamic entity observations.
 */
class DynamicEntityQueryParameters internal constructor(
    internal val coreDynamicEntityQueryParameters: CoreDynamicEntityQueryParameters
) {

    internal object Factory :
        WrappingFactory<CoreDynamicEntityQueryParameters, DynamicEntityQueryParameters>(
            ::DynamicEntityQueryParameters
        )

    /** Creates new DynamicEntityQueryParameters.
     */
    constructor() : this(CoreDynamicEntityQueryParameters())

    /**
     * Caches the public geometry. The setter fills it directly, so reads return the exact instance
     * assigned. While it is null, each read asks the core object again.
     */
    private var _geometry: Geometry? = null

    /** The [Geometry] that dynamic entity observations are filtered against, using [spatialRelationship].
     */
    var geometry: Geometry?
        get() = _geometry
            ?: Geometry.Factory.convertToPublic(coreDynamicEntityQueryParameters.geometry).also { _geometry = it }
        set(value) {
            // The cache is updated before the core object. Assigning null clears both.
            _geometry = value
            coreDynamicEntityQueryParameters.geometry = value?.coreGeometry
        }

    /**
     * Holds the converted core track id list after the first read. Later reads return that same
     * instance instead of converting again.
     */
    private var _trackIds: MutableListImpl<String>? = null

    /** The track ids used to filter the results.
     */
    val trackIds: List<String>
        get() = _trackIds
            ?: coreDynamicEntityQueryParameters.trackIds.convertToPublic<String>().also { _trackIds = it }

    /** The spatial relationship used to filter dynamic entity observations against the [geometry].
     */
    var spatialRelationship: SpatialRelationship
        get() = SpatialRelationship.Factory.convertToPublic(coreDynamicEntityQueryParameters.spatialRelationship)!!
        set(value) {
            // There is no local cache, so the getter always reflects the value the core object
            // holds.
            coreDynamicEntityQueryParameters.spatialRelationship = value.coreSpatialRelationship
        }

    /** The SQL where clause used to filter dynamic entity observations.
     */
    var whereClause: String
        get() = coreDynamicEntityQueryParameters.whereClause
        set(value) {
            coreDynamicEntityQueryParameters.whereClause = value
        }
}
