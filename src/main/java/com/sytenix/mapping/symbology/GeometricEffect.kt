/*
 * Public base wrapper for native geometric effects, with equality, hashing and type lookup all
 * delegated to the wrapped core object.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreGeometricEffect

public sealed class GeometricEffect(internal val coreGeometricEffect: CoreGeometricEffect) {

    /**
     * Two wrappers are equal when their core objects are equal, which matches hashCode, since that
     * is built from the core hash converted to Int.
     */
    public override fun equals(other: Any?): Boolean {
        return if (other is GeometricEffect) {
            coreGeometricEffect == other.coreGeometricEffect
        } else false
    }

    public override fun hashCode(): Int {
        return coreGeometricEffect.hash.toInt()
    }

    public abstract fun clone(): GeometricEffect

    internal val objectType: GeometricEffectType?
        get() = GeometricEffectType.Factory.convertToPublic(
            coreGeometricEffect.objectType
        )

    public object Factory : com.sytenix.mapping.symbology.GeometricEffectFactory()
}
