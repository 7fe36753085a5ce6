/*
 * Converts a core datum transformation into its public subclass. It reads the core object's type
 * tag, casts the object to the matching core subtype and hands it to that subclass's own factory.
 * Null input yields null.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformation
import com.sytenix.internal.jni.CoreDatumTransformationType
import com.sytenix.internal.jni.CoreGeographicTransformation
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformation
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class DatumTransformationFactory : ArcGISFactory<CoreDatumTransformation, DatumTransformation>() {
    override fun convertToPublic(coreObject: CoreDatumTransformation?): DatumTransformation? {
        return coreObject ?.let {
            // Each cast relies on objectType agreeing with the core object's runtime class; if
            // they disagree, the cast throws ClassCastException.
            when (coreObject.objectType) {
                CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION -> {
                    HorizontalVerticalTransformation.Factory.convertToPublic(
                        coreObject as CoreHorizontalVerticalTransformation
                    )!!
                }

                CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION -> {
                    GeographicTransformation.Factory.convertToPublic(
                        coreObject as CoreGeographicTransformation
                    )!!
                }

                else -> {
                    // Any other tag yields null without a report, unlike
                    // DatumTransformationType.Factory; the !! in getInverseOrNull then throws,
                    // which is caught there and returned as null.
                    null
                }
            }
        }
    }
}
