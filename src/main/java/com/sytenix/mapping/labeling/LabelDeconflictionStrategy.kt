package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelDeconflictionStrategy
import unnamed.ErrorReporter

/**
 * Specifies the deconfliction strategy for [LabelDefinition]s of [FeatureLayer]s, [Layer]s underlying a
 * [FeatureCollectionLayer], or [GraphicsOverlay] indicating whether or not labels displayed
 * in the [MapView] or [SceneView] are allowed to overlap each other.
 */
public sealed class LabelDeconflictionStrategy {

    /**
     * Dynamically deconflicts labels. Labels may appear and disappear during pan and zoom operations.
     */
    public object Dynamic : LabelDeconflictionStrategy()

    /**
     * Uses a static deconfliction strategy.
     *
     * Labels that are shown do not overlap, but label visibility stays constant
     * during pan and zoom operations
     */
    public object Static : LabelDeconflictionStrategy()

    /**
     * Does not deconflict labels; all labels for all visible features are shown all the time.
     */
    public object None : LabelDeconflictionStrategy()

    /**
     * Deconflicts labels as the user pans or zooms in, within the extent used in the initial view.
     *
     * Labels will not disappear as labels are removed from the overall view extent. It's similar to a static label strategy
     * but will dynamically deconflict graphic labels as they get added to the view.
     *
     * Note: the interaction behavior for map and scene view is slightly different for DynamicNeverRemove.
     * When used with a Map view, DynamicNeverRemove behaves the same as Dynamic.
     *
     * Since a scene view is a three-dimensional view space, DynamicNeverRemove gets
     * applied if the scene is rotated or tilted widely enough. As a result, a label
     * positioned backwards from a feature compared to the camera that might have been
     * omitted from the label layout in some cases may now be deconflicted.
     */
    public object DynamicNeverRemove : LabelDeconflictionStrategy()

    /**
     * Uses an automatic deconfliction strategy. This is the default value for a
     * LabelDeconflictionStrategy.
     *
     * If the online service has a StrictLabeling defined, a None deconfliction
     * strategy is used. If the online service does not have a StrictLabeling defined,
     * a Dynamic deconfliction strategy is used.
     *
     * For feature collections the strategy for rendering labels when opened from a
     * portal item, will be the NONE strategy.
     */
    public object Automatic : LabelDeconflictionStrategy()

    internal object Factory {
        /**
         * Branches are matched by value, not by order, so they need not follow the declaration
         * order of the subtypes. The nullable return type is never produced by a listed branch.
         */
        fun convertToPublic(coreLabelDeconflictionStrategy: CoreLabelDeconflictionStrategy): LabelDeconflictionStrategy? {
            return when (coreLabelDeconflictionStrategy) {
                CoreLabelDeconflictionStrategy.AUTOMATIC -> Automatic
                CoreLabelDeconflictionStrategy.DYNAMIC -> Dynamic
                CoreLabelDeconflictionStrategy.NONE -> None
                CoreLabelDeconflictionStrategy.STATIC -> Static
                // The core name has no separator, yet it still maps to the DynamicNeverRemove
                // singleton.
                CoreLabelDeconflictionStrategy.DYNAMICNEVERREMOVE -> DynamicNeverRemove
                else -> ErrorReporter.fail("Could not convert internal CoreLabelDeconflictionStrategy enum value to public type.")
            }
        }
    }

    /**
     * Exhaustive when over the sealed class with no else branch, so a new strategy fails to
     * compile until mapped. It must stay the inverse of Factory, e.g. Static -> STATIC -> Static.
     */
    internal val coreLabelDeconflictionStrategy: CoreLabelDeconflictionStrategy get() = when (this) {
        Dynamic -> CoreLabelDeconflictionStrategy.DYNAMIC
        Static -> CoreLabelDeconflictionStrategy.STATIC
        None -> CoreLabelDeconflictionStrategy.NONE
        DynamicNeverRemove -> CoreLabelDeconflictionStrategy.DYNAMICNEVERREMOVE
        // Automatic is documented as the default strategy and is passed to the core unchanged as
        // AUTOMATIC.
        Automatic -> CoreLabelDeconflictionStrategy.AUTOMATIC
    }
}
