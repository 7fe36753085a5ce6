package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleFillSymbolStyle

/**
 * Contains a list of types of filler for a simple fill symbol.
 */
public abstract class SimpleFillSymbolStyle
/**
 * The private constructor closes the type, so only the eight nested objects below can be
 * instances.
 */
private constructor(internal val coreSimpleFillSymbolStyle: CoreSimpleFillSymbolStyle) {
    /**
     * Paints the fill with vertical stripes.
     */
    public object Vertical : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.VERTICAL)

    /**
     * Paints the fill with backward diagonal stripes.
     */
    public object BackwardDiagonal :
      SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.BACKWARDDIAGONAL)

    /**
     * Paints the fill with horizontal stripes.
     */
    public object Horizontal : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.HORIZONTAL)

    /**
     * Paints a solid fill.
     */
    public object Solid : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.SOLID)

    /**
     * Paints horizontal and vertical stripes.
     */
    public object Cross : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.CROSS)

    /**
     * Paints no fill.
     */
    public object Null : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.NULL)

    /**
     * Paints the fill with forward diagonal stripes.
     */
    public object ForwardDiagonal :
      SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.FORWARDDIAGONAL)

    /**
     * Paints the fill with crossing diagonal stripes.
     */
    public object DiagonalCross : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.DIAGONALCROSS)

    // Maps a core value back to its singleton, so results can be compared by identity.
    internal object Factory {
        fun convertToPublic(input: CoreSimpleFillSymbolStyle): SimpleFillSymbolStyle {
            // Each branch must mirror a constructor argument above; a core value with no public
            // object reaches else and throws IllegalStateException. Adding a style means adding
            // both an object and a branch.
            return when (input) {
                CoreSimpleFillSymbolStyle.VERTICAL -> Vertical
                CoreSimpleFillSymbolStyle.BACKWARDDIAGONAL -> BackwardDiagonal
                CoreSimpleFillSymbolStyle.HORIZONTAL -> Horizontal
                CoreSimpleFillSymbolStyle.SOLID -> Solid
                CoreSimpleFillSymbolStyle.CROSS -> Cross
                CoreSimpleFillSymbolStyle.NULL -> Null
                CoreSimpleFillSymbolStyle.FORWARDDIAGONAL -> ForwardDiagonal
                CoreSimpleFillSymbolStyle.DIAGONALCROSS -> DiagonalCross
                else -> error(
                    "Could not convert internal CoreSimpleFillSymbolStyle enum value to public type."
                )
            }
        }
    }
}
