package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polygon
import com.sytenix.internal.jni.CoreServiceAreaPolygon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a single service area polygon.
 */
public class ServiceAreaPolygon internal constructor(
  internal val coreServiceAreaPolygon: CoreServiceAreaPolygon
) {

  /**
   * Filled on the first read of geometry. The !! there throws if the core polygon converts to
   * null; later reads return this cached instance.
   */
  private var _geometry: Polygon? = null

  /**
   * The start (closer to facility) impedance values for the service area polygon.
   */
  public val fromImpedanceCutoff: Double
    get() = coreServiceAreaPolygon.fromImpedanceCutoff

  /**
   * The geometry of the service area polygon.
   */
  public val geometry: Polygon
    get() = _geometry ?: Polygon.Factory.convertToPublic(coreServiceAreaPolygon.geometry)!!.also { _geometry = it }

  /**
   * The end (further from facility) impedance values for the service area polygon.
   */
  public val toImpedanceCutoff: Double
    get() = coreServiceAreaPolygon.toImpedanceCutoff

  public object Factory :
    WrappingFactory<CoreServiceAreaPolygon, ServiceAreaPolygon>(::ServiceAreaPolygon)
}
