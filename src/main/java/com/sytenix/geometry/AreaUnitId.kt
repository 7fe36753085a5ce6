/*
 * Maps core area unit identifiers onto singleton subclasses of a sealed type, so area units can be
 * compared by identity and matched exhaustively in a when. Each object carries its core value,
 * which AreaUnit's constructor hands to the native layer. Factory.convertToPublic does the reverse
 * lookup that AreaUnit.areaUnitId relies on.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAreaUnitId
import unnamed.ErrorReporter

/**
 * An identifier that represents an AreaUnit.
 *
 * ## Example
 *
 * ```
 * val acresUnit = AreaUnit(AreaUnitId.Acres)
 * ```
 */
public sealed class AreaUnitId constructor(internal val coreAreaUnitId: CoreAreaUnitId) {

    public object Acres : AreaUnitId(CoreAreaUnitId.ACRES)

    public object Hectares : AreaUnitId(CoreAreaUnitId.HECTARES)

    public object Other : AreaUnitId(CoreAreaUnitId.OTHER)

    public object SquareCentimeters : AreaUnitId(CoreAreaUnitId.SQUARECENTIMETERS)

    public object SquareDecimeters : AreaUnitId(CoreAreaUnitId.SQUAREDECIMETERS)

    public object SquareFeet : AreaUnitId(CoreAreaUnitId.SQUAREFEET)

    public object SquareKilometers : AreaUnitId(CoreAreaUnitId.SQUAREKILOMETERS)

    public object SquareMeters : AreaUnitId(CoreAreaUnitId.SQUAREMETERS)

    public object SquareMiles : AreaUnitId(CoreAreaUnitId.SQUAREMILES)

    public object SquareMillimeters : AreaUnitId(CoreAreaUnitId.SQUAREMILLIMETERS)

    public object SquareYards : AreaUnitId(CoreAreaUnitId.SQUAREYARDS)

    public object Factory {
        public fun convertToPublic(coreAreaUnitId: CoreAreaUnitId): AreaUnitId? =
            when (coreAreaUnitId) {
                CoreAreaUnitId.ACRES -> Acres
                CoreAreaUnitId.HECTARES -> Hectares
                CoreAreaUnitId.SQUARECENTIMETERS -> SquareCentimeters
                CoreAreaUnitId.SQUAREDECIMETERS -> SquareDecimeters
                CoreAreaUnitId.SQUAREFEET -> SquareFeet
                CoreAreaUnitId.SQUAREKILOMETERS -> SquareKilometers
                CoreAreaUnitId.SQUAREMETERS -> SquareMeters
                CoreAreaUnitId.SQUAREMILES -> SquareMiles
                CoreAreaUnitId.SQUAREMILLIMETERS -> SquareMillimeters
                CoreAreaUnitId.SQUAREYARDS -> SquareYards
                // OTHER is matched last but still gets its own object, so only values with no
                // branch at all reach the fallback below.
                CoreAreaUnitId.OTHER -> Other
                else -> {
                    // The report does not throw, so AreaUnit.areaUnitId simply returns this null
                    // to its caller.
                    ErrorReporter.report("Could not convert internal CoreAreaUnitId enum value to public type.")
                    null
                }
            }
    }

}
