package com.sytenix.tasks.geocode

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeocodeParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Parameters to be used when performing a geocode.
 */
public class GeocodeParameters internal constructor(internal val coreGeocodeParameters: CoreGeocodeParameters) {
    /**
     * Creates a GeocodeParameters object with default settings.
     */
    public constructor() : this(CoreGeocodeParameters())

    /**
     * The category names used to filter the results of a geocode.
     */
    public val categories: List<String> get() = _categories ?: coreGeocodeParameters.categories.convertToPublic<String>().also {
        // The first read stores the converted list, so later reads return that same instance
        // instead of converting again.
        _categories = it
    }

    /**
     * Null until the first read of categories. Nothing here resets it.
     */
    private var _categories: MutableListImpl<String>? = null

    /**
     * The country code used to boost results.
     */
    public var countryCode: String
        get() = coreGeocodeParameters.countryCode
        set(value) {
            // Plain pass-through with no local copy, so reads always show the core value.
            coreGeocodeParameters.countryCode = value
        }

    /**
     * Whether the geocode results will be stored rather than only displayed.
     */
    public var forStorage: Boolean
        get() = coreGeocodeParameters.forStorage
        set(value) {
            coreGeocodeParameters.forStorage = value
        }

    /**
     * The maximum number of geocode results to return.
     */
    public var maxResults: Int
        get() = coreGeocodeParameters.maxResults
        set(value) {
            coreGeocodeParameters.maxResults = value
        }

    /**
     * The minimum match score of the results.
     */
    public var minScore: Double
        get() = coreGeocodeParameters.minScore
        set(value) {
            coreGeocodeParameters.minScore = value
        }

    /**
     * The language code used for generating output strings in the results.
     */
    public var outputLanguageCode: String
        get() = coreGeocodeParameters.outputLanguageCode
        set(value) {
            coreGeocodeParameters.outputLanguageCode = value
        }

    /**
     * The spatial reference in which the result geometries are returned.
     */
     public var outputSpatialReference: SpatialReference?
         get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(
            coreGeocodeParameters.outputSpatialReference
        ).also { _outputSpatialReference = it }
        set(value) {
            // Caching the given instance means the next read returns it as-is. Setting null clears
            // the cache, so the next read converts the core value again.
            _outputSpatialReference = value
            // A null value is passed on to the core as null.
            coreGeocodeParameters.outputSpatialReference = value?.coreSpatialReference
        }

    /**
     * While this is null, each read converts from the core again. If that conversion yields null,
     * nothing is cached and the next read retries.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The location from which distances are calculated when ranking the found addresses.
     */
    public var preferredSearchLocation: Point?
        get() = _preferredSearchLocation ?: Point.Factory.convertToPublic(
            coreGeocodeParameters.preferredSearchLocation
        ).also { _preferredSearchLocation = it }
        set(value) {
            // Same order as outputSpatialReference: the cache is updated first, then the core
            // point.
            _preferredSearchLocation = value
            coreGeocodeParameters.preferredSearchLocation = value?.corePoint
        }

    /**
     * Kept in step with the core only through the setter above.
     */
    private var _preferredSearchLocation: Point? = null

    /**
     * The names of the fields whose values should be added to the attributes of the results.
     *
     * The field names supported by a locator are given by the [LocatorInfo.resultAttributes] property.
     */
    public val resultAttributeNames: List<String> get() = _resultAttributeNames
        ?: coreGeocodeParameters.resultAttributeNames.convertToPublic<String>().also { _resultAttributeNames = it }

    /**
     * Filled on the first read of resultAttributeNames. There is no setter, so it is never
     * replaced.
     */
    private var _resultAttributeNames: MutableListImpl<String>? = null

    /**
     * The search geometry for the operation.
     */
    public var searchArea: Geometry?
        get() = _searchArea ?: Geometry.Factory.convertToPublic(
            coreGeocodeParameters.searchArea
        ).also { _searchArea = it }
        set(value) {
            // A null value clears the cache and sends null to the core.
            _searchArea = value
            coreGeocodeParameters.searchArea = value?.coreGeometry
        }

    private var _searchArea: Geometry? = null

    /**
     * Wraps an existing CoreGeocodeParameters through the internal constructor. No new core object
     * is created.
     */
    internal object Factory : WrappingFactory<CoreGeocodeParameters, GeocodeParameters>(::GeocodeParameters)

}
