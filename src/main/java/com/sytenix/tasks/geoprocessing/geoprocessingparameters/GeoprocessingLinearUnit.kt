package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.geometry.LinearUnit
import com.sytenix.geometry.LinearUnitId
import com.sytenix.internal.jni.CoreGeoprocessingLinearUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A geoprocessing linear unit parameter.
 * Represents a linear distance with a measurable distance ([distance]) and a linear unit of measure ([unit]...).
 * The parameter can be presented to the user for input in the UI. The UI component has to include
 * a UI element to specify the distance and a UI element to specify the linear unit of measure.
 */
public class GeoprocessingLinearUnit(
  internal val coreGeoprocessingLinearUnit: CoreGeoprocessingLinearUnit
) : GeoprocessingParameter(coreGeoprocessingLinearUnit) {

  /**
   * Parameter used to supply a distance with a linear unit of measure.
   * Parameter value and linear unit of measure must be set separately.
   */
  public constructor(): this(CoreGeoprocessingLinearUnit())

  /**
   * Parameter used to supply a distance with a linear unit of measure. Linear unit of measure
   * set separately.
   */
  public constructor(distance: Double): this(CoreGeoprocessingLinearUnit(distance))

  /**
   * Parameter used to supply a distance with a linear unit of measure.
   */
  public constructor(distance: Double, geoprocessingLinearUnits: GeoprocessingLinearUnits): this(CoreGeoprocessingLinearUnit(distance, geoprocessingLinearUnits.coreGeoprocessingLinearUnits))

  /**
   * Constructs a parameter with a geoprocessing linear distance to use as input to a Geoprocessing service task.
   */
  public constructor(distance: Double, linearUnit: LinearUnit): this(CoreGeoprocessingLinearUnit(distance, linearUnit.coreLinearUnit))

  /**
   * Parameter used to supply a distance with a linear unit of measure.
   */
  public constructor(distance: Double, linearUnitID: LinearUnitId): this(CoreGeoprocessingLinearUnit(distance, linearUnitID.coreLinearUnitId))

  /**
   * The distance value.
   */
  public fun getDistance(): Double {
    return coreGeoprocessingLinearUnit.distance
  }

  public fun setDistance(value: Double) {
    // No check is made here, so negative, zero or NaN distances go to the core object unchanged.
    coreGeoprocessingLinearUnit.distance = value
  }

  /**
   * The linear unit of measure.
   */
  public fun getLinearUnit(): LinearUnit {
    // The !! throws NullPointerException if the core unit cannot be converted to a LinearUnit.
    return LinearUnit.Factory.convertToPublic(coreGeoprocessingLinearUnit.linearUnit)!!
  }

  /**
   * The linear unit of measure.
   */
  public fun getUnit(): GeoprocessingLinearUnits? {
    // Returns null when the core unit is UNKNOWN or has no matching object. Factory reports that
    // case through ErrorReporter.
    return GeoprocessingLinearUnits.Factory.convertToPublic(coreGeoprocessingLinearUnit.unit)
  }

  /**
   * The parameter is non-null, so a unit cannot be cleared through this setter.
   */
  public fun setUnit(value: GeoprocessingLinearUnits) {
    coreGeoprocessingLinearUnit.unit = value.coreGeoprocessingLinearUnits
  }

  /**
   * Builds a public wrapper around an existing core object. Conversion code uses it instead of the
   * public constructors.
   */
  public object Factory : WrappingFactory<CoreGeoprocessingLinearUnit, GeoprocessingLinearUnit>({ GeoprocessingLinearUnit(it) })
}
