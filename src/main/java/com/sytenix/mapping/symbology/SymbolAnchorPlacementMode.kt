package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAnchorPlacementMode

/**
 * The type of placement for a symbol anchor.
 */
public sealed class SymbolAnchorPlacementMode(
    internal val coreSymbolAnchorPlacementMode: CoreSymbolAnchorPlacementMode
) {
    public object Factory {
        public fun convertToPublic(
            coreSymbolAnchorPlacementMode: CoreSymbolAnchorPlacementMode
        ): SymbolAnchorPlacementMode {
            // Each core value maps to a singleton object, so results can be compared by identity.
            // Any core value other than RELATIVE or ABSOLUTE throws IllegalArgumentException, so a
            // new core value needs its own branch here.
            return when (coreSymbolAnchorPlacementMode) {
                CoreSymbolAnchorPlacementMode.RELATIVE -> Relative
                CoreSymbolAnchorPlacementMode.ABSOLUTE -> Absolute
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreSymbolAnchorPlacementMode " +
                        "enum value to public type."
                )
            }
        }
    }

    /**
     * The symbol anchor will scale with the symbol.
     */
    public object Relative: SymbolAnchorPlacementMode(
        CoreSymbolAnchorPlacementMode.RELATIVE
    )

    /**
     * The symbol anchor won't scale with the symbol.
     */
    public object Absolute: SymbolAnchorPlacementMode(
        CoreSymbolAnchorPlacementMode.ABSOLUTE
    )
}
