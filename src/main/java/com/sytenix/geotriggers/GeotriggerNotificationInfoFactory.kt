/*
 * Turns a core notification-info object into its public subclass by switching on its core type tag
 * and handing it to that subclass's factory.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotriggerNotificationInfo
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfo
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfoType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class GeotriggerNotificationInfoFactory :
        ArcGISFactory<CoreGeotriggerNotificationInfo, GeotriggerNotificationInfo>() {
    override fun convertToPublic(coreObject: CoreGeotriggerNotificationInfo?): GeotriggerNotificationInfo? {
        // A null coreObject gives a null subject, so it falls to else; so does any non-fence type,
        // with no report.
        return when (coreObject?.objectType) {
            CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO -> {
                // The cast relies on the type tag matching the runtime class. The !! throws if the
                // fence factory returns null.
                FenceGeotriggerNotificationInfo.Factory.convertToPublic(
                    coreObject as CoreFenceGeotriggerNotificationInfo
                )!!
            }
            else -> null
        }
    }
}
