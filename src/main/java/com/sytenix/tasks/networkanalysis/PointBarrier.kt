package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePointBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a location on the network used as barrier for
 * routing services at a single 2D point location.
 */
public class PointBarrier(corePointBarrier: CorePointBarrier) {

     /**
      * Creates a point barrier at a point.
      */
     public constructor(point: Point) : this(CorePointBarrier(point.corePoint)) {}

     /**
      * Properties pass straight through to this core object. The one exception is geometry, which
      * also keeps its wrapper in the field below.
      */
     internal val corePointBarrier = corePointBarrier

     /**
      * Creates a deep copy of a point barrier.
      */
     public fun clone(): PointBarrier = Factory.convertToPublic(corePointBarrier.clone())!!

     /**
      * Gets the added cost to traverse a network attribute.
      */
     public fun getAddedCost(attributeName: String): Double = corePointBarrier.getAddedCost(attributeName)

     /**
      * Gets or sets the barrier id of the barrier input.
      */
     public var barrierId: Int
         get() = corePointBarrier.barrierId
         set(value) { corePointBarrier.barrierId = value }

     /**
      * Gets or sets the curb approach to the barrier input.
      */
     public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(corePointBarrier.curbApproach)
        set(value) { corePointBarrier.curbApproach = value.coreCurbApproach }

     /**
      * Gets or sets the planar geometry of the barrier.
      */
     public var geometry: Point?
         get() = _geometry ?: Point.Factory
             .convertToPublic(corePointBarrier.geometry)
             .also { _geometry = it }
         set(value) {
             // Unlike Facility and Incident, geometry here is writable. The cache is replaced
             // together with the core value so a read returns the assigned Point. Null clears
             // both, and the next read goes back to the core.
             _geometry = value
             corePointBarrier.geometry = value?.corePoint
         }
     /**
      * Null means unread or empty; either way the getter converts from the core again.
      */
     private var _geometry: Point? = null

     /**
      * Represents the status of the location.
      */
     public val locationStatus: LocationStatus
         get() = LocationStatus.Factory.convertToPublic(corePointBarrier.locationStatus)

     /**
      * Gets or sets the name of the barrier.
      */
     public var name: String
         get() = corePointBarrier.name
         set(value) { corePointBarrier.name = value }

     /**
      * Gets or sets the type of the input barrier.
      */
     public var type: BarrierType
         get() = BarrierType.Factory.convertToPublic(corePointBarrier.type)!!
         set(value) { corePointBarrier.type = value.coreBarrierType }

     /**
      * Sets the added cost to traverse a network attribute.
      *
      * @param attributeName the name of the network attribute to set the added cost on
      * @param addedCost the added cost when the attribute is traversed
      */
     public fun setAddedCost(attributeName: String, addedCost: Double): Unit =
         corePointBarrier.setAddedCost(attributeName, addedCost)

     /**
      * Creates a PointBarrier around a CorePointBarrier. clone asserts with !! that the result is
      * non-null.
      */
     public object Factory : WrappingFactory<CorePointBarrier, PointBarrier>(::PointBarrier)
}

/**
 * Get the [CoreElement] for a [PointBarrier].
 * @suppress
 */
internal val PointBarrier.coreElementForPointBarrier: CoreElement
  get() = CoreElement.fromPointBarrier(corePointBarrier)
