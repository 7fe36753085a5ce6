package com.sytenix.tasks.networkanalysis

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreServiceAreaParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Contains parameters that can be used to define a service area analysis.
 */
public class ServiceAreaParameters internal constructor(
  internal val coreServiceAreaParameters: CoreServiceAreaParameters
) {

  /**
   * These are cached public wrappers around core values. Each stays null until its getter first
   * converts the core value or its setter stores the caller's value, so repeated reads return the
   * same object instead of a new wrapper.
   */
  private var _accumulateAttributeNames: MutableListImpl<String>? = null
  private var _defaultImpedanceCutoffs: MutableListImpl<Double>? = null
  /**
   * A null cache cannot be told apart from "not read yet", so while the core holds no spatial
   * reference, every read converts the core value again.
   */
  private var _outputSpatialReference: SpatialReference? = null
  private var _startTime: Instant? = null
  private var _travelMode: TravelMode? = null

  /**
   * Removes all the facilities that were added via [setFacilities].
   */
  public fun clearFacilities(): Unit {
    // This covers facilities from either setFacilities overload, since both hand them to the same
    // core object.
    coreServiceAreaParameters.clearFacilities()
  }

  /**
   * Removes all the point barriers that were added via [setPointBarriers].
   */
  public fun clearPointBarriers(): Unit {
    coreServiceAreaParameters.clearPointBarriers()
  }

  /**
   * Removes all the polygon barriers that were added via [setPolygonBarriers].
   */
  public fun clearPolygonBarriers(): Unit {
    coreServiceAreaParameters.clearPolygonBarriers()
  }

  /**
   * Removes all the polyline barriers that were added via [setPolylineBarriers].
   */
  public fun clearPolylineBarriers(): Unit {
    coreServiceAreaParameters.clearPolylineBarriers()
  }

  /**
   * A collection of cost attribute names that will be used to accumulate the total cost for
   * each result service area.
   */
  public val accumulateAttributeNames: List<String>
    get() = _accumulateAttributeNames ?:
        coreServiceAreaParameters.accumulateAttributeNames.convertToPublic<String>().also { _accumulateAttributeNames = it }

  /**
   * The collection of default impedance cutoff values that are used when the facility does not
   * contain its own impedance cutoffs.
   */
  public val defaultImpedanceCutoffs: List<Double>
    get() = _defaultImpedanceCutoffs ?:
        coreServiceAreaParameters.defaultImpedanceCutoffs.convertToPublic<Double>().also { _defaultImpedanceCutoffs = it }

  /**
   * Defines a calculation for creating DISKS or RINGS in a service area polygon.
   */
  public var geometryAtCutoff: ServiceAreaPolygonCutoffGeometry
    get() = ServiceAreaPolygonCutoffGeometry.Factory.convertToPublic(coreServiceAreaParameters.geometryAtCutoff)
    set(value) {
      // Enum-like values are not cached. The getter converts the core value on each read, and
      // every core value maps to a shared object, so the identity stays stable anyway.
      coreServiceAreaParameters.setGeometryAtCutoff(value.coreServiceAreaPolygonCutoffGeometry)
    }

  /**
   * Defines how overlapping service area polygons are handled.
   */
  public var geometryAtOverlap: ServiceAreaOverlapGeometry
    get() = ServiceAreaOverlapGeometry.Factory.convertToPublic(coreServiceAreaParameters.geometryAtOverlap)!!
    set(value) {
      coreServiceAreaParameters.setGeometryAtOverlap(value.coreServiceAreaOverlapGeometry)
    }

  /**
   * The output spatial reference.
   */
  public var outputSpatialReference: SpatialReference?
    get() = _outputSpatialReference ?:
        SpatialReference.Factory.convertToPublic(coreServiceAreaParameters.outputSpatialReference).also { _outputSpatialReference = it }
    set(value) {
      // The cache is written together with the core so that the getter returns the very instance
      // passed here. Setting null clears both, and the next read goes back to the core.
      _outputSpatialReference = value
      coreServiceAreaParameters.setOutputSpatialReference(value?.coreSpatialReference)
    }

  /**
   * The buffer distance used to aggregate the disk polygons. This parameter should be used in
   * combination with [geometryAtOverlap].
   */
  public var polygonBufferDistance: Double
    get() = coreServiceAreaParameters.polygonBufferDistance
    set(value) {
      // Numbers and flags pass straight to the core with no local cache, so a read always reflects
      // the last value set.
      coreServiceAreaParameters.setPolygonBufferDistance(value)
    }

  /**
   * The level of detail used to fit the service area polygon to the roads.
   */
  public var polygonDetail: ServiceAreaPolygonDetail
    get() = ServiceAreaPolygonDetail.Factory.convertToPublic(coreServiceAreaParameters.polygonDetail)
    set(value) {
      coreServiceAreaParameters.setPolygonDetail(value.coreServiceAreaPolygonDetail)
    }

  /**
   * Whether the point barriers will be returned in the result.
   */
  public var returnPointBarriers: Boolean
    get() = coreServiceAreaParameters.returnPointBarriers
    set(value) {
      coreServiceAreaParameters.setReturnPointBarriers(value)
    }

  /**
   * Whether the polygon barriers will be returned in the result.
   */
  public var returnPolygonBarriers: Boolean
    get() = coreServiceAreaParameters.returnPolygonBarriers
    set(value) {
      coreServiceAreaParameters.setReturnPolygonBarriers(value)
    }

  /**
   * Whether the resulting polygons for each service area will be returned in the result.
   */
  public var returnPolygons: Boolean
    get() = coreServiceAreaParameters.returnPolygons
    set(value) {
      coreServiceAreaParameters.setReturnPolygons(value)
    }

  /**
   * Whether the polyline barriers will be returned in the result.
   */
  public var returnPolylineBarriers: Boolean
    get() = coreServiceAreaParameters.returnPolylineBarriers
    set(value) {
      coreServiceAreaParameters.setReturnPolylineBarriers(value)
    }

  /**
   * Whether the resulting line features for each service area will be returned in the result.
   */
  public var returnPolylines: Boolean
    get() = coreServiceAreaParameters.returnPolylines
    set(value) {
      coreServiceAreaParameters.setReturnPolylines(value)
    }

  /**
   * Gets the where clause for the source/input [sourceName].
   */
  public fun getSearchWhereClause(sourceName: String): String {
    // Returns whatever the core holds for sourceName. Pair it with setSearchWhereClause using the
    // same name.
    return coreServiceAreaParameters.getSearchWhereClause(sourceName)
  }

  /**
   * Gets or sets the start time for the service area analysis.
   */
  public var startTime: Instant?
    get() = _startTime ?: coreServiceAreaParameters.startTime?.instant.also { _startTime = it }
    set(value) {
      // This follows the same pattern as outputSpatialReference. The caller's Instant is kept as
      // is, while the core receives its converted date-time, or null to clear the start time.
      _startTime = value
      coreServiceAreaParameters.setStartTime(value?.coreDateTime)
    }

  /**
   * The travel direction for the service area analysis.
   */
  public var travelDirection: TravelDirection
    get() = TravelDirection.Factory.convertToPublic(coreServiceAreaParameters.travelDirection)!!
    set(value) {
      coreServiceAreaParameters.setTravelDirection(value.coreTravelDirection)
    }

  /**
   * The travel mode for the service area analysis.
   */
  public var travelMode: TravelMode?
    get() = _travelMode ?: TravelMode.Factory.convertToPublic(coreServiceAreaParameters.travelMode).also { _travelMode = it }
    set(value) {
      // Caching the caller's TravelMode keeps later reads returning this instance rather than a
      // fresh wrapper of the core value. A null value clears the travel mode in both places.
      _travelMode = value
      coreServiceAreaParameters.setTravelMode(value?.coreTravelMode)
    }

  /**
   * Sets the facilities for the service area analysis using a feature table and query parameters.
   */
  public fun setFacilities(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit {
    coreServiceAreaParameters.setFacilitiesWithFeatureTable(featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters)
  }

  /**
   * Sets the point barriers for the service area analysis using a feature table and query parameters.
   */
  public fun setPointBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit {
    coreServiceAreaParameters.setPointBarriersWithFeatureTable(featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters)
  }

  /**
   * Sets the polygon barriers for the service area analysis using a feature table and query parameters.
   */
  public fun setPolygonBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit {
    coreServiceAreaParameters.setPolygonBarriersWithFeatureTable(featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters)
  }

  /**
   * Sets the polyline barriers for the service area analysis using a feature table and query parameters.
   */
  public fun setPolylineBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters): Unit {
    coreServiceAreaParameters.setPolylineBarriersWithFeatureTable(featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters)
  }

  /**
   * Updates the where clause for the source/input [sourceName].
   */
  public fun setSearchWhereClause(sourceName: String, searchWhereClause: String): Unit {
    coreServiceAreaParameters.setSearchWhereClause(sourceName, searchWhereClause)
  }

  /**
   * Sets the facilities for the service area analysis.
   */
  public fun setFacilities(facilities: Iterable<ServiceAreaFacility?>): Unit {
    // The element type tag names the kind of element the core vector is built for, with one tag
    // per setter below. Null elements are allowed by the parameter type.
    coreServiceAreaParameters.setFacilities(facilities.createCoreVector(CoreElementType.SERVICEAREAFACILITY))
  }

  /**
   * Sets the point barriers for the service area analysis.
   */
  public fun setPointBarriers(pointBarriers: Iterable<PointBarrier?>): Unit {
    coreServiceAreaParameters.setPointBarriers(pointBarriers.createCoreVector(CoreElementType.POINTBARRIER))
  }

  /**
   * Sets the polygon barriers for the service area analysis.
   */
  public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier?>): Unit {
    coreServiceAreaParameters.setPolygonBarriers(polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER))
  }

  /**
   * Sets the polyline barriers for the service area analysis.
   */
  public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier?>): Unit {
    coreServiceAreaParameters.setPolylineBarriers(lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER))
  }

  /**
   * Clones the `ServiceAreaParameters` object
   */
  public fun clone(): ServiceAreaParameters = Factory.convertToPublic(coreServiceAreaParameters.clone())!!

  /**
   * Wraps a core object in a new instance. The clone() function relies on it, and its !! assumes
   * the conversion never yields null for a cloned core object. The clone starts with empty caches,
   * so its properties are read from the cloned core.
   */
  public object Factory : WrappingFactory<CoreServiceAreaParameters, ServiceAreaParameters>(::ServiceAreaParameters)
}
