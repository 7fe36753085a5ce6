/*
 * Wraps the core space-effect enum in a sealed class of two singleton objects, each holding one
 * core value; Factory maps a core value back to its singleton.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSpaceEffect
import unnamed.ErrorReporter

/**
 * Space effect style of a scene.
 */
public sealed class SpaceEffect(internal val coreSpaceEffect: CoreSpaceEffect) {
    /**
     * Starry night sky effect.
     */
    public object Stars : SpaceEffect(CoreSpaceEffect.STARS)

    /**
     * Transparent space effect.
     */
    public object Transparent : SpaceEffect(CoreSpaceEffect.TRANSPARENT)

    public object Factory {
        public fun convertToPublic(coreSpaceEffect: CoreSpaceEffect): SpaceEffect? = when (coreSpaceEffect) {
            CoreSpaceEffect.STARS -> Stars
            CoreSpaceEffect.TRANSPARENT -> Transparent
            else -> {
                // A core value with no matching object is reported and yields null rather than
                // throwing.
                ErrorReporter.report("Could not convert internal CoreSpaceEffect enum value to public type.")
                null
            }
        }
    }
}
