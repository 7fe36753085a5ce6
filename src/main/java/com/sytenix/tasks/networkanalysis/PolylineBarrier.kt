package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePolylineBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A polyline barrier element used in network analysis tasks.
 */
class PolylineBarrier internal constructor(
  /**
   * The wrapped [CorePolylineBarrier].
   * @suppress
   */
  internal val corePolylineBarrier: CorePolylineBarrier
) {

  /**
   * Creates a barrier with a polyline geometry.
   *
   * @param polyline the polyline geometry for the barrier.
   */
  constructor(polyline: Polyline) : this(CorePolylineBarrier(polyline.corePolyline))

  /**
   * Returns the scale factor for the cost attribute with the given [attributeName].
   */
  fun getScaleFactorForCost(attributeName: String): Double =
    corePolylineBarrier.getScaleFactorForCost(attributeName)

  /**
   * Sets the [scaleFactor] for the cost attribute with the given [attributeName].
   */
  fun setScaleFactorForCost(attributeName: String, scaleFactor: Double) =
    corePolylineBarrier.setScaleFactorForCost(attributeName, scaleFactor)

  /**
   * Specifies the behavior of this barrier in a network dataset.
   */
  var type: BarrierType
    get() = BarrierType.Factory.convertToPublic(corePolylineBarrier.type)!!
    set(value) {
      // The getter does not cache the type; it converts the core value again on every read, so a
      // change made directly on the core object still shows up here.
      corePolylineBarrier.type = value.coreBarrierType
    }

  /**
   * The barrier id.
   */
  var barrierId: Int
    get() = corePolylineBarrier.barrierId
    set(value) {
      corePolylineBarrier.barrierId = value
    }

  /**
   * The barrier name.
   */
  var name: String
    get() = corePolylineBarrier.name
    set(value) {
      corePolylineBarrier.name = value
    }

  /**
   * The polyline geometry of the barrier.
   */
  var geometry: Polyline?
    get() = _geometry ?: Polyline.Factory.convertToPublic(corePolylineBarrier.geometry).also { _geometry = it }
    set(value) {
      // The wrapper is cached before the core is updated, so later reads return this same Polyline
      // instance without wrapping it again. Setting null clears the cache, so the next read asks
      // the core again.
      _geometry = value
      corePolylineBarrier.geometry = value?.corePolyline
    }

  /**
   * Backing field for [geometry].
   */
  private var _geometry: Polyline? = null

  /**
   * The copy gets a fresh wrapper with an empty geometry cache, so it reads its geometry from its
   * own core object.
   */
  fun clone(): PolylineBarrier {
    // The !! throws NullPointerException if the factory returns null for the cloned core object.
    return Factory.convertToPublic(corePolylineBarrier.clone())!!
  }

  /**
   * A factory to create [PolylineBarrier] given a wrapped [CorePolylineBarrier].
   */
  object Factory : WrappingFactory<CorePolylineBarrier, PolylineBarrier>(::PolylineBarrier)
}

/**
 * Get the [CoreElement] for a [PolylineBarrier].
 * @suppress
 */
internal val PolylineBarrier.coreElementForPolylineBarrier: CoreElement
  get() = CoreElement.fromPolylineBarrier(corePolylineBarrier)
