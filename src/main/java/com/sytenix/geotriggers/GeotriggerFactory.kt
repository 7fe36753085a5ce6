/*
 * Wraps a core geotrigger as its public subclass. Only the fence geotrigger type is converted, and
 * a null input or any other type gives null.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotrigger
import com.sytenix.internal.jni.CoreGeotrigger
import com.sytenix.internal.jni.CoreGeotriggerType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeotriggerFactory : ArcGISFactory<CoreGeotrigger, Geotrigger>() {
    override fun convertToPublic(coreObject: CoreGeotrigger?): Geotrigger? {
        return coreObject?.let {
            // The objectType tag is checked before the cast, so the cast to CoreFenceGeotrigger
            // only runs when the tag names that type.
            if (it.objectType == CoreGeotriggerType.FENCEGEOTRIGGER) {
                FenceGeotrigger.Factory.convertToPublic(coreObject as CoreFenceGeotrigger) as Geotrigger
            } else null
        }
    }
}
