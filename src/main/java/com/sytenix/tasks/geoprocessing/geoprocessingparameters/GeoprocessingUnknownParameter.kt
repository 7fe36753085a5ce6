/*
 * Wraps a core unknown-parameter object as a GeoprocessingParameter and adds no members of its
 * own; the internal constructor keeps creation inside this module.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingUnknownParameter
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines an unknown parameter of a geoprocessing task.
 */
public class GeoprocessingUnknownParameter internal constructor(
  internal val coreGeoprocessingUnknownParameter: CoreGeoprocessingUnknownParameter
): GeoprocessingParameter(coreGeoprocessingUnknownParameter) {


  /**
   * Hands the constructor reference to WrappingFactory, typed from the core class to this wrapper
   * class.
   */
  internal object Factory : WrappingFactory<CoreGeoprocessingUnknownParameter, GeoprocessingUnknownParameter>(::GeoprocessingUnknownParameter)
}
