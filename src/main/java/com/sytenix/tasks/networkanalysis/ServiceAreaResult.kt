package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreServiceAreaResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of a service area task.
 */
public class ServiceAreaResult internal constructor(
  internal val coreServiceAreaResult: CoreServiceAreaResult
) {

  /**
   * The facilities associated with the solve request.
   */
  public val facilities: List<ServiceAreaFacility>
    get() = coreServiceAreaResult.facilities.convertToPublic()

  /**
   * The messages from the service area solve operation.
   */
  public val messages: List<String>
    get() = coreServiceAreaResult.messages.convertToPublic()

  /**
   * The point barriers that were used in this service area solve operation.
   */
  public val pointBarriers: List<PointBarrier>
    get() = coreServiceAreaResult.pointBarriers.convertToPublic()

  /**
   * The polygon barriers that were used in this service area solve operation.
   */
  public val polygonBarriers: List<PolygonBarrier>
    get() = coreServiceAreaResult.polygonBarriers.convertToPublic()

  /**
   * The polyline barriers that were used in this service area solve operation.
   */
  public val polylineBarriers: List<PolylineBarrier>
    get() = coreServiceAreaResult.polylineBarriers.convertToPublic()

  /**
   * Returns a list of result polygons for a particular facility that was specified in the
   * calculations performed within the service area solve operation.
   *
   * @param facilityIndex The index of the facility object in the list of facilityObjects in
   * [facilities]
   */
  public fun getResultPolygons(facilityIndex: Int): List<ServiceAreaPolygon> =
    coreServiceAreaResult.getResultPolygons(facilityIndex).convertToPublic()

  /**
   * Returns a list of result polylines for a particular facility that was specified in the
   * calculations performed within the service area solve operation.
   *
   * @param facilityIndex The index of the facility object in the list of facilityObjects in
   * [facilities]
   */
  public fun getResultPolylines(facilityIndex: Int): List<ServiceAreaPolyline> =
    coreServiceAreaResult.getResultPolylines(facilityIndex).convertToPublic()

  /**
   * Wraps core results into this class. The lists above are not cached, so every read calls the
   * core result again. `facilityIndex` in the result methods refers to positions in that same
   * `facilities` list.
   */
  internal object Factory :
    WrappingFactory<CoreServiceAreaResult, ServiceAreaResult>(::ServiceAreaResult)
}

/**
 * Builds a new CoreElement from the wrapped core result on every read, so nothing is held between
 * accesses.
 */
internal val ServiceAreaResult.coreElementForServiceAreaResult: CoreElement
  get() = CoreElement.fromServiceAreaResult(coreServiceAreaResult)
