package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUnit

/**
 * A convenience class that represents a unit of angle, length or area.
 * Instances of this class are immutable.
 *
 */
public sealed class MeasurementUnit(internal val coreUnit: CoreUnit) {
    /**
     * The well known identifier, or Well Known ID (WKID), for the measurement unit.
     */
    public val wkid: Int
        get() = coreUnit.wkid

    /**
     * The name of the measurement unit.
     */
    public val name: String
        get() = coreUnit.name

    /**
     * The type of the measurement unit.
     */
    internal val objectType: UnitType
        get() = UnitType.Factory.convertToPublic(coreUnit.objectType)

    /**
     * The display name of the measurement unit, singular.
     */
    public val displayName: String
        get() = coreUnit.displayName

    /**
     * The display name of the measurement unit, plural.
     */
    public val pluralDisplayName: String
        get() = coreUnit.pluralDisplayName

    /**
     * The abbreviation of the measurement unit.
     */
    public val abbreviation: String
        get() = coreUnit.abbreviation

    internal object Factory : MeasurementUnitFactory()

    /**
     * Two instances of a [MeasurementUnit] are considered equal if they have the same [wkid].
     */
    override fun equals(other: Any?): Boolean  {
        /**
         * Equality compares only wkid, so two units wrapping different core objects are equal when
         * their WKIDs match.
         */
        return other is MeasurementUnit && wkid == other.wkid
    }

    public override fun hashCode(): Int {
        // Hashes only wkid, which keeps hashCode consistent with equals.
        var result = wkid.hashCode()
        return result
    }

    public companion object {
        /**
         * Creates a valid [MeasurementUnit] instance from a [wkid].
         *
         * @param wkid the well known identifier, or Well Known ID (WKID), for the measurement unit.
         */
        public fun fromWkid(wkid: Int): MeasurementUnit {
            // The !! throws if the core unit's type is not angular, area or linear; use
            // fromWkidOrNull to get null instead of an exception.
            return Factory.convertToPublic(CoreUnit.fromWKID(wkid))!!
        }

        /**
         * Creates an instance of [MeasurementUnit], or null if the [wkid] is invalid.
         *
         * @param wkid the well known identifier, or Well Known ID (WKID), for the measurement unit.
         */
        public fun fromWkidOrNull(wkid: Int): MeasurementUnit? {
            // Any Throwable, whether from CoreUnit.fromWKID or from the factory, becomes null.
            return try {
                Factory.convertToPublic(CoreUnit.fromWKID(wkid))
            } catch (e: Throwable) {
                null
            }
        }
    }
}
