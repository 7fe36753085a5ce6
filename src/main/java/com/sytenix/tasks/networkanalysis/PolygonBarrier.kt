package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polygon
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePolygonBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A polygon barrier element used in network analysis tasks.
 */
class PolygonBarrier internal constructor(
  /**
   * The wrapped [CorePolygonBarrier].
   * @suppress
   */
  internal val corePolygonBarrier: CorePolygonBarrier
) {

  /**
   * Creates a barrier with a polygon geometry.
   *
   * @param polygon the polygon geometry for the barrier.
   */
  constructor(polygon: Polygon) : this(CorePolygonBarrier(polygon.corePolygon))

  /**
   * Returns the scale factor for the cost attribute with the given [attributeName].
   */
  fun getScaleFactorForCost(attributeName: String): Double =
    corePolygonBarrier.getScaleFactorForCost(attributeName)

  /**
   * Sets the [scaleFactor] for the cost attribute with the given [attributeName].
   */
  fun setScaleFactorForCost(attributeName: String, scaleFactor: Double) =
    corePolygonBarrier.setScaleFactorForCost(attributeName, scaleFactor)

  /**
   * Specifies the behavior of this barrier in a network dataset.
   */
  var type: BarrierType
    get() = BarrierType.Factory.convertToPublic(corePolygonBarrier.type)!!
    set(value) {
      // The getter does not cache the type; it converts the core value again on every read, so a
      // change made directly on the core object still shows up here.
      corePolygonBarrier.type = value.coreBarrierType
    }

  /**
   * The barrier id.
   */
  var barrierId: Int
    get() = corePolygonBarrier.barrierId
    set(value) {
      corePolygonBarrier.barrierId = value
    }

  /**
   * The barrier name.
   */
  var name: String
    get() = corePolygonBarrier.name
    set(value) {
      corePolygonBarrier.name = value
    }

  /**
   * The polygon geometry of the barrier.
   */
  var geometry: Polygon?
    get() = _geometry ?: Polygon.Factory.convertToPublic(corePolygonBarrier.geometry).also { _geometry = it }
    set(value) {
      // The wrapper is cached before the core is updated, so later reads return this same Polygon
      // instance without wrapping it again. Setting null clears the cache, so the next read asks
      // the core again.
      _geometry = value
      corePolygonBarrier.geometry = value?.corePolygon
    }

  /**
   * Backing field for [geometry].
   */
  private var _geometry: Polygon? = null

  /**
   * The copy gets a fresh wrapper with an empty geometry cache, so it reads its geometry from its
   * own core object.
   */
  fun clone(): PolygonBarrier {
    // The !! throws NullPointerException if the factory returns null for the cloned core object.
    return Factory.convertToPublic(corePolygonBarrier.clone())!!
  }

  /**
   * A factory to create [PolygonBarrier] given a wrapped [CorePolygonBarrier].
   */
  object Factory : WrappingFactory<CorePolygonBarrier, PolygonBarrier>(::PolygonBarrier)
}

/**
 * Get the [CoreElement] for a [PolygonBarrier].
 * @suppress
 */
internal val PolygonBarrier.coreElementForPolygonBarrier: CoreElement
  get() = CoreElement.fromPolygonBarrier(corePolygonBarrier)
