/*
 * Wraps the core label text orientation constants in three singletons, each holding its constant
 * for the core, and uses Factory.convertToPublic to go from a core value back to the object.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelTextOrientation
import unnamed.ErrorReporter

/** The options to use when setting the orientation of label text.
 */
public sealed class LabelTextOrientation(
    internal val coreLabelTextOrientation: CoreLabelTextOrientation
) {

    public object Automatic : LabelTextOrientation(CoreLabelTextOrientation.AUTOMATIC)

    public object Direction : LabelTextOrientation(CoreLabelTextOrientation.DIRECTION)

    public object Screen : LabelTextOrientation(CoreLabelTextOrientation.SCREEN)

    internal object Factory {

        fun convertToPublic(coreLabelTextOrientation: CoreLabelTextOrientation): LabelTextOrientation {
            // SCREEN returns Screen, the object built from SCREEN, so the mapping round-trips;
            // other values reach ErrorReporter.fail.
            return when (coreLabelTextOrientation) {
                CoreLabelTextOrientation.AUTOMATIC -> Automatic
                CoreLabelTextOrientation.DIRECTION -> Direction
                CoreLabelTextOrientation.SCREEN -> Screen
                else -> {
                    ErrorReporter.fail("Could not convert internal CoreLabelTextOrientation enum value to public type.")
                }
            }
        }
    }
}
