package com.sytenix.tasks.geocode

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeocodeResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result item from a geocode.
 */
public class GeocodeResult internal constructor(internal val coreGeocodeResult: CoreGeocodeResult) {

    /**
     * The attributes of the result. Fields for specific attributes can be obtained
     * using [LocatorAttribute.name].
     */
    public val attributes: Map<String, Any> get() = _attributes
        ?: coreGeocodeResult.attributes.convertToPublic<String, Any>().also { _attributes = it }

    /**
     * Filled on the first read. The class has no setters, so a cached value is never replaced.
     */
    private var _attributes: MutableDictionaryImpl<String, Any>? = null

    /**
     * The place location for display.
     */
    public val displayLocation: Point get() = _displayLocation
        ?: Point.Factory.convertToPublic(coreGeocodeResult.displayLocation)!!.also { _displayLocation = it }

    /**
     * The same lazy caching is used for extent, inputLocation and routeLocation. Repeated reads
     * return one instance per property.
     */
    private var _displayLocation: Point? = null

    /**
     * The geographic extent of the match.
     */
    public val extent: Envelope get() = _extent
        ?: Envelope.Factory.convertToPublic(coreGeocodeResult.extent)!!.also { _extent = it }

    private var _extent: Envelope? = null

    /**
     * The geometry used as search input.
     */
    public val inputLocation: Point get() = _inputLocation
        ?: Point.Factory.convertToPublic(coreGeocodeResult.inputLocation)!!.also { _inputLocation = it }

    private var _inputLocation: Point? = null

    /**
     * The place name for display.
     */
    public val label: String get() = coreGeocodeResult.label

    /**
     * The geometry used for getting a route.
     */
    public val routeLocation: Point get() = _routeLocation
        ?: Point.Factory.convertToPublic(coreGeocodeResult.routeLocation)!!.also { _routeLocation = it }

    private var _routeLocation: Point? = null

    /**
     * The match score of the result.
     */
    public val score: Double get() = coreGeocodeResult.score

    /**
     * Wraps an existing CoreGeocodeResult. label and score are not cached and read from the core
     * each time.
     */
    internal object Factory : WrappingFactory<CoreGeocodeResult, GeocodeResult>(::GeocodeResult)
}
