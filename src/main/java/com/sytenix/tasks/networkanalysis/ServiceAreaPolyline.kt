package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreServiceAreaPolyline
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A polyline, part of the service area result sent back from the service area task.
 */
public class ServiceAreaPolyline public constructor(internal val coreServiceAreaPolyline: CoreServiceAreaPolyline) {

  /**
   * The network location the polyline comes from.
   */
  public val fromNetworkLocation: NetworkLocation?
    get() = _fromNetworkLocation
      ?: NetworkLocation.Factory.convertToPublic(coreServiceAreaPolyline.getFromNetworkLocation()).also {
        // The first non-null wrapper is cached and returned on later reads. A null result is not
        // cached, so the next read asks the core object again.
        _fromNetworkLocation = it
      }

  private var _fromNetworkLocation: NetworkLocation? = null

  /**
   * The geometry of the returned service area polyline.
   */
  public val geometry: Polyline
    get() = _geometry
      ?: Polyline.Factory.convertToPublic(coreServiceAreaPolyline.getGeometry())!!.also {
        // The `!!` turns a null conversion into a NullPointerException, and only a successful
        // conversion is cached.
        _geometry = it
      }

  private var _geometry: Polyline? = null

  /**
   * The network location the polyline goes to.
   */
  public val toNetworkLocation: NetworkLocation?
    get() = _toNetworkLocation
      ?: NetworkLocation.Factory.convertToPublic(coreServiceAreaPolyline.getToNetworkLocation()).also {
        _toNetworkLocation = it
      }

  private var _toNetworkLocation: NetworkLocation? = null

  /**
   * Gets the cumulative "from" cost of the polyline for the given impedance attribute.
   *
   * @param attributeName the impedance attribute
   * @return the value of the impedance
   */
  public fun getFromCumulativeCost(attributeName: String): Double {
    // This is not cached, so every call goes to the core object, including repeated calls with the
    // same attribute name.
    return coreServiceAreaPolyline.getFromCumulativeCost(attributeName)
  }

  /**
   * Gets the cumulative "to" cost of the polyline for the given impedance attribute.
   *
   * @param attributeName the impedance attribute
   * @return the value of the impedance
   */
  public fun getToCumulativeCost(attributeName: String): Double {
    return coreServiceAreaPolyline.getToCumulativeCost(attributeName)
  }

  /**
   * Wraps existing core polylines, for example those returned in service area results.
   */
  internal object Factory :
    WrappingFactory<CoreServiceAreaPolyline, ServiceAreaPolyline>(::ServiceAreaPolyline)
}

/**
 * Builds a new CoreElement from the wrapped core polyline on every read.
 */
internal val ServiceAreaPolyline.coreElementForServiceAreaPolyline: CoreElement
  get() = CoreElement.fromServiceAreaPolyline(coreServiceAreaPolyline)
