package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelGeometryStrategy
import unnamed.ErrorReporter

/**
 * Defines one of the three types of label geometry strategies.
 */
public sealed class LabelGeometryStrategy private constructor(internal val coreLabelGeometryStrategy: CoreLabelGeometryStrategy) {
    /**
     * Setting where the label geometry strategy is chosen automatically.
     */
    public object Automatic : LabelGeometryStrategy(CoreLabelGeometryStrategy.AUTOMATIC)

    /**
     * Setting where the labels show on the clipped geometry of the source feature.
     */
    public object UseClippedGeometry : LabelGeometryStrategy(CoreLabelGeometryStrategy.USECLIPPEDGEOMETRY)

    /**
     * Setting where the labels are positioned using the full geometry of the source feature.
     */
    public object UseGeometry : LabelGeometryStrategy(CoreLabelGeometryStrategy.USEGEOMETRY)

    internal object Factory {
        /**
         * Each core value maps to its own singleton object. A new core constant added without a
         * branch here would not fail to compile; it would go to the else branch.
         */
        fun convertToPublic(coreLabelGeometryStrategy: CoreLabelGeometryStrategy): LabelGeometryStrategy? {
            return when (coreLabelGeometryStrategy) {
                CoreLabelGeometryStrategy.AUTOMATIC -> Automatic
                CoreLabelGeometryStrategy.USECLIPPEDGEOMETRY -> UseClippedGeometry
                CoreLabelGeometryStrategy.USEGEOMETRY -> UseGeometry
                else -> {
                    // An unmapped core value is reported and null is returned, so every caller
                    // must handle a missing strategy.
                    ErrorReporter.report("Could not convert internal CoreLabelGeometryStrategy enum value to public type.")
                    null
                }
            }
        }
    }
}
