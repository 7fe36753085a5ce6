package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingLong
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A geoprocessing long parameter.
 */
public class GeoprocessingLong(
  internal val coreGeoprocessingLong: CoreGeoprocessingLong
) : GeoprocessingParameter(coreGeoprocessingLong) {

  /**
   * Parameter used to supply an Integer input for a GeoprocessingTask, either at initialization or after parameter creation.
   */
  public constructor(): this(CoreGeoprocessingLong())

  /**
   * Parameter used to supply an Integer input for a GeoprocessingTask, either at initialization or after parameter creation.
   */
  public constructor(value: Int): this(CoreGeoprocessingLong(value))

  /**
   * The value of the parameter represented as an Integer.
   */
  public fun getValue(): Int {
    // The value is a Kotlin Int, limited to -2147483648..2147483647.
    return coreGeoprocessingLong.value
  }

  public fun setValue(value: Int) {
    // No range check is made beyond what Int allows.
    coreGeoprocessingLong.value = value
  }

  public object Factory : WrappingFactory<CoreGeoprocessingLong, GeoprocessingLong>({ GeoprocessingLong(it) })
}
