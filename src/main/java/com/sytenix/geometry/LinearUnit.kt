package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLinearUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A linear unit is a unit of measure for length.
 *
 */
public class LinearUnit internal constructor(internal val coreLinearUnit: CoreLinearUnit) :
    MeasurementUnit(coreLinearUnit) {

    /**
     * The core derives the linear unit from the given area unit. No check is made on this side.
     */
    public constructor(areaUnit: AreaUnit) : this(CoreLinearUnit(areaUnit.coreAreaUnit))

    /** A linear unit based on a fixed predefined unit definition ID. Constructs a LinearUnit with
     * a unit definition identified by the unitId value.
     * If the unitId does not identify a known predefined unit, an empty LinearUnit will be created.
     * An empty linear unit can be used to perform operations with a spatial reference.
     */
    public constructor(unitId: LinearUnitId) : this (CoreLinearUnit(unitId.coreLinearUnitId))

    /**
     * Each of these units is built once, when the companion object is initialized, and the same
     * instance is handed to every caller. Each is built from its LinearUnitId, so linearUnitId
     * should report that same id.
     */
    public companion object {
        /**
         * Returns a unit of measure in meters.
         */
        public val meters: LinearUnit = LinearUnit(LinearUnitId.Meters)

        /**
         * Returns a unit of measure in kilometers.
         */
        public val kilometers: LinearUnit = LinearUnit(LinearUnitId.Kilometers)

        /**
         * Returns a unit of measure in feet.
         */
        public val feet: LinearUnit = LinearUnit(LinearUnitId.Feet)

        /**
         * Returns a unit of measure in (statute) miles.
         */
        public val miles: LinearUnit = LinearUnit(LinearUnitId.Miles)
    }

    /**
     * The LinearUnit [Factory] object. This object is non-public because is for
     * internal use only.
     */
    internal object Factory : WrappingFactory<CoreLinearUnit, LinearUnit>(::LinearUnit)

    /**
     * Converts the passed-in value in the fromUnit to the equivalent value in the current
     * LinearUnit. The current LinearUnit is the unit whose method is called.
     *
     * @param fromUnit The measurement unit that the value parameter is in.
     * @param value The value in the fromUnit measurement.
     * @return The equivalent value in the current LinearUnit.
     */
    public fun convertFrom(fromUnit: LinearUnit, value: Double): Double =
        coreLinearUnit.convertFrom(fromUnit.coreLinearUnit, value)

    /**
     * Converts the passed-in value in the current LinearUnit to the equivalent value in the
     * toUnit. The current LinearUnit is the unit whose method is called.
     *
     * @param toUnit The unit to convert to.
     * @param value The input value in the current unit.
     * @return The equivalent value in the toUnit measurement.
     */
    public fun convertTo(toUnit: LinearUnit, value: Double): Double =
        coreLinearUnit.convertTo(toUnit.coreLinearUnit, value)

    /**
     * Converts the input value from meters to the current unit.
     *
     * @param value The input value in meters.
     * @return The equivalent value in the current measurement unit.
     */
    public fun fromMeters(value: Double): Double = coreLinearUnit.fromMeters(value)

    /**
     * Gets the linear unit ID i.e. one of a defined set of predefined units.
     * Returns [LinearUnitId.Other] unless the unit represents one of the values in a predefined set of
     * values. Linear units constructed with a specified [LinearUnitId] value return
     * the matching predefined unit instance if one exists.
     */
    public val linearUnitId: LinearUnitId
        get() = LinearUnitId.Factory.convertToPublic(coreLinearUnit.getLinearUnitId())

    /**
     * Converts the input value from the current unit to meters.
     *
     * @param value The input value in the current units.
     * @return The equivalent value in meters.
     */
    public fun toMeters(value: Double): Double = coreLinearUnit.toMeters(value)
}
