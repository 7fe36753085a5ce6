package com.sytenix.analysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A Location Line Of Sight represents a line of sight analysis between a location observer and a location target.
 *
 * @property observerLocation the location of the observer for a [LineOfSight] analysis
 * @property targetLocation the location of the target for a [LineOfSight] analysis
 */
public class LocationLineOfSight internal constructor(
    internal val coreLocationLineOfSight: CoreLocationLineOfSight,
    addToCache: Boolean
) : LineOfSight(coreLocationLineOfSight) {

    /** Create a Location Line Of Sight analysis with the provided observer and target.
     *
     * @param observerLocation represents the location of the observer for the Line Of Sight analysis
     * @param targetLocation represents the location of the target for the Line Of Sight analysis
     */
    public constructor(
        observerLocation: Point,
        targetLocation: Point
    ) : this(
        CoreLocationLineOfSight(observerLocation.corePoint, targetLocation.corePoint),
        true
    ) {
        // Assigned after the initializers have set these fields to null. The getters then hand
        // back the caller's Points instead of new conversions.
        _observerLocation = observerLocation
        _targetLocation = targetLocation
    }

    init {
        // A wrapper is cached only when addToCache is true, so the Factory can return this same
        // instance for its core object.
        if (addToCache) Factory.cache(coreLocationLineOfSight, this)
    }

    // The location of the observer.
    private var _observerLocation: Point? = null
    public var observerLocation: Point
        get() {
            // Converts lazily on first read and keeps the result. The !! throws if the core
            // location cannot be converted.
            return _observerLocation ?: Point.Factory.convertToPublic(coreLocationLineOfSight.observerLocation)!!.also {
                _observerLocation = it
            }
        }
        set(value) {
            // Updates the stored Point and the core value together, so getter and core stay in
            // agreement for changes made through this setter.
            _observerLocation = value
            coreLocationLineOfSight.observerLocation = value.corePoint
        }

    // The location of the target.
    private var _targetLocation: Point? = null
    public var targetLocation: Point
        get() {
            // Same lazy conversion and caching as observerLocation.
            return _targetLocation ?: Point.Factory.convertToPublic(coreLocationLineOfSight.targetLocation)!!.also {
                _targetLocation = it
            }
        }
        set(value) {
            // Keeps the stored Point and the core target in step.
            _targetLocation = value
            coreLocationLineOfSight.targetLocation = value.corePoint
        }

    /**
     * Reuses one wrapper per core object through the caching factory.
     */
    internal object Factory : WrapperCachingFactory<CoreLocationLineOfSight, LocationLineOfSight>(::LocationLineOfSight)
}
