/*
 * Represents the core label stacking strategy as three singletons, each holding its core constant,
 * with Factory.convertToPublic turning a core value back into the matching object.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackStrategy
import unnamed.ErrorReporter

/** The options to use when stacking labels.
 */
public sealed class LabelStackStrategy(
    internal val coreLabelStackStrategy: CoreLabelStackStrategy
) {

    public object Allow : LabelStackStrategy(CoreLabelStackStrategy.ALLOW)

    public object Automatic : LabelStackStrategy(CoreLabelStackStrategy.AUTOMATIC)

    public object None : LabelStackStrategy(CoreLabelStackStrategy.NONE)

    internal object Factory {

        fun convertToPublic(coreLabelStackStrategy: CoreLabelStackStrategy): LabelStackStrategy {
            // ALLOW maps to Allow, so converting an object's own constant returns that same
            // object; other values are sent to ErrorReporter.fail.
            return when (coreLabelStackStrategy) {
                CoreLabelStackStrategy.AUTOMATIC -> Automatic
                CoreLabelStackStrategy.NONE -> None
                CoreLabelStackStrategy.ALLOW -> Allow
                else -> {
                    ErrorReporter.fail("Could not convert internal CoreLabelStackStrategy enum value to public type.")
                }
            }
        }
    }
}
