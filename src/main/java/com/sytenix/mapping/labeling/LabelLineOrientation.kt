/*
 * Public sealed set of three line-orientation settings, each a singleton holding its core enum
 * constant, with Factory mapping core constants back to them.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelLineOrientation
import unnamed.ErrorReporter

public sealed class LabelLineOrientation private constructor(internal val coreLabelLineOrientation: CoreLabelLineOrientation) {
    public object Direction : LabelLineOrientation(CoreLabelLineOrientation.DIRECTION)
    public object Screen : LabelLineOrientation(CoreLabelLineOrientation.SCREEN)
    public object Unconstrained : LabelLineOrientation(CoreLabelLineOrientation.UNCONSTRAINED)

    internal object Factory {
        /**
         * Maps by exact constant, so SCREEN returns the Screen object. An unmatched constant is
         * reported and null is returned, so the result must be null-checked.
         */
        fun convertToPublic(coreLabelLineOrientation: CoreLabelLineOrientation): LabelLineOrientation? {
            return when (coreLabelLineOrientation) {
                CoreLabelLineOrientation.DIRECTION -> Direction
                CoreLabelLineOrientation.SCREEN -> Screen
                CoreLabelLineOrientation.UNCONSTRAINED -> Unconstrained
                else -> {
                    ErrorReporter.report("Could not convert internal CoreLabelLineOrientation enum value to public type.")
                    null
                }
            }
        }
    }
}
