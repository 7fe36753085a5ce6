package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolSizeUnits

/**
 * Units of a symbol.
 */
public sealed class SymbolSizeUnits(internal val coreSymbolSizeUnits: CoreSymbolSizeUnits) {
    /**
     * Specifies that symbol values should be measured in physical device-independent pixels (DP).
     */
    public object Dips : SymbolSizeUnits(CoreSymbolSizeUnits.DIPS)
    /**
     * Specifies that symbol values should be measured in map units (typically meters).
     */
    public object Meters : SymbolSizeUnits(CoreSymbolSizeUnits.METERS)

    public object Factory {
        /**
         * Convert the internal CoreSymbolSizeUnits to an equivalent public SymbolSizeUnits.
         *
         * @param coreSymbolSizeUnits internal CoreSymbolSizeUnits enum value
         * @return an equivalent public SymbolSizeUnits
         */
        public fun convertToPublic(coreSymbolSizeUnits: CoreSymbolSizeUnits): SymbolSizeUnits {
            // Only DIPS and METERS are mapped. Any other core value reaches the else branch.
            return when (coreSymbolSizeUnits) {
                CoreSymbolSizeUnits.DIPS -> Dips
                CoreSymbolSizeUnits.METERS -> Meters
                else -> {
                    // Throws IllegalStateException, because this type has no Unknown object to
                    // fall back to.
                    error("Could not convert internal CoreSymbolSizeUnits enum value to public type.")
                }
            }
        }
    }
}
