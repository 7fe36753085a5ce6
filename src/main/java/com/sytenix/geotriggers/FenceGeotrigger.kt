package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreFenceGeotrigger
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * This geotrigger fires notifications when a location interacts with geofences generated from
 * fence parameters.
 */
public class FenceGeotrigger(
    internal val coreFenceGeotrigger: CoreFenceGeotrigger,
    addToCache: Boolean
) : Geotrigger(coreFenceGeotrigger) {

    /**
     * Holds the FenceParameters passed to the public constructor. Otherwise the getter wraps the
     * core parameters on first read and stores the result here.
     */
    private var _fenceParameters: FenceParameters? = null

    /**
     * This wrapper is registered with Factory for its core object only when addToCache is true.
     * The public constructor always passes true.
     */
    init {
        // Register this wrapper so the core object maps back to it
        if (addToCache) {
            Factory.cache(coreFenceGeotrigger, this)
        }
    }

    /**
     * Creates a geotrigger that fires notifications when a location interacts with geofences
     * generated from fence parameters.
     *
     * @param feed the feed from which locations are taken.
     * @param ruleType the type of interaction (ENTER/EXIT event) with the geofence for evaluation
     * or event notification
     * @param fenceParameters the parameters used to create the fences.
     * @param messageExpression the expression to define the message content for the geotrigger.
     * @param name the name for the geotrigger.
     */
    public constructor(
        feed: GeotriggerFeed,
        ruleType: FenceRuleType,
        fenceParameters: FenceParameters,
        messageExpression: ArcadeExpression? = null,
        name: String = "",
    ) : this(
        CoreFenceGeotrigger(
            feed.coreGeotriggerFeed,
            ruleType.coreFenceRuleType,
            fenceParameters.coreFenceParameters,
            messageExpression?.coreArcadeExpression,
            name
        ),
        true
    ) {
        // Keeps the caller's wrappers so the getters return these same instances instead of
        // wrapping the core objects again.
        _feed = feed
        _fenceParameters = fenceParameters
        _messageExpression = messageExpression
    }

    /**
     * Defines the event (enter, exit) used to generate notifications.
     */
    public var ruleType: FenceRuleType
        get() = FenceRuleType.Factory.convertToPublic(coreFenceGeotrigger.ruleType)
        set(value) {
            // ruleType, enterExitSpatialRelationship and feedAccuracyMode have no local cache.
            // Each read converts the current core value, and each write goes straight to the core
            // object.
            coreFenceGeotrigger.ruleType = value.coreFenceRuleType
        }

    /**
     * Defines the parameters used to determine the geofence.
     */
    public val fenceParameters: FenceParameters
        get() = _fenceParameters
            ?: FenceParameters.Factory.convertToPublic(coreFenceGeotrigger.fenceParameters)!!
                .also { _fenceParameters = it }

    /**
     * Defines the spatial relationships that must occur between a geofence and a
     * location to generate a notification.
     */
    public var enterExitSpatialRelationship: FenceEnterExitSpatialRelationship
        get() = FenceEnterExitSpatialRelationship.Factory.convertToPublic(coreFenceGeotrigger.enterExitSpatialRelationship)
        set(value) {
            coreFenceGeotrigger.enterExitSpatialRelationship = value.coreFenceEnterExitSpatialRelationship
        }

    /**
     * Defines how a point from the feed is represented when determining intersections with the
     * geofence geometry.
     */
    public var feedAccuracyMode: FenceGeotriggerFeedAccuracyMode
        get() = FenceGeotriggerFeedAccuracyMode.Factory.convertToPublic(coreFenceGeotrigger.feedAccuracyMode)
        set(value) {
            coreFenceGeotrigger.feedAccuracyMode = value.coreFenceGeotriggerFeedAccuracyMode
        }

    /**
     * Caching factory paired with Factory.cache in init, so a registered core geotrigger can be
     * mapped back to its wrapper.
     */
    public object Factory : WrapperCachingFactory<CoreFenceGeotrigger, FenceGeotrigger>(
        ::FenceGeotrigger
    )
}
