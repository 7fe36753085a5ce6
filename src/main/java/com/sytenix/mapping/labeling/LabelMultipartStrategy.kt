/*
 * Public sealed set of five multipart labeling strategies, each a singleton bound to one core enum
 * constant; Factory is the inverse mapping from core constant to singleton.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelMultipartStrategy
import unnamed.ErrorReporter

/**
 * Because the constructor is private, only the five nested objects exist, so an exhaustive `when`
 * over this type needs no else branch.
 */
public sealed class LabelMultipartStrategy private constructor(internal val coreLabelMultipartStrategy: CoreLabelMultipartStrategy) {
    public object Automatic : LabelMultipartStrategy(CoreLabelMultipartStrategy.AUTOMATIC)
    public object LabelLargest : LabelMultipartStrategy(CoreLabelMultipartStrategy.LABELLARGEST)
    public object LabelPerFeature : LabelMultipartStrategy(CoreLabelMultipartStrategy.LABELPERFEATURE)
    public object LabelPerPart : LabelMultipartStrategy(CoreLabelMultipartStrategy.LABELPERPART)
    public object LabelPerSegment : LabelMultipartStrategy(CoreLabelMultipartStrategy.LABELPERSEGMENT)

    internal object Factory {
        /**
         * Each branch returns a fixed object, so LABELPERPART gives LabelPerPart; a constant not
         * listed falls to else, is reported, and becomes null.
         */
        fun convertToPublic(coreLabelMultipartStrategy: CoreLabelMultipartStrategy): LabelMultipartStrategy? {
            return when (coreLabelMultipartStrategy) {
                CoreLabelMultipartStrategy.AUTOMATIC -> Automatic
                CoreLabelMultipartStrategy.LABELLARGEST -> LabelLargest
                CoreLabelMultipartStrategy.LABELPERFEATURE -> LabelPerFeature
                CoreLabelMultipartStrategy.LABELPERPART -> LabelPerPart
                CoreLabelMultipartStrategy.LABELPERSEGMENT -> LabelPerSegment
                else -> {
                    ErrorReporter.report("Could not convert internal CoreLabelMultipartStrategy enum value to public type.")
                    null
                }
            }
        }
    }
}
