package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelBarrierWeight
import unnamed.ErrorReporter

/**
 * Specifies the relative weight of a feature if it is assigned to be a label barrier.
 * This weight is used during the deconfliction process by the MapView and SceneView to determine priority
 * between competing labels.
 */
public sealed class LabelBarrierWeight {

    /**
     * No weighting is applied to the geometry.
     *
     * Text displayed on top of the feature that would otherwise be placed on it will be removed.
     */
    public object None : LabelBarrierWeight()

    /**
     * Present the feature, maybe with its own symbology.
     *
     * Text may be rendered on top of the feature by abandoning some lower priority placements.
     */
    public object Low : LabelBarrierWeight()

    /**
     * Presents the feature, maybe with its own symbology.
     *
     * Text may be rendered on top of the feature if doing so eliminates many other label placements.
     */
    public object Medium : LabelBarrierWeight()

    /**
     * Feature must be displayed unless it is rendered completely invisible by Visibility range or Scale range.
     */
    public object High : LabelBarrierWeight()

    internal object Factory {
        /**
         * The return type is nullable, but every listed branch yields a value. Unknown core values
         * go to ErrorReporter.fail.
         */
        fun convertToPublic(coreLabelBarrierWeight: CoreLabelBarrierWeight): LabelBarrierWeight? {
            return when (coreLabelBarrierWeight) {
                CoreLabelBarrierWeight.NONE -> None
                CoreLabelBarrierWeight.LOW -> Low
                CoreLabelBarrierWeight.MEDIUM -> Medium
                CoreLabelBarrierWeight.HIGH -> High
                else -> ErrorReporter.fail("Could not convert internal CoreLabelBarrierWeight enum value to public type.")
            }
        }
    }

    /**
     * Exhaustive over the sealed class, so a new weight must be mapped here. The mapping must stay
     * the inverse of Factory, e.g. Medium -> MEDIUM -> Medium.
     */
    internal val coreLabelBarrierWeight: CoreLabelBarrierWeight get() = when (this) {
        None -> CoreLabelBarrierWeight.NONE
        Low -> CoreLabelBarrierWeight.LOW
        Medium -> CoreLabelBarrierWeight.MEDIUM
        High -> CoreLabelBarrierWeight.HIGH
    }
}
