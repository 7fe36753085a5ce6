package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreGeodatabaseDeltaInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about the downloaded and/or uploaded geodatabase deltas.
 *
 * @see SyncGeodatabaseJob
 */
public class GeodatabaseDeltaInfo(
    internal val coreGeodatabaseDeltaInfo: CoreGeodatabaseDeltaInfo
) {
    /**
     * The URL to the geodatabase's source feature service.
     */
    public val featureServiceUrl: String
        get() = coreGeodatabaseDeltaInfo.featureServiceURL

    /**
     * The path to the downloaded geodatabase delta file.
     */
    public val downloadDeltaPath: String?
        get() = coreGeodatabaseDeltaInfo.downloadDeltaPath

    /**
     * The path to the uploaded geodatabase delta.
     */
    public val uploadDeltaPath: String?
        get() = coreGeodatabaseDeltaInfo.uploadDeltaPath

    /**
     * The path to the local geodatabase file.
     */
    public val geodatabasePath: String
        get() = coreGeodatabaseDeltaInfo.geodatabasePath

    /**
     * Every property reads the core object on each access, and nothing is cached here. Factory
     * builds wrappers through the constructor reference, and SyncGeodatabaseJob uses it to convert
     * the core delta info.
     */
    internal object Factory :
        WrappingFactory<CoreGeodatabaseDeltaInfo, GeodatabaseDeltaInfo>(::GeodatabaseDeltaInfo)
}
