package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotriggerFeedAccuracyMode
import unnamed.ErrorReporter

/**
 * Defines how a point from the feed is represented when determining intersections with the
 * geofence geometry.
 */
public sealed class FenceGeotriggerFeedAccuracyMode(
    internal val coreFenceGeotriggerFeedAccuracyMode: CoreFenceGeotriggerFeedAccuracyMode
) {
    /**
     * The point from the feed is used as a geometry for geofence evaluation.
     */
    public object UseGeometry :
        FenceGeotriggerFeedAccuracyMode(CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRY)

    /**
     * The point from the feed is used together with its accuracy for geofence evaluation.
     */
    public object UseGeometryWithAccuracy :
        FenceGeotriggerFeedAccuracyMode(CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRYWITHACCURACY)

    /**
     * Converts the core mode to its singleton, and only the two listed values are mapped. Any
     * other core value is sent to ErrorReporter.fail, so a new core mode needs an object above and
     * a branch here.
     */
    internal object Factory {
        fun convertToPublic(
            coreFenceGeotriggerFeedAccuracyMode: CoreFenceGeotriggerFeedAccuracyMode
        ): FenceGeotriggerFeedAccuracyMode = when (coreFenceGeotriggerFeedAccuracyMode) {
            CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRY -> UseGeometry
            CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRYWITHACCURACY -> UseGeometryWithAccuracy
            else -> ErrorReporter.fail("Could not convert internal CoreFenceGeotriggerFeedAccuracyMode enum value to public type.")
        }
    }
}
