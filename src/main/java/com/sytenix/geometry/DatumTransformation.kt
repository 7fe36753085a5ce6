package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformation

/**
 * Defines a transformation of coordinates performed when projecting between coordinate systems.
 */
public sealed class DatumTransformation(
    internal val coreDatumTransformation: CoreDatumTransformation
) {

    /**
     * Equality depends only on the wrapped core objects. Two distinct wrappers around equal core
     * transformations are therefore equal, and hashCode uses the core hash to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is DatumTransformation) {
            false
        } else {
            coreDatumTransformation == other.coreDatumTransformation
        }
    }

    private var _inputSpatialReference : SpatialReference? = null

    /**
     * The input spatial reference.
     */
    public val inputSpatialReference: SpatialReference?
        get() {
            // Null also means "not fetched yet". If the core has no input spatial reference, the
            // conversion runs again on every read.
            if (_inputSpatialReference == null) {
                _inputSpatialReference = SpatialReference.Factory.convertToPublic(coreDatumTransformation.inputSpatialReference)
            }

            return _inputSpatialReference
        }

    /**
     * Returns the inverse of this transformation, or null if it cannot be created.
     */
    public fun getInverseOrNull(): DatumTransformation? {
        // Any Throwable is turned into a null result. This includes the NullPointerException from
        // !! when the inverse is missing or of an unrecognized type.
        return try {
            Factory.convertToPublic(coreDatumTransformation.inverse)!!
        } catch (e: Throwable) {
            null
        }
    }


    /**
     * The name of the datum transformation.
     */
    public val name: String
        get() = coreDatumTransformation.name

    /**
     * The object type.
     */
    internal val objectType: DatumTransformationType?
        get() = DatumTransformationType.Factory.convertToPublic(coreDatumTransformation.objectType)

    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The output spatial reference.
     */
    public val outputSpatialReference: SpatialReference?
        get() {
            // As with the input reference, a null result is not cached and is fetched again on
            // each read.
            if (_outputSpatialReference == null) {
                _outputSpatialReference = SpatialReference.Factory.convertToPublic(coreDatumTransformation.outputSpatialReference)
            }

            return _outputSpatialReference
        }

    override fun hashCode(): Int {
        // Hashes the same core object that equals compares.
        return coreDatumTransformation.hash.toInt()
    }

    /**
     * Whether projection engine data files required for this transformation are missing.
     */
    public val isMissingProjectionEngineFiles: Boolean
        get() = coreDatumTransformation.isMissingProjectionEngineFiles

    /**
     * An object to handle conversion between internal and public counterpart.
     */
    internal object Factory : DatumTransformationFactory()
}
