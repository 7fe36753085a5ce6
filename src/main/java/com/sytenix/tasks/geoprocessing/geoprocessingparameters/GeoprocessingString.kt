package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingString
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a string parameter of a geoprocessing task.
 */
public class GeoprocessingString(
  internal val coreGeoprocessingString: CoreGeoprocessingString = CoreGeoprocessingString()
) : GeoprocessingParameter(coreGeoprocessingString) {

  /**
   * Creates a geoprocessing string parameter with an initial value.
   */
  public constructor(value: String) : this(CoreGeoprocessingString(value))

  /**
   * The string value.
   */
  public var value: String
    get() = coreGeoprocessingString.value
    set(value) {
      // The value is not kept in this wrapper, so every read of value goes back to the core
      // object.
      coreGeoprocessingString.value = value
    }


  /**
   * Wraps an existing core string through the primary constructor, so no new core object is
   * created.
   */
  internal object Factory : WrappingFactory<CoreGeoprocessingString, GeoprocessingString>(::GeoprocessingString)
}
