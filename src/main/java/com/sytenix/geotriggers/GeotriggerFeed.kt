package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeed

/**
 * A GeoTriggerFeed instance provides location data to a geotriggers system.
 *
 * Note this class should not be instantiated directly. Derived
 * classes of this class provide in-depth descriptions of geotrigger feeds.
 */
public sealed class GeotriggerFeed constructor(
    internal val coreGeotriggerFeed: CoreGeotriggerFeed
) {

    /**
     * The [GeotriggerFeedType] describing the class of this instance.
     */
    internal val objectType: GeotriggerFeedType
        get() = GeotriggerFeedType.Factory.convertToPublic(coreGeotriggerFeed.objectType)!!

    /**
     * Geotrigger.feed depends on this returning non-null and throws on its `!!` otherwise.
     */
    public object Factory : GeotriggerFeedFactory()
}
