package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An angular unit of measure, for example, degrees and radians.
 */
public class AngularUnit internal constructor(internal val coreAngularUnit: CoreAngularUnit) :
    MeasurementUnit(coreAngularUnit) {

    /**
     * Constructs an [AngularUnit] with the given [AngularUnitId].
     *
     * @param unitId the [AngularUnitId].
     */
    public constructor(unitId: AngularUnitId) : this(CoreAngularUnit(unitId.coreAngularUnitId))

    /**
     * Converts an angular measurement from a given angular unit into this angular unit.
     *
     * @param fromUnit the [AngularUnit] to convert from.
     * @param angle the angle to convert.
     * @return the converted angle.
     */
    public fun convertFrom(fromUnit: AngularUnit, angle: Double): Double =
        coreAngularUnit.convertFrom(fromUnit.coreAngularUnit, angle)

    /**
     * Converts an angular measurement from this angular unit into a given angular unit.
     *
     * @param toUnit the [AngularUnit] to convert to.
     * @param angle the angle to convert.
     * @return the converted angle.
     */
    public fun convertTo(toUnit: AngularUnit, angle: Double): Double =
        coreAngularUnit.convertTo(toUnit.coreAngularUnit, angle)

    /**
     * Converts an angular measurement from radians into this angular unit of measure.
     *
     * @param radians the angle to convert.
     * @return the converted angle.
     */
    public fun fromRadians(radians: Double): Double = coreAngularUnit.fromRadians(radians)

    /**
     * The ID of this angular unit.
     */
    public val angularUnitId: AngularUnitId?
        get() = AngularUnitId.Factory.convertToPublic(coreAngularUnit.angularUnitId)

    /**
     * Converts an angular measurement from this angular unit of measurement into radians.
     *
     * @param angle the angle to convert.
     * @return the converted angle.
     */
    public fun toRadians(angle: Double): Double = coreAngularUnit.toRadians(angle)

    /**
     * Both shared units are created once, when the companion object is first accessed, so every
     * use of degrees or radians gets the same instance and the same core unit. Each is built
     * through the public id constructor, so a core unit obtained elsewhere is held by a separate
     * object even when it describes the same unit.
     */
    public companion object {

        /**
         * [AngularUnit] of degrees.
         */
        public val degrees: AngularUnit = AngularUnit(AngularUnitId.Degrees)

        /**
         * [AngularUnit] of radians.
         */
        public val radians: AngularUnit = AngularUnit(AngularUnitId.Radians)
    }

    /**
     * Wraps core angular units in [AngularUnit] instances.
     */
    public object Factory : WrappingFactory<CoreAngularUnit, AngularUnit>({ AngularUnit(it) })
}
