package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLightingMode
import unnamed.ThrowingLogger

/**
 * The lighting mode to be applied to the base surface.
 * <p>
 * If the lighting mode is set to any mode except [NoLight], then the effect of light is
 * applied to features in the base surface.
 */
public sealed class LightingMode(
    internal val coreLightingMode: CoreLightingMode
) {

    /**
     * With lighting mode [NoLight], the lighting effect is not considered in
     * rendering of base surface.
     */
    public object NoLight : LightingMode(CoreLightingMode.NOLIGHT)

    /**
     * With lighting mode [Light], a directional light is applied to the
     * scene without shadows.
     *
     */
    public object Light : LightingMode(CoreLightingMode.LIGHT)

    /**
     * With lighting mode [LightAndShadows], the directional light with
     * shadows is applied to the scene.
     */
    public object LightAndShadows : LightingMode(CoreLightingMode.LIGHTANDSHADOWS)

    /**
     * Maps core values back to the shared singleton objects, so the results can be compared by
     * identity.
     */
    internal object Factory {

        /**
         * Returns null after logging an error for any core value with no public counterpart, so
         * callers must handle null.
         */
        fun convertToPublic(coreLightingMode: CoreLightingMode): LightingMode? {
            return when (coreLightingMode) {
                CoreLightingMode.NOLIGHT -> NoLight
                CoreLightingMode.LIGHT -> Light
                CoreLightingMode.LIGHTANDSHADOWS -> LightAndShadows
                else -> {
                    ThrowingLogger.error("Could not convert internal CoreLightingMode enum value to public type.")
                    null
                }
            }
        }
    }
}
