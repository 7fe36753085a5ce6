/*
 * Wraps a core geotrigger feed as its public subclass for Geotrigger.feed, which applies !! to the
 * result. Only the location feed type is converted, so a null input or any other feed type makes
 * that getter throw.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeed
import com.sytenix.internal.jni.CoreGeotriggerFeedType
import com.sytenix.internal.jni.CoreLocationGeotriggerFeed
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeotriggerFeedFactory : ArcGISFactory<CoreGeotriggerFeed, GeotriggerFeed>() {
    override fun convertToPublic(coreObject: CoreGeotriggerFeed?): GeotriggerFeed? {
        return coreObject?.let {
            // The tag check guards the cast to CoreLocationGeotriggerFeed.
            if (it.objectType == CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED) {
                LocationGeotriggerFeed.Factory.convertToPublic(coreObject as CoreLocationGeotriggerFeed) as GeotriggerFeed
            } else null
        }
    }
}
