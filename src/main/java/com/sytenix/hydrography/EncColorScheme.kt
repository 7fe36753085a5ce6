/*
 * Maps core ENC color schemes to three public singletons, Day, Dusk and Night, each carrying its
 * core value internally; Factory.convertToPublic turns a core value back into the matching
 * singleton.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCColorScheme
import unnamed.Logger

/**
 * An EncColorScheme represents a color schemes ENCs can be rendered with.
 *
 * @property coreEncColorScheme the core color scheme
 */
public sealed class EncColorScheme(internal val coreEncColorScheme: CoreENCColorScheme) {
    public object Day : EncColorScheme(CoreENCColorScheme.DAY)
    public object Dusk : EncColorScheme(CoreENCColorScheme.DUSK)
    public object Night : EncColorScheme(CoreENCColorScheme.NIGHT)

    internal object Factory {
        fun convertToPublic(coreEncColorScheme: CoreENCColorScheme): EncColorScheme? {
            return when (coreEncColorScheme) {
                CoreENCColorScheme.DAY -> Day
                CoreENCColorScheme.DUSK -> Dusk
                CoreENCColorScheme.NIGHT -> Night
                else -> {
                    // A core value outside DAY, DUSK and NIGHT is only logged, and the caller gets
                    // null instead of an exception.
                    Logger.error("Could not convert internal CoreENCColorScheme enum value to public type.")
                    null
                }
            }
        }
    }
}
