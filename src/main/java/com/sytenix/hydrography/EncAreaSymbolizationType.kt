/*
 * Maps core area symbolization values to two public singletons, Symbolized and Plain, each holding
 * its core value in an internal property; Factory.convertToPublic goes the other way, from a core
 * value to the matching singleton.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCAreaSymbolizationType
import unnamed.Logger

/**
 * EncAreaSymbolizationType represents the types of areal object symbolization.
 *
 * @property coreEncAreaSymbolizationType the core ENC area symbolization type
 */
public sealed class EncAreaSymbolizationType(internal val coreEncAreaSymbolizationType: CoreENCAreaSymbolizationType) {
    public object Symbolized : EncAreaSymbolizationType(CoreENCAreaSymbolizationType.SYMBOLIZED)
    public object Plain : EncAreaSymbolizationType(CoreENCAreaSymbolizationType.PLAIN)

    internal object Factory {
        fun convertToPublic(coreEncAreaSymbolizationType: CoreENCAreaSymbolizationType): EncAreaSymbolizationType? {
            return when (coreEncAreaSymbolizationType) {
                CoreENCAreaSymbolizationType.SYMBOLIZED -> Symbolized
                CoreENCAreaSymbolizationType.PLAIN -> Plain
                else -> {
                    // Any core value other than SYMBOLIZED or PLAIN is logged and mapped to null,
                    // so callers must handle a null result.
                    Logger.error("Could not convert internal CoreENCAreaSymbolizationType enum value to public type.")
                    null
                }
            }
        }
    }
}
