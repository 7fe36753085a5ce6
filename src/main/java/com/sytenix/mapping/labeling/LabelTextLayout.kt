/*
 * Represents the five core text layout constants as singletons of a sealed class, so a public
 * value can be matched exhaustively while still carrying the constant the core needs;
 * Factory.convertToPublic performs the reverse lookup.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelTextLayout
import unnamed.ErrorReporter

/** The options to use when setting the placement of label text.
 */
public sealed class LabelTextLayout(internal val coreLabelTextLayout: CoreLabelTextLayout) {

    public object Automatic : LabelTextLayout(CoreLabelTextLayout.AUTOMATIC)

    public object FollowFeature : LabelTextLayout(CoreLabelTextLayout.FOLLOWFEATURE)

    public object Horizontal : LabelTextLayout(CoreLabelTextLayout.HORIZONTAL)

    public object Perpendicular : LabelTextLayout(CoreLabelTextLayout.PERPENDICULAR)

    public object Straight : LabelTextLayout(CoreLabelTextLayout.STRAIGHT)

    internal object Factory {

        fun convertToPublic(coreLabelTextLayout: CoreLabelTextLayout): LabelTextLayout {
            // Each of the five constants has its own branch, so FOLLOWFEATURE returns
            // FollowFeature and STRAIGHT returns Straight; anything else goes to
            // ErrorReporter.fail.
            return when (coreLabelTextLayout) {
                CoreLabelTextLayout.AUTOMATIC -> Automatic
                CoreLabelTextLayout.HORIZONTAL -> Horizontal
                CoreLabelTextLayout.PERPENDICULAR -> Perpendicular
                CoreLabelTextLayout.STRAIGHT -> Straight
                CoreLabelTextLayout.FOLLOWFEATURE -> FollowFeature
                else -> {
                    ErrorReporter.fail("Could not convert internal CoreLabelTextLayout enum value to public type.")
                }
            }
        }
    }
}
