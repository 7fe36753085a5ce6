/*
 * Maps each core datum transformation type tag to one of two singleton public objects, each of
 * which keeps its core tag. Unknown tags are reported through ErrorReporter and give null.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformationType
import unnamed.ErrorReporter

/**
 * The type of datum transformation.
 */
public sealed class DatumTransformationType(internal val coreDatumTransformationType: CoreDatumTransformationType) {
    public object Factory {
        public fun convertToPublic(
            coreDatumTransformationType: CoreDatumTransformationType
        ): DatumTransformationType? {
            return when (coreDatumTransformationType) {
                CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION -> HorizontalVerticalTransformation
                CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION -> GeographicTransformation
                else -> {
                    // The report is made on every conversion of an unmapped tag, not only the
                    // first, before null is returned.
                    ErrorReporter.reportError("Could not convert internal CoreDatumTransformationType enum value to public type.")
                    null
                }
            }
        }
    }

    /**
     * Each type is a singleton object, so default identity equality is enough to compare types and
     * branch on them.
     */
    public object HorizontalVerticalTransformation : DatumTransformationType(
        CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION
    )

    public object GeographicTransformation : DatumTransformationType(
        CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION
    )
}
