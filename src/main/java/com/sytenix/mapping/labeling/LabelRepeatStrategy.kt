/*
 * Mirrors the core label repeat enum as a closed set of singletons: each object carries one core
 * constant for passing inward, and Factory.convertToPublic turns a core value back into its
 * object.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelRepeatStrategy
import unnamed.ErrorReporter

/** The options to use when repeating labels.
 */
public sealed class LabelRepeatStrategy(
    internal val coreLabelRepeatStrategy: CoreLabelRepeatStrategy
) {

    public object Automatic: LabelRepeatStrategy(CoreLabelRepeatStrategy.AUTOMATIC)

    public object None: LabelRepeatStrategy(CoreLabelRepeatStrategy.NONE)

    public object Repeat: LabelRepeatStrategy(CoreLabelRepeatStrategy.REPEAT)

    internal object Factory {

        fun convertToPublic(coreLabelRepeatStrategy: CoreLabelRepeatStrategy): LabelRepeatStrategy {
            // This is the inverse of the constructor arguments, so NONE comes back as None and a
            // round trip returns the same singleton; other values go to ErrorReporter.fail.
            return when (coreLabelRepeatStrategy) {
                CoreLabelRepeatStrategy.AUTOMATIC -> Automatic
                CoreLabelRepeatStrategy.NONE -> None
                CoreLabelRepeatStrategy.REPEAT -> Repeat
                else -> {
                    ErrorReporter.fail("Could not convert internal CoreLabelRepeatStrategy enum value to public type.")
                }
            }
        }
    }
}
