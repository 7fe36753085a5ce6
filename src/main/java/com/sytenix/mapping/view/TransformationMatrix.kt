package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreTransformationMatrix
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Transformation Matrix used for transforming (moving, rotating) geometries in
 * scene.
 */
public class TransformationMatrix(internal val coreTransformationMatrix: CoreTransformationMatrix) {

    /**
     * Quaternion W value.
     */
    public val quaternionW: Double get() = coreTransformationMatrix.quaternionW

    /**
     * Quaternion X value.
     */
    public val quaternionX: Double get() = coreTransformationMatrix.quaternionX

    /**
     * Quaternion Y value.
     */
    public val quaternionY: Double get() = coreTransformationMatrix.quaternionY

    /**
     * Quaternion Z value.
     */
    public val quaternionZ: Double get() = coreTransformationMatrix.quaternionZ

    /**
     * Translation along the X axis.
     */
    public val translationX: Double get() = coreTransformationMatrix.translationX

    /**
     * Translation along the Y axis.
     */
    public val translationY: Double get() = coreTransformationMatrix.translationY

    /**
     * Translation along the Z axis.
     */
    public val translationZ: Double get() = coreTransformationMatrix.translationZ

    /**
     * Subtraction operator.
     *
     * Subtract matrix [transformation] from this matrix.
     *
     * @param transformation the matrix being subtracted.
     * @return the result of the minus operation.
     */
    public operator fun minus(transformation: TransformationMatrix): TransformationMatrix =
        Factory.convertToPublic(
            coreTransformationMatrix.subtractTransformation(transformation.coreTransformationMatrix)
        )!!

    /**
     * Addition operator.
     *
     * Add matrix [transformation] to this matrix.
     *
     * @param transformation the matrix being added.
     * @return the result of the plus operation.
     */
    public operator fun plus(transformation: TransformationMatrix): TransformationMatrix =
        Factory.convertToPublic(
            coreTransformationMatrix.addTransformation(transformation.coreTransformationMatrix)
        )!!

    /**
     * Each creator, like minus and plus, converts the new core matrix with !!, so a failed
     * conversion throws NullPointerException instead of returning null. Arguments go to the core
     * in the order X, Y, Z, W and then the translations, even though the properties list W first.
     * Keep this order when changing a signature, because every parameter is a Double and a swap
     * would still compile.
     */
    public companion object {
        /**
         * Create an identity matrix.
         */
        public fun createIdentityMatrix(): TransformationMatrix =
            Factory.convertToPublic(CoreTransformationMatrix.createIdentityMatrix())!!

        /**
         * Creates [TransformationMatrix] instance from [quaternionX], [quaternionY], [quaternionZ], [quaternionW]
         * quaternion values and [translationX], [translationY], [translationZ] translation values.
         *
         * @param quaternionX quaternionX value.
         * @param quaternionY quaternionY value.
         * @param quaternionZ quaternionZ value.
         * @param quaternionW quaternionW value.
         * @param translationX translation along the X axis.
         * @param translationY translation along the Y axis.
         * @param translationZ translation along the Z axis.
         * @return a new [TransformationMatrix] instance containing the provided quaternion and translation values.
         */
        public fun createWithQuaternionAndTranslation(
            quaternionX: Double,
            quaternionY: Double,
            quaternionZ: Double,
            quaternionW: Double,
            translationX: Double,
            translationY: Double,
            translationZ: Double
        ): TransformationMatrix =
            Factory.convertToPublic(
                CoreTransformationMatrix.createWithQuaternionAndTranslation(
                    quaternionX,
                    quaternionY,
                    quaternionZ,
                    quaternionW,
                    translationX,
                    translationY,
                    translationZ
                )
            )!!
    }

    /**
     * The public wrapper for a core matrix. The quaternion and translation properties read the
     * core on every access and store nothing, so a wrapper always shows its core's current values.
     */
    public object Factory : WrappingFactory<CoreTransformationMatrix, TransformationMatrix>(
        ::TransformationMatrix
    )
}
