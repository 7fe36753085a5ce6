package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleLineSymbolMarkerPlacement

/**
 * Contains a list of types of placement for a marker of a simple line symbol.
 */
public abstract class SimpleLineSymbolMarkerPlacement
/**
 * The private constructor limits instances to the three nested objects: Begin, End and
 * BeginAndEnd.
 */
private constructor(
  internal val coreSimpleLineSymbolMarkerPlacement: CoreSimpleLineSymbolMarkerPlacement
) {
    /**
     * Paints the marker at the start of the line.
     */
    public object Begin :
      SimpleLineSymbolMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement.BEGIN)

    /**
     * Paints the marker at the end of the line.
     */
    public object End :
      SimpleLineSymbolMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement.END)

    /**
     * Paints the marker at the end and the beginning of the line.
     */
    public object BeginAndEnd :
      SimpleLineSymbolMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement.BEGINANDEND)

    internal object Factory {
        fun convertToPublic(
          input: CoreSimpleLineSymbolMarkerPlacement
        ): SimpleLineSymbolMarkerPlacement {
            // Core values without a public object fall to else and throw IllegalStateException; a
            // new placement needs both an object and a branch.
            return when (input) {
                CoreSimpleLineSymbolMarkerPlacement.BEGIN -> Begin
                CoreSimpleLineSymbolMarkerPlacement.END -> End
                CoreSimpleLineSymbolMarkerPlacement.BEGINANDEND -> BeginAndEnd
                else -> error(
                    "Could not convert internal CoreSimpleLineSymbolMarkerPlacement enum value to public type."
                )
            }
        }
    }
}
