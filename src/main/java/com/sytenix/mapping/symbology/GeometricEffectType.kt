/*
 * Public singletons for the native geometric effect type enum; the objectType getter on
 * GeometricEffect maps core values to these through Factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreGeometricEffectType
import unnamed.ErrorReporter

public sealed class GeometricEffectType(internal val coreGeometricEffectType: CoreGeometricEffectType) {

    /**
     * A geometry effect that modifies a geometry by applying a dash pattern.
     */
    public object DashGeometricEffect : GeometricEffectType(CoreGeometricEffectType.DASHGEOMETRICEFFECT)

    /**
     * An unknown geometric effect type.
     */
    public object Unknown : GeometricEffectType(CoreGeometricEffectType.UNKNOWN)

    internal object Factory {
        /**
         * UNKNOWN maps to the Unknown object rather than to null; only a core value outside the
         * two handled ones is reported and returns null.
         */
        fun convertToPublic(coreGeometricEffectType: CoreGeometricEffectType): GeometricEffectType? {
            return when (coreGeometricEffectType) {
                CoreGeometricEffectType.DASHGEOMETRICEFFECT -> DashGeometricEffect
                CoreGeometricEffectType.UNKNOWN -> Unknown
                else -> {
                    ErrorReporter.report("Could not convert internal CoreGeometricEffectType enum value to public type.")
                    null
                }
            }
        }
    }
}
