@file:JvmName("DownloadPreplannedOfflineMapParametersKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Convenience utility to bridge a [DownloadPreplannedOfflineMapParameters] to the core API.
 */
@Suppress("ExtensionPropertyName")
internal val DownloadPreplannedOfflineMapParameters.coreElementForDownloadPreplannedOfflineMapParameters: CoreElement
    get() = CoreElement.fromDownloadPreplannedOfflineMapParameters(
        coreDownloadPreplannedOfflineMapParameters
    )
