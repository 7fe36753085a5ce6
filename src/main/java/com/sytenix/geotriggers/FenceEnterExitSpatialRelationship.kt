package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceEnterExitSpatialRelationship
import unnamed.ErrorReporter

/**
 * Defines the spatial relationships that must occur between the geofence and location
 * to generate geotrigger notifications.
 */
public sealed class FenceEnterExitSpatialRelationship(
    internal val coreFenceEnterExitSpatialRelationship: CoreFenceEnterExitSpatialRelationship
) {
    /**
     * An ENTER event occurs on containment; an EXIT event occurs when the location no longer
     * is contained.
     */
    public object EnterContainsAndExitDoesNotContain : FenceEnterExitSpatialRelationship(
        CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTCONTAIN
    )

    /**
     * An ENTER event occurs on containment; an EXIT event occurs when the location no longer
     * intersects.
     */
    public object EnterContainsAndExitDoesNotIntersect : FenceEnterExitSpatialRelationship(
        CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTINTERSECT
    )

    /**
     * An ENTER event occurs on intersection; an EXIT event occurs when the location no longer
     * intersects.
     */
    public object EnterIntersectsAndExitDoesNotIntersect : FenceEnterExitSpatialRelationship(
        CoreFenceEnterExitSpatialRelationship.ENTERINTERSECTSANDEXITDOESNOTINTERSECT
    )

    /**
     * Maps each core relationship to its singleton. Branch order differs from declaration order,
     * but each core value matches exactly one branch. Values outside these three go to
     * ErrorReporter.fail, so a new core relationship needs an object above and an entry here.
     */
    internal object Factory {
        @Suppress("SameParameterValue")
        fun convertToPublic(
            coreFenceEnterExitSpatialRelationship: CoreFenceEnterExitSpatialRelationship
        ): FenceEnterExitSpatialRelationship = when (coreFenceEnterExitSpatialRelationship) {
            CoreFenceEnterExitSpatialRelationship.ENTERINTERSECTSANDEXITDOESNOTINTERSECT -> EnterIntersectsAndExitDoesNotIntersect
            CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTCONTAIN -> EnterContainsAndExitDoesNotContain
            CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTINTERSECT -> EnterContainsAndExitDoesNotIntersect
            else -> ErrorReporter.fail("Could not convert internal CoreFenceEnterExitSpatialRelationship enum value to public type.")
        }
    }
}
