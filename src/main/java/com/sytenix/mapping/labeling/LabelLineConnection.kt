/*
 * Public sealed set of line-connection settings, each object wrapping one core enum constant;
 * Factory converts a core constant back to its singleton.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelLineConnection
import unnamed.ErrorReporter

/**
 * The private constructor limits instances to the four objects below, so the set is closed and
 * each one holds exactly one core value.
 */
public sealed class LabelLineConnection private constructor(internal val coreLabelLineConnection: CoreLabelLineConnection) {
    public object Automatic : LabelLineConnection(CoreLabelLineConnection.AUTOMATIC)
    public object MinimizeLabels : LabelLineConnection(CoreLabelLineConnection.MINIMIZELABELS)
    public object None : LabelLineConnection(CoreLabelLineConnection.NONE)
    public object UnambiguousLabels : LabelLineConnection(CoreLabelLineConnection.UNAMBIGUOUSLABELS)

    internal object Factory {
        fun convertToPublic(coreLabelLineConnection: CoreLabelLineConnection): LabelLineConnection? {
            return when (coreLabelLineConnection) {
                CoreLabelLineConnection.AUTOMATIC -> Automatic
                CoreLabelLineConnection.MINIMIZELABELS -> MinimizeLabels
                CoreLabelLineConnection.NONE -> None
                CoreLabelLineConnection.UNAMBIGUOUSLABELS -> UnambiguousLabels
                else -> {
                    // A core constant outside the four branches is reported and yields null rather
                    // than throwing.
                    ErrorReporter.report("Could not convert internal CoreLabelLineConnection enum value to public type.")
                    null
                }
            }
        }
    }
}
