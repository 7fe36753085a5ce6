package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreServiceAreaTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Read-only view of a core service area task info. Most properties convert on every read; cost and
 * restriction attributes, output spatial reference and start time are converted once and cached
 * here.
 */
public class ServiceAreaTaskInfo internal constructor(
    internal val coreServiceAreaTaskInfo: CoreServiceAreaTaskInfo
) {

    /**
     * The fields in the network elements for which accumulated attribute values should be calculated (e.g., Length,
     * Cost).
     */
    public val accumulateAttributeNames: List<String>
        get() = coreServiceAreaTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * The set of cost attributes and their attribute-specific service area parameter settings.
     * Keys are attribute names and values are cost attribute parameters for the keyed attributes.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() {
            // The map is converted on first read and the same instance is returned afterwards, so
            // changes in the core object after that first read are not seen here.
            if (::_costAttributes.isInitialized) {
                return _costAttributes
            }
            _costAttributes = coreServiceAreaTaskInfo.costAttributes.convertToPublic()
            return _costAttributes
        }

    /**
     * An ordered list of default values used to specify at which cost to generate polygons and lines.
     */
    public val defaultImpedanceCutoffs: List<Double>
        get() = coreServiceAreaTaskInfo.defaultImpedanceCutoffs.convertToPublic()

    /**
     * The default travel mode name.
     */
    public val defaultTravelModeName: String
        get() = coreServiceAreaTaskInfo.defaultTravelModeName

    /**
     * Indicates at which exact value in the cost attribute the service area boundary is found.
     */
    public val geometryAtCutoff: ServiceAreaPolygonCutoffGeometry
        get() = ServiceAreaPolygonCutoffGeometry.Factory.convertToPublic(coreServiceAreaTaskInfo.geometryAtCutoff)

    /**
     * Defines how overlapping service areas are handled.
     */
    public val geometryAtOverlap: ServiceAreaOverlapGeometry
        get() = ServiceAreaOverlapGeometry.Factory.convertToPublic(coreServiceAreaTaskInfo.geometryAtOverlap)!!

    /**
     * The maximum distance that the input locations in the request can be snapped to the network dataset.
     */
    public val maxLocatingDistance: Double
        get() = coreServiceAreaTaskInfo.maxLocatingDistance

    /**
     * The network dataset used to solve the service area analysis.
     */
    public val networkName: String
        get() = coreServiceAreaTaskInfo.networkName

    /**
     * The output spatial reference, converted once and then cached.
     */
    public val outputSpatialReference: SpatialReference?
        get() {
            // Null means "not converted yet", so a null result is never remembered. While the core
            // has no spatial reference, every read converts again.
            var reference = _outputSpatialReference
            if (reference == null) {
                reference = SpatialReference.Factory.convertToPublic(coreServiceAreaTaskInfo.outputSpatialReference)
                _outputSpatialReference = reference
            }
            return reference
        }

    /**
     * The distance threshold in map units from the perimeter of the service area polygons.
     */
    public val polygonBufferDistance: Double
        get() = coreServiceAreaTaskInfo.polygonBufferDistance

    /**
     * An identifier for the type of algorithm that is used to create bounding polygons.
     */
    public val polygonDetail: ServiceAreaPolygonDetail
        get() = ServiceAreaPolygonDetail.Factory.convertToPublic(coreServiceAreaTaskInfo.polygonDetail)

    /**
     * The attributes that can be used to restrict travel over the network, keyed by attribute name.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() {
            if (::_restrictionAttributes.isInitialized) {
                return _restrictionAttributes
            }
            _restrictionAttributes = coreServiceAreaTaskInfo.restrictionAttributes.convertToPublic()
            return _restrictionAttributes
        }

    /**
     * Identifies whether the service polygons are present in the result.
     */
    public val returnPolygons: Boolean
        get() = coreServiceAreaTaskInfo.returnPolygons

    /**
     * Identifies whether polylines are present in the result.
     */
    public val returnPolylines: Boolean
        get() = coreServiceAreaTaskInfo.returnPolylines

    /**
     * The specified default start time.
     */
    public val startTime: Instant?
        get() {
            // A missing core start time leaves the cache null, so every later read asks the core
            // again. Once a value is found, it is kept for the life of this object.
            var instant = _startTime
            if (instant == null) {
                instant = coreServiceAreaTaskInfo.startTime?.instant
                _startTime = instant
            }
            return instant
        }

    /**
     * An ordered list of the valid values for the time of use of travel mode restrictions.
     */
    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreServiceAreaTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * Specifies whether paths represent travel from facilities or travel to them.
     */
    public val travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreServiceAreaTaskInfo.travelDirection)!!

    /**
     * List of available travel modes supported by the network.
     */
    public val travelModes: List<TravelMode>
        get() = coreServiceAreaTaskInfo.travelModes.convertToPublic()

    /**
     * The lateinit map caches are set only by their getters. The nullable caches use null as the
     * "not loaded" marker.
     */
    private lateinit var _costAttributes: MutableDictionaryImpl<String, CostAttribute>
    private var _outputSpatialReference: SpatialReference? = null
    private lateinit var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>
    private var _startTime: Instant? = null

    /**
     * Builds a wrapper around an existing core task info.
     */
    internal object Factory : WrappingFactory<CoreServiceAreaTaskInfo, ServiceAreaTaskInfo>(::ServiceAreaTaskInfo)
}
