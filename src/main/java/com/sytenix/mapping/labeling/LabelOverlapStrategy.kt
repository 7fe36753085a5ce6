/*
 * Public sealed set of four label overlap strategies, each a singleton carrying its core enum
 * constant, with Factory turning a core constant back into the public object.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelOverlapStrategy
import unnamed.ErrorReporter

public sealed class LabelOverlapStrategy private constructor(internal val coreLabelOverlapStrategy: CoreLabelOverlapStrategy) {
    public object Automatic : LabelOverlapStrategy(CoreLabelOverlapStrategy.AUTOMATIC)
    public object Allow : LabelOverlapStrategy(CoreLabelOverlapStrategy.ALLOW)
    public object Avoid : LabelOverlapStrategy(CoreLabelOverlapStrategy.AVOID)
    public object Exclude : LabelOverlapStrategy(CoreLabelOverlapStrategy.EXCLUDE)

    internal object Factory {
        fun convertToPublic(coreLabelOverlapStrategy: CoreLabelOverlapStrategy): LabelOverlapStrategy? {
            // One branch per known constant, so EXCLUDE maps to Exclude; any other value is
            // reported and null is returned instead of an exception being thrown.
            return when (coreLabelOverlapStrategy) {
                CoreLabelOverlapStrategy.AUTOMATIC -> Automatic
                CoreLabelOverlapStrategy.ALLOW -> Allow
                CoreLabelOverlapStrategy.AVOID -> Avoid
                CoreLabelOverlapStrategy.EXCLUDE -> Exclude
                else -> {
                    ErrorReporter.report("Could not convert internal CoreLabelOverlapStrategy enum value to public type.")
                    null
                }
            }
        }
    }
}
