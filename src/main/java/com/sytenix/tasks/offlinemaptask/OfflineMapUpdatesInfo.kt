package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOfflineMapUpdatesInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about an offline map's online update availability.
 */
public class OfflineMapUpdatesInfo internal constructor(
    internal val coreOfflineMapUpdatesInfo: CoreOfflineMapUpdatesInfo
) {
    /**
     * Indicates whether any updates are available for download.
     */
    public val downloadAvailability: OfflineUpdateAvailability
        get() = OfflineUpdateAvailability.Factory.convertToPublic(coreOfflineMapUpdatesInfo.downloadAvailability)

    /**
     * The total size (in bytes) of the scheduled updates for downloading.
     */
    public val scheduledUpdatesDownloadSize: Long
        get() = coreOfflineMapUpdatesInfo.scheduledUpdatesDownloadSize

    /**
     * Indicates whether any edits are available for upload.
     */
    public val uploadAvailability: OfflineUpdateAvailability
        get() = OfflineUpdateAvailability.Factory.convertToPublic(coreOfflineMapUpdatesInfo.uploadAvailability)

    /**
     * Indicates whether the mobile map package needs to be reopened.
     */
    public val isMobileMapPackageReopenRequired: Boolean
        get() = coreOfflineMapUpdatesInfo.isMobileMapPackageReopenRequired

    /**
     * Factory object for creating [OfflineMapUpdatesInfo] objects.
     */
    internal object Factory :
        WrappingFactory<CoreOfflineMapUpdatesInfo, OfflineMapUpdatesInfo>(::OfflineMapUpdatesInfo)
}

/**
 * Wrapper object for internal [CoreElement] that contains [CoreOfflineMapUpdatesInfo]
 */
internal val OfflineMapUpdatesInfo.coreElementForOfflineMapUpdatesInfo: CoreElement
    get() = CoreElement.fromOfflineMapUpdatesInfo(coreOfflineMapUpdatesInfo)
