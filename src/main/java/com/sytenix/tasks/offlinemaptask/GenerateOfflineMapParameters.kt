package com.sytenix.tasks.offlinemaptask

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameters
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.exportvectortiles.EsriVectorTilesDownloadOption
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection

/**
 * Defines the offline map parameters and settings for take map offline.
 */
public class GenerateOfflineMapParameters internal constructor(
    internal val coreGenerateOfflineMapParameters: CoreGenerateOfflineMapParameters
) {

    /**
     * Creates an empty [GenerateOfflineMapParameters] object.
     */
    public constructor() : this(CoreGenerateOfflineMapParameters())

    /**
     * Creates a [GenerateOfflineMapParameters] object with the [areaOfInterest].
     *
     * @param areaOfInterest the extent of the offline map.
     */
    public constructor(
        areaOfInterest: Geometry,
        minScale: Double? = null,
        maxScale: Double? = null
    ) : this(
        CoreGenerateOfflineMapParameters(
            areaOfInterest.coreGeometry,
            if (minScale == null || minScale.isNaN() || minScale < 0.0) { 0.0 }else {minScale},
            if (maxScale == null || maxScale.isNaN() || maxScale < 0.0) { 0.0 }else {maxScale}
        )
    ) {
        // The public Geometry is cached so the getter returns this same instance instead of
        // wrapping the core geometry again. Null, NaN or negative scales reach the core as 0.0,
        // the same as the scale setters.
        _areaOfInterest = areaOfInterest
    }

    /**
     * The area of interest.
     */
    @get:JvmName("getAreaOfInterest")
    @set:JvmName("setAreaOfInterest")
    public var areaOfInterest: Geometry?
        get() = _areaOfInterest ?: Geometry.Factory.convertToPublic(coreGenerateOfflineMapParameters.areaOfInterest)
            .also { _areaOfInterest = it }
        set(value) {
            // The cache and the core value must change together, or the getter would return a
            // stale cached geometry. Setting null clears both.
            _areaOfInterest = value
            coreGenerateOfflineMapParameters.areaOfInterest = value?.coreGeometry
        }
    /**
     * Null means nothing has been cached yet. While it stays null, every read converts the core
     * value again.
     */
    private var _areaOfInterest: Geometry? = null

    /**
     * The [AttachmentSyncDirection] for the offline mobile map.
     */
    @get:JvmName("getAttachmentSyncDirection")
    @set:JvmName("setAttachmentSyncDirection")
    public var attachmentSyncDirection: AttachmentSyncDirection
        get() = AttachmentSyncDirection.Factory.convertToPublic(coreGenerateOfflineMapParameters.attachmentSyncDirection)
        set(value) {
            coreGenerateOfflineMapParameters.attachmentSyncDirection =
                value.coreAttachmentSyncDirection
        }

    /**
     * True to continue in the case of errors; otherwise false.
     */
    @get:JvmName("getContinueOnErrors")
    @set:JvmName("setContinueOnErrors")
    public var continueOnErrors: Boolean
        get() = coreGenerateOfflineMapParameters.continueOnErrors
        set(value) {
            coreGenerateOfflineMapParameters.continueOnErrors = value
        }

    /**
     * Determines how rows in destination tables are filtered while generating an offline map.
     */
    @get:JvmName("getDestinationTableRowFilter")
    @set:JvmName("setDestinationTableRowFilter")
    public var destinationTableRowFilter: DestinationTableRowFilter
        get() = DestinationTableRowFilter.Factory.convertToPublic(coreGenerateOfflineMapParameters.destinationTableRowFilter)!!
        set(value) {
            coreGenerateOfflineMapParameters.destinationTableRowFilter = value.coreDestinationTableRowFilter
        }

    /**
     * Specifies whether styles only, styles and additional service resources such as fonts, or
     * just the raw vector tile package will be downloaded from the service.
     */
    @get:JvmName("getEsriVectorTilesDownloadOption")
    @set:JvmName("setEsriVectorTilesDownloadOption")
    public var esriVectorTilesDownloadOption: EsriVectorTilesDownloadOption
        get() = EsriVectorTilesDownloadOption.Factory.convertToPublic(coreGenerateOfflineMapParameters.esriVectorTilesDownloadOption)
        set(value) {
            coreGenerateOfflineMapParameters.esriVectorTilesDownloadOption =
                value.coreEsriVectorTilesDownloadOption
        }

    /**
     * Indicate whether to download the basemap layers of the online map.
     */
    @get:JvmName("getIncludeBasemap")
    @set:JvmName("setIncludeBasemap")
    public var includeBasemap: Boolean
        get() = coreGenerateOfflineMapParameters.includeBasemap
        set(value) {
            coreGenerateOfflineMapParameters.includeBasemap = value
        }

    /**
     * The metadata information needed for the created portal item if saving the offline map to a
     * different portal item than the online web map/new web map from which it was generated.
     */
    @get:JvmName("getItemInfo")
    @set:JvmName("setItemInfo")
    public var itemInfo: OfflineMapItemInfo?
        get() = _itemInfo ?: OfflineMapItemInfo.Factory.convertToPublic(coreGenerateOfflineMapParameters.itemInfo)
            .also { _itemInfo = it }
        set(value) {
            // As with areaOfInterest, the cache and the core value are updated together so reads
            // never return a stale wrapper.
            _itemInfo = value
            coreGenerateOfflineMapParameters.itemInfo = value?.coreOfflineMapItemInfo
        }
    /**
     * Filled on first read or on set. While null, every read converts the core value again.
     */
    private var _itemInfo: OfflineMapItemInfo? = null

    /**
     * The min scale to be used for downloading data when the download is not constrained by the
     * area of interest.
     */
    @get:JvmName("getMinScale")
    @set:JvmName("setMinScale")
    public var minScale: Double?
        get() {
            // Any core value caught by lte(0.0), or NaN, is reported as null. This means the 0.0
            // the setter writes for "no scale" reads back as null.
            val core = coreGenerateOfflineMapParameters.minScale
            return if (core.lte(0.0) || core.isNaN()) null else core
        }
        set(value) {
            // Null, NaN and negative input are all stored as 0.0. For example, -5.0 is stored as
            // 0.0 and reads back as null, while 25000.0 is stored and read back unchanged.
            coreGenerateOfflineMapParameters.minScale =
                if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * The maximum scale to be used for offline map creation.
     */
    @get:JvmName("getMaxScale")
    @set:JvmName("setMaxScale")
    public var maxScale: Double?
        get() {
            // Same rule as minScale: a core value caught by lte(0.0), or NaN, reads back as null.
            val core = coreGenerateOfflineMapParameters.maxScale
            return if (core.lte(0.0) || core.isNaN()) null else core
        }
        set(value) {
            // Null, NaN and negative input are stored as 0.0, which the getter turns back into
            // null.
            coreGenerateOfflineMapParameters.maxScale =
                if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * Determines what to do when online-only services in the web map are encountered.
     */
    @get:JvmName("getOnlineOnlyServicesOption")
    @set:JvmName("setOnlineOnlyServicesOption")
    public var onlineOnlyServicesOption: OnlineOnlyServicesOption
        get() = OnlineOnlyServicesOption.Factory.convertToPublic(coreGenerateOfflineMapParameters.onlineOnlyServicesOption)
        set(value) {
            coreGenerateOfflineMapParameters.onlineOnlyServicesOption =
                value.coreOnlineOnlyServicesOption
        }

    /**
     * The [referenceBasemapDirectory] is the path to a local directory containing a pre-existing,
     * offline basemap.
     */
    @get:JvmName("getReferenceBasemapDirectory")
    @set:JvmName("setReferenceBasemapDirectory")
    public var referenceBasemapDirectory: String?
        get() = coreGenerateOfflineMapParameters.referenceBasemapDirectory
        set(value) {
            coreGenerateOfflineMapParameters.referenceBasemapDirectory = value
        }

    /**
     * Used in combination with the [referenceBasemapDirectory] property, the [referenceBasemapFilename]
     * specifies the name of the basemap within the local directory from [referenceBasemapDirectory].
     */
    @get:JvmName("getReferenceBasemapFilename")
    @set:JvmName("setReferenceBasemapFilename")
    public var referenceBasemapFilename: String
        get() = coreGenerateOfflineMapParameters.referenceBasemapFilename
        set(value) {
            coreGenerateOfflineMapParameters.referenceBasemapFilename = value
        }

    /**
     * Used to specify whether to include attachments in the offline feature services while generating
     * an offline map.
     */
    @get:JvmName("getReturnLayerAttachmentOption")
    @set:JvmName("setReturnLayerAttachmentOption")
    public var returnLayerAttachmentOption: ReturnLayerAttachmentOption
        get() = ReturnLayerAttachmentOption.Factory.convertToPublic(coreGenerateOfflineMapParameters.returnLayerAttachmentOption)!!
        set(value) {
            coreGenerateOfflineMapParameters.returnLayerAttachmentOption =
                value.coreReturnLayerAttachmentOption
        }

    /**
     * True to download all schema and metadata, but no data, for editable layers.
     */
    @get:JvmName("getReturnSchemaOnlyForEditableLayers")
    @set:JvmName("setReturnSchemaOnlyForEditableLayers")
    public var returnSchemaOnlyForEditableLayers: Boolean
        get() = coreGenerateOfflineMapParameters.returnSchemaOnlyForEditableLayers
        set(value) {
            coreGenerateOfflineMapParameters.returnSchemaOnlyForEditableLayers = value
        }

    /**
     * The [GenerateOfflineMapUpdateMode] controls how an offline map and its mobile map packages
     * handles updates (edits) to features.
     */
    @get:JvmName("getUpdateMode")
    @set:JvmName("setUpdateMode")
    public var updateMode: GenerateOfflineMapUpdateMode
        get() = GenerateOfflineMapUpdateMode.Factory.convertToPublic(coreGenerateOfflineMapParameters.updateMode)
        set(value) {
            coreGenerateOfflineMapParameters.updateMode = value.coreGenerateOfflineMapUpdateMode
        }

    /**
     * When generating an offline map from a group layer, whether to filter features for layers
     * participating in a cooperative group layer.
     */
    @get:JvmName("isDefinitionExpressionFilterEnabled")
    @set:JvmName("setDefinitionExpressionFilterEnabled")
    public var isDefinitionExpressionFilterEnabled: Boolean
        get() = coreGenerateOfflineMapParameters.isDefinitionExpressionFilterEnabled
        set(value) {
            coreGenerateOfflineMapParameters.isDefinitionExpressionFilterEnabled = value
        }

    /**
     * Wraps an existing CoreGenerateOfflineMapParameters through the internal constructor. The
     * public constructors create a new core object instead.
     */
    internal object Factory :
        WrappingFactory<CoreGenerateOfflineMapParameters, GenerateOfflineMapParameters>(
            ::GenerateOfflineMapParameters
        )
}
