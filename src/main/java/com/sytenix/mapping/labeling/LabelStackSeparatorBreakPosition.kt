/*
 * Gives LabelStackSeparator.breakPosition its public values: the setter stores the chosen object's
 * core constant on the core separator, and the getter passes the stored constant through
 * Factory.convertToPublic to get the object back.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackSeparatorBreakPosition
import unnamed.ErrorReporter

/** The options to use to denote the break position of a label stack separator.
 */
public sealed class LabelStackSeparatorBreakPosition(
    internal val coreLabelStackSeparatorBreakPosition: CoreLabelStackSeparatorBreakPosition
) {

    public object After : LabelStackSeparatorBreakPosition(CoreLabelStackSeparatorBreakPosition.AFTER)

    public object Automatic :
        LabelStackSeparatorBreakPosition(CoreLabelStackSeparatorBreakPosition.AUTOMATIC)

    public object Before : LabelStackSeparatorBreakPosition(CoreLabelStackSeparatorBreakPosition.BEFORE)

    internal object Factory {

        fun convertToPublic(
            coreLabelStackSeparatorBreakPosition: CoreLabelStackSeparatorBreakPosition
        ): LabelStackSeparatorBreakPosition {
            // Reading a separator whose core break position is AFTER yields After, the same
            // singleton whose constant a setter would have written; values outside these three go
            // to ErrorReporter.fail.
            return when (coreLabelStackSeparatorBreakPosition) {
                CoreLabelStackSeparatorBreakPosition.AUTOMATIC -> Automatic
                CoreLabelStackSeparatorBreakPosition.AFTER -> After
                CoreLabelStackSeparatorBreakPosition.BEFORE -> Before
                else -> {
                    ErrorReporter.fail("Could not convert internal CoreLabelStackSeparatorBreakPosition enum value to public type.")
                }
            }
        }
    }
}
