/*
 * Wraps each core marker style in a singleton public object, Arrow or None, whose stored core
 * value setters pass back down, while Factory.convertToPublic maps core values back to these
 * objects for getters such as SimpleLineSymbol.markerStyle.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleLineSymbolMarkerStyle

/**
 * Contains a list of types of marker styles for a simple line symbol.
 */
public abstract class SimpleLineSymbolMarkerStyle
private constructor(internal val coreSimpleLineSymbolMarkerStyle: CoreSimpleLineSymbolMarkerStyle) {
    /**
     * Paints an arrow marker.
     */
    public object Arrow : SimpleLineSymbolMarkerStyle(CoreSimpleLineSymbolMarkerStyle.ARROW)

    /**
     * No marker.
     */
    public object None : SimpleLineSymbolMarkerStyle(CoreSimpleLineSymbolMarkerStyle.NONE)

    internal object Factory {
        /**
         * Returns the shared singleton, so results compare by identity; any core value other than
         * NONE or ARROW throws IllegalStateException through error.
         */
        fun convertToPublic(
          input: CoreSimpleLineSymbolMarkerStyle
        ): SimpleLineSymbolMarkerStyle {
            return when (input) {
                CoreSimpleLineSymbolMarkerStyle.NONE -> None
                CoreSimpleLineSymbolMarkerStyle.ARROW -> Arrow
                else -> error(
                    "Could not convert internal CoreSimpleLineSymbolMarkerStyle enum value to public type."
                )
            }
        }
    }
}
