/*
 * Picks the concrete public wrapper for a core geometric effect by checking the type the core
 * object reports.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDashGeometricEffect
import com.sytenix.internal.jni.CoreGeometricEffect
import com.sytenix.internal.jni.CoreGeometricEffectType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeometricEffectFactory : ArcGISFactory<CoreGeometricEffect, GeometricEffect>() {
    override fun convertToPublic(coreObject: CoreGeometricEffect?): GeometricEffect? {
        if (coreObject == null) return null
        // Only the dash type is handled, with a cast to the dash core class; null input or any
        // other type, including unknown, yields null.
        return when (coreObject.objectType) {
            CoreGeometricEffectType.DASHGEOMETRICEFFECT -> {
                DashGeometricEffect.Factory.convertToPublic(coreObject as CoreDashGeometricEffect)
            }
            else -> null
        }
    }
}
