package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUnitType
import unnamed.ErrorReporter

/**
 * Describes the unit family of a [LinearUnit], [AngularUnit], or [AreaUnit].
 */
sealed class UnitType(internal val coreUnitType: CoreUnitType) {
    /**
     * Linear unit, such as meter or kilometer.
     */
    object LinearUnit : UnitType(CoreUnitType.LINEARUNIT)

    /**
     * Angular unit, such as degree or radian.
     */
    object AngularUnit : UnitType(CoreUnitType.ANGULARUNIT)

    /**
     * Area unit, such as square meter or square kilometer.
     */
    object AreaUnit : UnitType(CoreUnitType.AREAUNIT)

    /**
     * Unspecified or unsupported unit type.
     */
    object Unknown : UnitType(CoreUnitType.UNKNOWN)

    /**
     * Maps each core value to its shared singleton, so results can be compared by identity. Core
     * UNKNOWN becomes Unknown, but any core value not listed here goes to ErrorReporter.fail
     * instead of being mapped to Unknown.
     */
    object Factory {
        fun convertToPublic(coreUnitType: CoreUnitType): UnitType = when (coreUnitType) {
            CoreUnitType.LINEARUNIT -> LinearUnit
            CoreUnitType.ANGULARUNIT -> AngularUnit
            CoreUnitType.AREAUNIT -> AreaUnit
            CoreUnitType.UNKNOWN -> Unknown
            else -> ErrorReporter.fail("Could not convert internal CoreUnitType enum value to public type.")
        }
    }
}
