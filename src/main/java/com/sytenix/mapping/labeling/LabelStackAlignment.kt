/*
 * Wraps each core stack alignment constant in its own singleton so callers see a closed type,
 * while Factory.convertToPublic maps values read from the core back to those singletons.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackAlignment
import unnamed.ErrorReporter

/** The options to use when aligning stacks of label text.
 */
public sealed class LabelStackAlignment(internal val coreLabelStackAlignment: CoreLabelStackAlignment) {

    public object Automatic : LabelStackAlignment(CoreLabelStackAlignment.AUTOMATIC)

    public object Dynamic : LabelStackAlignment(CoreLabelStackAlignment.DYNAMIC)

    public object TextSymbol : LabelStackAlignment(CoreLabelStackAlignment.TEXTSYMBOL)

    internal object Factory {

        fun convertToPublic(coreLabelStackAlignment: CoreLabelStackAlignment): LabelStackAlignment {
            // TEXTSYMBOL maps to TextSymbol, the same object that passed it inward; any other
            // value goes to ErrorReporter.fail.
            return when (coreLabelStackAlignment) {
                CoreLabelStackAlignment.AUTOMATIC -> Automatic
                CoreLabelStackAlignment.DYNAMIC -> Dynamic
                CoreLabelStackAlignment.TEXTSYMBOL -> TextSymbol
                else -> {
                    ErrorReporter.fail("Could not convert internal CoreLabelStackAlignment enum value to public type.")
                }
            }
        }
    }
}
