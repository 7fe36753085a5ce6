/*
 * Wraps a core scene-layer polygon filter for public use. The public constructor turns the
 * polygons into a core GEOMETRY vector and the relationship into its core enum value. The polygons
 * list is wrapped from the core vector once and then reused. The spatial relationship reads from
 * and writes to the core object on every access.
 */
package com.sytenix.mapping.layers

import com.sytenix.geometry.Polygon
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSceneLayerPolygonFilter
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This internal constructor is what Factory uses to wrap an existing core filter.
 */
public class SceneLayerPolygonFilter internal constructor(
    internal val coreSceneLayerPolygonFilter: CoreSceneLayerPolygonFilter
) {

    /**
     * Creates a SceneLayerPolygonFilter.
     *
     * @param polygons The polygons.
     * @param spatialRelationship The spatial relationship.
     */
    public constructor(
        polygons: Iterable<Polygon>,
        spatialRelationship: SceneLayerPolygonFilterSpatialRelationship
    ) : this(
        CoreSceneLayerPolygonFilter(
            polygons.createCoreVector(CoreElementType.GEOMETRY),
            spatialRelationship.coreSceneLayerPolygonFilterSpatialRelationship
        )
    )

    // Created from the core vector on first access and reused afterwards.
    private lateinit var _polygons: MutableListImpl<Polygon>

    public val polygons: List<Polygon>
        get() {
            // After the first read, the same list instance is returned, so later reads see the
            // same wrapped polygons.
            if (::_polygons.isInitialized) {
                return _polygons
            }
            // The conversion runs only once per wrapper.
            _polygons = coreSceneLayerPolygonFilter.polygons.convertToPublic()
            return _polygons
        }

    /**
     * The filtering is performed based on the spatial relationship set to the filter geometry.
     */
    public var spatialRelationship: SceneLayerPolygonFilterSpatialRelationship
        get() = SceneLayerPolygonFilterSpatialRelationship.Factory.convertToPublic(
            coreSceneLayerPolygonFilter.spatialRelationship
        )
        set(value) {
            // Nothing is cached on this side, so the next get reads the new value back from the
            // core.
            coreSceneLayerPolygonFilter.spatialRelationship =
                value.coreSceneLayerPolygonFilterSpatialRelationship
        }

    /**
     * Wraps existing core filters without building new core objects.
     */
    internal object Factory :
        WrappingFactory<CoreSceneLayerPolygonFilter, SceneLayerPolygonFilter>(
            ::SceneLayerPolygonFilter
        )
}
