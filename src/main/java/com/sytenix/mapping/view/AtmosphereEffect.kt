package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreAtmosphereEffect
import unnamed.ErrorReporter

/**
 * Each subtype is a singleton holding one fixed core value, and Factory maps each core value back
 * to its singleton.
 */
public sealed class AtmosphereEffect(internal val coreAtmosphereEffect: CoreAtmosphereEffect) {

    /**
     * The factory object for creating a AtmosphereEffect.
     */
    public object Factory {

        public fun convertToPublic(coreAtmosphereEffect: CoreAtmosphereEffect): AtmosphereEffect? =
            when (coreAtmosphereEffect) {

                CoreAtmosphereEffect.NONE -> None

                CoreAtmosphereEffect.HORIZONONLY -> HorizonOnly

                CoreAtmosphereEffect.REALISTIC -> Realistic

                else -> {
                    // Unknown core values are logged and mapped to null instead of throwing, so
                    // callers of convertToPublic must handle a null result.
                    ErrorReporter.logError("Could not convert internal CoreAtmosphereEffect enum value to public type.")
                    null
                }
            }
    }

    /**
     * No visible atmosphere is rendered.
     */
    public object None : AtmosphereEffect(CoreAtmosphereEffect.NONE)

    /**
     * Only the atmosphere near the horizon is visible.
     */
    public object HorizonOnly : AtmosphereEffect(CoreAtmosphereEffect.HORIZONONLY)

    /**
     * The realistic atmosphere effect.
     */
    public object Realistic : AtmosphereEffect(CoreAtmosphereEffect.REALISTIC)
}
