package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Parameters for performing a [DownloadPreplannedOfflineMapJob].
 */
public class DownloadPreplannedOfflineMapParameters (
    internal val coreDownloadPreplannedOfflineMapParameters:
    CoreDownloadPreplannedOfflineMapParameters
) {
    /**
     * Creates an object with specified [PreplannedMapArea] object to download the map.
     */
    public constructor(
        preplannedMapArea: PreplannedMapArea
    ) : this(CoreDownloadPreplannedOfflineMapParameters(preplannedMapArea.corePreplannedMapArea)) {
        // Keeps the caller's own wrapper, so the getter returns that same instance rather than
        // wrapping the core area again.
        _preplannedMapArea = preplannedMapArea
    }

    /**
     * Creates an object to download the map.
     */
    public constructor() : this(CoreDownloadPreplannedOfflineMapParameters())

    /**
     * When `true`, the download job will proceed despite failure to provision content
     * (for example, base map of the [MobileMapPackage]). The failure information can be
     * viewed in the [DownloadPreplannedOfflineMapResult].
     */
    public var continueOnErrors: Boolean
        get() = coreDownloadPreplannedOfflineMapParameters.continueOnErrors
        set(value) {
            // This property and the ones below keep no state here, so reads always return what the
            // core object currently holds.
            coreDownloadPreplannedOfflineMapParameters.continueOnErrors = value
        }

    /**
     * When `true`, the basemap will be included in the download.
     */
    public var includeBasemap: Boolean
        get() = coreDownloadPreplannedOfflineMapParameters.includeBasemap
        set(value) {
            coreDownloadPreplannedOfflineMapParameters.includeBasemap = value
        }

    /**
     * Cached public wrapper for the core area. The setter writes this field and the core together,
     * so the two stay in step.
     */
    private var _preplannedMapArea: PreplannedMapArea? = null
    /**
     * The PreplannedMapArea object that will be used to download the map.
     */
    public var preplannedMapArea: PreplannedMapArea?
        get() {
            // Falls back to wrapping the core's area when none was set through this object, for
            // example when these parameters were created by the factory from an existing core
            // object. A null result is not cached.
            return _preplannedMapArea ?:
            PreplannedMapArea.Factory.convertToPublic(
                coreDownloadPreplannedOfflineMapParameters.preplannedMapArea)
                .also { _preplannedMapArea = it }
        }
        set(value) {
            // Assigning null clears both the cache and the core value.
            _preplannedMapArea = value
            coreDownloadPreplannedOfflineMapParameters.preplannedMapArea =
                value?.corePreplannedMapArea
        }

    /**
     * A reference basemap is sometimes downloaded for applications that do not currently have
     * internet access (e.g. disconnected environments). This value specifies the directory
     * containing the reference basemap. It may be viewed when internet access is not available.
     */
    public var referenceBasemapDirectory: String?
        get() = coreDownloadPreplannedOfflineMapParameters.referenceBasemapDirectory
        set(value) {
            coreDownloadPreplannedOfflineMapParameters.referenceBasemapDirectory = value
        }

    /**
     * A reference basemap is sometimes downloaded for applications that do not currently have
     * internet access (e.g. disconnected environments). This value specifies the filename of the
     * reference basemap. It may be viewed when internet access is not available.
     */
    public var referenceBasemapFilename: String
        get() = coreDownloadPreplannedOfflineMapParameters.referenceBasemapFilename
        set(value) {
            coreDownloadPreplannedOfflineMapParameters.referenceBasemapFilename = value
        }

    /**
     * This parameter determines if the preplanned offline map contains local editable data, or
     * whether or not any local updates that are applied are only temporary, so they can be updated
     * without requiring the map to be regenerated.
     */
    public var updateMode: PreplannedUpdateMode
        get() =
            PreplannedUpdateMode.Factory.convertToPublic(
                coreDownloadPreplannedOfflineMapParameters.updateMode)!!
        set(value) { coreDownloadPreplannedOfflineMapParameters.updateMode = value.corePreplannedUpdateMode }

    /**
     * Wraps an existing core object. Such a wrapper starts with no cached area, so the first read
     * goes through the core.
     */
    internal object Factory : WrappingFactory<CoreDownloadPreplannedOfflineMapParameters,
            DownloadPreplannedOfflineMapParameters>(::DownloadPreplannedOfflineMapParameters)
}
