/*
 * Maps each of sixteen core attribute-unit enum values onto a public singleton object of a sealed
 * class, so callers can match units exhaustively with when. Each object keeps its core value in
 * coreAttributeUnit for the trip back to the core layer, and Factory.convertToPublic does the
 * reverse lookup from core value to object.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreAttributeUnit
import unnamed.ErrorReporter

/**
 * The unit of measurement of a network attribute.
 */
public sealed class AttributeUnit(
  internal val coreAttributeUnit: CoreAttributeUnit
) {

  /**
   * Not specified.
   */
  public object Unknown : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.UNKNOWN)

  /**
   * Inches.
   */
  public object Inches : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.INCHES)

  /**
   * Feet.
   */
  public object Feet : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.FEET)

  /**
   * Yards.
   */
  public object Yards : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.YARDS)

  /**
   * Miles.
   */
  public object Miles : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.MILES)

  /**
   * Millimeters.
   */
  public object Millimeters : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.MILLIMETERS)

  /**
   * Centimeters.
   */
  public object Centimeters : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.CENTIMETERS)

  /**
   * Decimeters.
   */
  public object Decimeters : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.DECIMETERS)

  /**
   * Meters.
   */
  public object Meters : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.METERS)

  /**
   * Kilometers.
   */
  public object Kilometers : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.KILOMETERS)

  /**
   * Nautical miles.
   */
  public object NauticalMiles : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.NAUTICALMILES)

  /**
   * Decimal degrees.
   */
  public object DecimalDegrees : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.DECIMALDEGREES)

  /**
   * Seconds.
   */
  public object Seconds : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.SECONDS)

  /**
   * Minutes.
   */
  public object Minutes : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.MINUTES)

  /**
   * Hours.
   */
  public object Hours : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.HOURS)

  /**
   * Days.
   */
  public object Days : AttributeUnit(coreAttributeUnit = CoreAttributeUnit.DAYS)


  internal object Factory {
    /**
     * Returns the singleton whose coreAttributeUnit equals the argument, so converting a unit's
     * own core value gives back that same object; for example, METERS, which is
     * Meters.coreAttributeUnit, maps to Meters.
     */
    fun convertToPublic(coreAttributeUnit: CoreAttributeUnit): AttributeUnit? {
      // Each branch must stay paired with an object declared above; a core value with no branch
      // here falls to the else case.
      return when (coreAttributeUnit) {
        // UNKNOWN maps to the Unknown object, a real unit meaning not specified, not to null.
        CoreAttributeUnit.UNKNOWN -> Unknown
        CoreAttributeUnit.INCHES -> Inches
        CoreAttributeUnit.FEET -> Feet
        CoreAttributeUnit.YARDS -> Yards
        CoreAttributeUnit.MILES -> Miles
        CoreAttributeUnit.MILLIMETERS -> Millimeters
        CoreAttributeUnit.CENTIMETERS -> Centimeters
        CoreAttributeUnit.DECIMETERS -> Decimeters
        CoreAttributeUnit.METERS -> Meters
        CoreAttributeUnit.KILOMETERS -> Kilometers
        // NAUTICALMILES and DECIMALDEGREES are the core spellings of NauticalMiles and
        // DecimalDegrees.
        CoreAttributeUnit.NAUTICALMILES -> NauticalMiles
        CoreAttributeUnit.DECIMALDEGREES -> DecimalDegrees
        // Time units share the enum with length and angle units, so a single AttributeUnit can
        // describe either distance or time.
        CoreAttributeUnit.SECONDS -> Seconds
        CoreAttributeUnit.MINUTES -> Minutes
        CoreAttributeUnit.HOURS -> Hours
        // Values matching no branch fall through to ErrorReporter.reportError with a fixed message
        // instead of yielding a unit.
        CoreAttributeUnit.DAYS -> Days
        else -> ErrorReporter.reportError("Could not convert internal CoreAttributeUnit enum value to public type.")
      }
    }
  }
}
