/*
 * Wraps a core location geotrigger feed and keeps public-side caches of its location data source
 * and Arcade filter. Getters return the cached value, or convert the core value and cache it when
 * the cache is null. Setters update the cache and the core together so the two stay in step.
 */
package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreLocationGeotriggerFeed
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.LocationDataSource

/**
 * Describes a location based geotrigger feed.
 *
 * @see GeotriggerMonitor
 */
public class LocationGeotriggerFeed internal constructor(
    internal val coreLocationGeotriggerFeed: CoreLocationGeotriggerFeed
) : GeotriggerFeed(coreLocationGeotriggerFeed) {

    /**
     * Creates a [LocationGeotriggerFeed] that uses the given [locationDataSource].
     */
    public constructor(locationDataSource: LocationDataSource? = null) : this(
        if (locationDataSource == null) {
            // With no source, the core feed's no-argument constructor is used instead of passing a
            // null core source.
            CoreLocationGeotriggerFeed()
        } else {
            CoreLocationGeotriggerFeed(locationDataSource.coreLocationDataSource)
        }
    ) {
        // Caching the caller's object lets the getter return that same instance.
        _locationDataSource = locationDataSource
    }

    /**
     * Null means both unresolved and unset, so each read while null queries the core feed again.
     */
    private var _filter: ArcadeExpression? = null

    private var _locationDataSource: LocationDataSource? = null

    /**
     * The source of location data for this feed.
     */
    public var locationDataSource: LocationDataSource?
        get() = _locationDataSource ?: LocationDataSource.Factory.convertToPublic(
            coreLocationGeotriggerFeed.locationDataSource
        ).also { _locationDataSource = it }
        set(value) {
            _locationDataSource = value
            coreLocationGeotriggerFeed.locationDataSource = value?.coreLocationDataSource
        }

    /**
     * A filter for this location feed.
     */
    public var filter: ArcadeExpression?
        get() = _filter ?: ArcadeExpression.Factory.convertToPublic(
            coreLocationGeotriggerFeed.filter
        ).also { _filter = it }
        set(value) {
            _filter = value
            coreLocationGeotriggerFeed.filter = value?.coreArcadeExpression
        }

    internal object Factory :
        WrappingFactory<CoreLocationGeotriggerFeed, LocationGeotriggerFeed>(::LocationGeotriggerFeed)
}
