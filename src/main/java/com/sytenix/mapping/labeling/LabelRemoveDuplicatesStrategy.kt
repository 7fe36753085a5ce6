package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelRemoveDuplicatesStrategy
import unnamed.ErrorReporter

/**
 * Defines the type of label duplicates generating strategy.
 */
public sealed class LabelRemoveDuplicatesStrategy private constructor(internal val coreLabelRemoveDuplicatesStrategy: CoreLabelRemoveDuplicatesStrategy) {
    /**
     * Automatic selection of best label duplicates generating strategy.
     */
    public object Automatic : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.AUTOMATIC)

    /**
     * Setting where duplicated labels are removed.
     */
    public object All : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.ALL)

    /**
     * Setting where duplicated labels are removed within the same feature type.
     */
    public object FeatureType : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.FEATURETYPE)

    /**
     * Setting where duplicated labels are removed within the same label class.
     */
    public object LabelClass : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.LABELCLASS)

    /**
     * Setting where duplication is allowed on screen.
     */
    public object None : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.NONE)

    internal object Factory {
        /**
         * This maps all five core values to their singletons, so repeated conversions return the
         * same instance. A core constant with no branch here falls to the else branch, not a
         * compile error.
         */
        fun convertToPublic(coreLabelRemoveDuplicatesStrategy: CoreLabelRemoveDuplicatesStrategy): LabelRemoveDuplicatesStrategy? {
            return when (coreLabelRemoveDuplicatesStrategy) {
                CoreLabelRemoveDuplicatesStrategy.AUTOMATIC -> Automatic
                CoreLabelRemoveDuplicatesStrategy.ALL -> All
                CoreLabelRemoveDuplicatesStrategy.FEATURETYPE -> FeatureType
                CoreLabelRemoveDuplicatesStrategy.LABELCLASS -> LabelClass
                CoreLabelRemoveDuplicatesStrategy.NONE -> None
                else -> {
                    // Any other core value is reported and turned into null. Callers must decide
                    // what a null strategy means, since no default such as Automatic is
                    // substituted.
                    ErrorReporter.report("Could not convert internal CoreLabelRemoveDuplicatesStrategy enum value to public type.")
                    null
                }
            }
        }
    }
}
