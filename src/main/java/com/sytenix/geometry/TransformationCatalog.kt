package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTransformationCatalog

/**
 * Represents a catalog of coordinate system transformations.
 */
object TransformationCatalog {

    /**
     * The directory where the projection engine files reside.
     */
    var projectionEngineDirectory: String?
        get() = CoreTransformationCatalog.getProjectionEngineDirectory()
        set(value) { CoreTransformationCatalog.setProjectionEngineDirectory(value) }

    /**
     * Retrieves the datum transformation for projecting data from an `inputSpatialReference`
     * to an `outputSpatialReference`. See [DatumTransformation] for more information.
     *
     * @param inputSpatialReference the input spatial reference
     * @param outputSpatialReference the output spatial reference
     * @param areaOfInterest an optional area of interest for the transformation.
     * @param ignoreVertical boolean to decide if vertical parts of a
     * spatial reference should be ignored.
     */
    @Suppress("SpacingAroundParens")
    fun getTransformation(
        inputSpatialReference: SpatialReference,
        outputSpatialReference: SpatialReference,
        areaOfInterest: Envelope? = null,
        ignoreVertical: Boolean = false
    ): DatumTransformation =
        DatumTransformation.Factory.convertToPublic(
            CoreTransformationCatalog.getTransformationWithAreaOfInterestAndIgnoreVertical(
                inputSpatialReference.coreSpatialReference,
                outputSpatialReference.coreSpatialReference,
                areaOfInterest?.coreEnvelope,
                ignoreVertical
            )
        )!!

    /**
     * Retrieves a list of possible [DatumTransformation]s for projecting data
     * from an inputSpatialReference to an outputSpatialReference, sorted by suitability.
     * See the description for [getTransformation] for more information.
     *
     * @param inputSpatialReference the input spatial reference
     * @param outputSpatialReference the output spatial reference
     * @param areaOfInterest an optional area of interest for the transformations.
     * @param ignoreVertical boolean to decide if vertical parts of a
     * spatial reference should be ignored.
     */
    @Suppress("SpacingAroundParens")
    fun getTransformationsBySuitability(
        inputSpatialReference: SpatialReference,
        outputSpatialReference: SpatialReference,
        areaOfInterest: Envelope? = null,
        ignoreVertical: Boolean = false
    ): List<DatumTransformation> =
        CoreTransformationCatalog.getTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(
            inputSpatialReference.coreSpatialReference,
            outputSpatialReference.coreSpatialReference,
            areaOfInterest?.coreEnvelope,
            ignoreVertical
        ).convertToPublic()
}
