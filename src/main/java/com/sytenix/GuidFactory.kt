package com.sytenix

import com.sytenix.internal.jni.CoreGUID
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory class used for converting core GUIDs to [Guid] values.
 */
public open class GuidFactory : ArcGISFactory<CoreGUID, Guid>() {
    /**
     * Converts and returns an object of the public type, or null if [coreObject] is null.
     */
    override fun convertToPublic(coreObject: CoreGUID?): Guid? =
        coreObject?.let { Guid(it.toString()) }
}
