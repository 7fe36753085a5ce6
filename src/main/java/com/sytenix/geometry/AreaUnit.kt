package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAreaUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An area unit of measure, for example, square meters and acres.
 */
public class AreaUnit internal constructor(internal val coreAreaUnit: CoreAreaUnit) : MeasurementUnit(coreAreaUnit) {

    /**
     * Constructs an [AreaUnit] based on an [AreaUnitId].
     *
     * @param unitId the Id of the area unit to be used.
     */
    public constructor(unitId: AreaUnitId) : this(CoreAreaUnit(unitId.coreAreaUnitId))

    /**
     * Constructs an [AreaUnit] from a [LinearUnit].
     *
     * @param linearUnit the linear unit to build the area unit from.
     */
    public constructor(linearUnit: LinearUnit) : this(CoreAreaUnit(linearUnit.coreLinearUnit))

    /**
     * Converts an area measurement from a given area unit into the unit of measure that
     * corresponds to this area unit.
     *
     * @param fromUnit the unit to convert from.
     * @param area the area to convert.
     * @return the converted area.
     */
    public fun convertFrom(fromUnit: AreaUnit, area: Double): Double =
        coreAreaUnit.convertFrom(fromUnit.coreAreaUnit, area)

    /**
     * Converts an area measurement from the unit of measure that corresponds to this area unit into a
     * given area unit.
     *
     * @param toUnit the unit to convert to.
     * @param area the area to convert.
     * @return the converted area.
     */
    public fun convertTo(toUnit: AreaUnit, area: Double): Double =
        coreAreaUnit.convertTo(toUnit.coreAreaUnit, area)

    /**
     * Converts an area measurement from square meters into the unit of measure that corresponds
     * to this area unit.
     *
     * @param area the area to convert.
     * @return the converted area.
     */
    public fun fromSquareMeters(area: Double): Double = coreAreaUnit.fromSquareMeters(area)

    /**
     * The ID of the area unit.
     */
    public val areaUnitId: AreaUnitId?
        get() = AreaUnitId.Factory.convertToPublic(coreAreaUnit.areaUnitId)

    /**
     * Converts an area measurement from the unit of measure that corresponds to this area unit
     * into square meters.
     *
     * @param area the area to convert.
     * @return the converted area.
     */
    public fun toSquareMeters(area: Double): Double = coreAreaUnit.toSquareMeters(area)

    /**
     * Shared instances are created once, when the companion object is first accessed, and only
     * these four units have one. Any other unit, such as acres, needs AreaUnit(AreaUnitId.Acres),
     * and every such call builds a new core unit. Each shared instance is built through the public
     * id constructor, so a core unit obtained elsewhere is held by a separate object even when it
     * describes the same unit.
     */
    public companion object {
        /**
         * [AreaUnit]s representing square meters.
         */
        public val squareMeters: AreaUnit = AreaUnit(AreaUnitId.SquareMeters)

        /**
         * [AreaUnit]s representing square kilometers.
         */
        public val squareKilometers: AreaUnit = AreaUnit(AreaUnitId.SquareKilometers)

        /**
         * [AreaUnit]s representing square feet.
         */
        public val squareFeet: AreaUnit = AreaUnit(AreaUnitId.SquareFeet)

        /**
         * [AreaUnit]s representing square miles.
         */
        public val squareMiles: AreaUnit = AreaUnit(AreaUnitId.SquareMiles)
    }

    /**
     * Wraps core area units in [AreaUnit] instances.
     */
    public object Factory : WrappingFactory<CoreAreaUnit, AreaUnit>({ AreaUnit(it) })
}
