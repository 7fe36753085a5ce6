package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelOverrunStrategy
import unnamed.ErrorReporter

/**
 * Defines the type of label overrun strategy.
 */
public sealed class LabelOverrunStrategy private constructor(internal val coreLabelOverrunStrategy: CoreLabelOverrunStrategy) {
    /**
     * Setting for features with continuous, non-repetitive labeling (i.e. roads and rivers) to
     * allow labels to extend multiple times beyond the length of the feature.
     */
    public object Allow : LabelOverrunStrategy(CoreLabelOverrunStrategy.ALLOW)

    /**
     * Setting for automatic selection of the best label overrun strategy.
     */
    public object Automatic : LabelOverrunStrategy(CoreLabelOverrunStrategy.AUTOMATIC)

    /**
     * Setting for no label repetition.
     */
    public object None : LabelOverrunStrategy(CoreLabelOverrunStrategy.NONE)

    internal object Factory {
        /**
         * The branch order differs from the declaration order above. That is harmless, because
         * when picks the branch by equality, not by position.
         */
        fun convertToPublic(coreLabelOverrunStrategy: CoreLabelOverrunStrategy): LabelOverrunStrategy? {
            return when (coreLabelOverrunStrategy) {
                CoreLabelOverrunStrategy.AUTOMATIC -> Automatic
                CoreLabelOverrunStrategy.NONE -> None
                CoreLabelOverrunStrategy.ALLOW -> Allow
                else -> {
                    // A core value outside these three is reported, and null is returned in place
                    // of a strategy.
                    ErrorReporter.report("Could not convert internal CoreLabelOverrunStrategy enum value to public type.")
                    null
                }
            }
        }
    }
}
