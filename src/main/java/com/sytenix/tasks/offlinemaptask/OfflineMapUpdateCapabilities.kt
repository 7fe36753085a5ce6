package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapUpdateCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about an online service, used for capabilities discovery.
 */
public class OfflineMapUpdateCapabilities internal constructor(
    internal val coreOfflineMapUpdateCapabilities: CoreOfflineMapUpdateCapabilities
) {
    /**
     * Returns true if scheduled updates for features are supported.
     */
    public val supportsScheduledUpdatesForFeatures: Boolean
        get() = coreOfflineMapUpdateCapabilities.supportsScheduledUpdatesForFeatures

    /**
     * Returns true if the feature layers of the mobile map package support
     * synchronization with the feature services.
     */
    public val supportsSyncWithFeatureServices: Boolean
        get() = coreOfflineMapUpdateCapabilities.supportsSyncWithFeatureServices

    /**
     * Factory object for creating [OfflineMapUpdateCapabilities] objects.
     */
    internal object Factory :
        WrappingFactory<CoreOfflineMapUpdateCapabilities, OfflineMapUpdateCapabilities>(::OfflineMapUpdateCapabilities)
}
