/*
 * Maps the three core stack break positions onto singletons: each object supplies its core
 * constant when a setting is written, and Factory.convertToPublic selects the object when a value
 * is read back.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackBreakPosition
import unnamed.ErrorReporter

/** The options to use to denote the break position when stacking labels.
 */
public sealed class LabelStackBreakPosition(
    internal val coreLabelStackBreakPosition: CoreLabelStackBreakPosition
) {

    public object After : LabelStackBreakPosition(CoreLabelStackBreakPosition.AFTER)

    public object Automatic : LabelStackBreakPosition(CoreLabelStackBreakPosition.AUTOMATIC)

    public object Before : LabelStackBreakPosition(CoreLabelStackBreakPosition.BEFORE)

    internal object Factory {

        fun convertToPublic(coreLabelStackBreakPosition: CoreLabelStackBreakPosition): LabelStackBreakPosition {
            // The branch order differs from the declaration order, but each constant matches
            // exactly one branch, so BEFORE returns Before; unlisted values reach
            // ErrorReporter.fail.
            return when (coreLabelStackBreakPosition) {
                CoreLabelStackBreakPosition.AUTOMATIC -> Automatic
                CoreLabelStackBreakPosition.AFTER -> After
                CoreLabelStackBreakPosition.BEFORE -> Before
                else -> {
                    ErrorReporter.fail("Could not convert internal CoreLabelStackBreakPosition enum value to public type.")
                }
            }
        }
    }
}
