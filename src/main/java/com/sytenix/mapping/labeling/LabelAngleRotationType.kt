package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelAngleRotationType
import unnamed.ErrorReporter

/**
 * Specifies the [LabelAngle] rotation type which determines how rotation angles are calculated.
 *
 * Many point-based types of feature layers, including [FeatureCollectionLayer] and
 * [FeatureLayer], can display labels. You can change several properties of the labels
 * that the layers display. You can rotate point feature labels by using the
 * [LabelDefinition.labelAngle] property. Similarly, you can rotate graphic point
 * labels by using the [LabelDefinition.labelAngle] property.
 * Set [LabelAngle.rotationType] to one of these values to rotate differently.
 */
public sealed class LabelAngleRotationType {

    /**
     * The automatic angle of rotation. For a typical map display, the angle is
     * clockwise from the east. For a calibrated or georeferenced map, the behavior
     * depends on the coordinate reference system (CRS) used.
     *
     * There are two situations to consider:
     *
     *   1. The CRS is a projected CRS and the frame of reference is a planar
     *   coordinate (x,y). In this case, Arithmetic behavior is used.
     *
     *   2. The CRS is a geographic CRS and the frame of reference is (longitude,
     *   latitude). In this case, Geographic behavior is used.
     */
    public object Automatic : LabelAngleRotationType()

    /**
     * Calculates rotation by using arithmetic rotation where the east direction is zero
     * rotation and angles increase clockwise (preferred).
     */
    public object Arithmetic : LabelAngleRotationType()

    /**
     * Calculates rotation for symbols by using geographic rotation. The north direction is zero
     * rotation and angles increase clockwise. Values are provided in geographic degrees.
     */
    public object Geographic : LabelAngleRotationType()

    /**
     * Maps each core enum value to its singleton. Any core value outside the three listed goes to
     * ErrorReporter.fail.
     */
    internal object Factory {
        fun convertToPublic(coreLabelAngleRotationType: CoreLabelAngleRotationType): LabelAngleRotationType {
            return when (coreLabelAngleRotationType) {
                CoreLabelAngleRotationType.AUTOMATIC -> Automatic
                CoreLabelAngleRotationType.ARITHMETIC -> Arithmetic
                CoreLabelAngleRotationType.GEOGRAPHIC -> Geographic
                else -> ErrorReporter.fail("Could not convert internal CoreLabelAngleRotationType enum value to public type.")
            }
        }
    }

    /**
     * This when expression over the sealed class has no else branch. Adding a subtype is a compile
     * error until it is mapped here and in Factory.
     */
    internal val coreLabelAngleRotationType: CoreLabelAngleRotationType get() = when (this) {
        // Must stay the inverse of Factory.convertToPublic, so that Automatic -> AUTOMATIC ->
        // Automatic round-trips.
        Automatic -> CoreLabelAngleRotationType.AUTOMATIC
        Arithmetic -> CoreLabelAngleRotationType.ARITHMETIC
        Geographic -> CoreLabelAngleRotationType.GEOGRAPHIC
    }
}
