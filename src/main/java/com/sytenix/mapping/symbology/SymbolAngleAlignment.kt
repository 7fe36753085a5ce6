/*
 * Wraps the native angle-alignment enum in a closed set of singleton objects, each holding its
 * core value so it can be passed back down unchanged.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAngleAlignment

/**
 * The different values used for symbol angle alignment.
 */
public sealed class SymbolAngleAlignment(
    internal val coreSymbolAngleAlignment: CoreSymbolAngleAlignment
) {
    public object Factory {
        public fun convertToPublic(
            coreSymbolAngleAlignment: CoreSymbolAngleAlignment
        ): SymbolAngleAlignment {
            // Each known core value maps to its singleton, and any other value throws
            // IllegalArgumentException instead of returning null.
            return when (coreSymbolAngleAlignment) {
                CoreSymbolAngleAlignment.MAP -> Map
                CoreSymbolAngleAlignment.SCREEN -> Screen
                else -> throw IllegalArgumentException(
                    "Could not convert internal " +
                        "CoreSymbolAngleAlignment " +
                        "enum value to public type."
                )
            }
        }
    }
    /**
     * A new case needs both an object here and a branch above.
     */
    public object Map : SymbolAngleAlignment(CoreSymbolAngleAlignment.MAP)
    public object Screen : SymbolAngleAlignment(CoreSymbolAngleAlignment.SCREEN)
}
