/*
 * Maps the core spatial-relationship enum to two public singleton objects. Each object keeps its
 * core value so it can be passed back when setting a filter. Factory does the reverse lookup and
 * reports a failure through ErrorReporter for any core value other than CONTAINS or DISJOINT.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSceneLayerPolygonFilterSpatialRelationship
import unnamed.ErrorReporter

/**
 * Exclusive group of internal/public SceneLayerPolygonFilterSpatialRelationship types.
 */
public sealed class SceneLayerPolygonFilterSpatialRelationship private constructor(
    internal val coreSceneLayerPolygonFilterSpatialRelationship: CoreSceneLayerPolygonFilterSpatialRelationship
) {

    /** The Contains spatial rel type */
    public object Contains :
        SceneLayerPolygonFilterSpatialRelationship(CoreSceneLayerPolygonFilterSpatialRelationship.CONTAINS)

    /** The Disjoint spatial rel type */
    public object Disjoint :
        SceneLayerPolygonFilterSpatialRelationship(CoreSceneLayerPolygonFilterSpatialRelationship.DISJOINT)

    internal object Factory {

        /**
         * This returns the shared singleton, not a new instance, so results can be compared by
         * identity.
         */
        fun convertToPublic(coreSceneLayerPolygonFilterSpatialRelationship: CoreSceneLayerPolygonFilterSpatialRelationship): SceneLayerPolygonFilterSpatialRelationship =
            when (coreSceneLayerPolygonFilterSpatialRelationship) {
                // For example, a core DISJOINT value read from a filter comes back as the Disjoint
                // object.
                CoreSceneLayerPolygonFilterSpatialRelationship.DISJOINT -> Disjoint
                CoreSceneLayerPolygonFilterSpatialRelationship.CONTAINS -> Contains
                else -> ErrorReporter.fail("Could not convert internal CoreSceneLayerPolygonFilterSpatialRelationship enum value to public type.")
            }
    }
}
