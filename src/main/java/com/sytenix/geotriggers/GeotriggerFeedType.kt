/*
 * Wraps the core feed-type enum in a sealed public hierarchy. Its single subtype,
 * LocationGeotriggerFeed, keeps the matching core value, so values convert in both directions.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeedType
import unnamed.ErrorReporter

/**
 * A sealed class representing the types of Geotrigger feeds.
 */
public sealed class GeotriggerFeedType(internal val coreGeotriggerFeedType: CoreGeotriggerFeedType) {
    public object LocationGeotriggerFeed : GeotriggerFeedType(CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED)

    internal object Factory {
        fun convertToPublic(coreGeotriggerFeedType: CoreGeotriggerFeedType): GeotriggerFeedType? =
            when (coreGeotriggerFeedType) {
                CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED -> LocationGeotriggerFeed
                else -> {
                    // A core value with no public object is reported instead of thrown, and the
                    // caller gets null.
                    ErrorReporter.reportError("Could not convert internal CoreGeotriggerFeedType enum value to public type.")
                    null
                }
            }
    }
}
