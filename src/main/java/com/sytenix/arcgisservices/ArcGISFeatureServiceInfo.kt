package com.sytenix.arcgisservices

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.MeasurementUnit
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains the information fetched from the service catalog to open a service. See [ArcGISFeatureServiceCatalogInfo.serviceInfos].
 */
class ArcGISFeatureServiceInfo(internal val coreArcGISFeatureServiceInfo: CoreArcGISFeatureServiceInfo) {
    /**
     * The description of the service.
     */
    val description: String
        get() = coreArcGISFeatureServiceInfo.description

    /**
     * The description of the service document.
     *
     */
    val documentInfo: ServiceDocumentInfo?
        get() = _documentInfo ?: ServiceDocumentInfo.Factory.convertToPublic(coreArcGISFeatureServiceInfo.documentInfo).also { _documentInfo = it }
    /**
     * Cache for documentInfo. A null conversion result is never stored, so when the service has no
     * document info every read converts again.
     */
    private var _documentInfo: ServiceDocumentInfo? = null

    /**
     * The information about the fields in the service that contain editor information,
     * such as creator and editor user names and date/time created and edited. Default is null.
     * These fields will not be editable in the service and are implicitly intended to replace
     * the Editor Tracking UI in a 10.x desktop client.
     *
     */
    val editorTrackingInfo: EditorTrackingInfo?
        get() = _editorTrackingInfo ?: EditorTrackingInfo.Factory.convertToPublic(coreArcGISFeatureServiceInfo.editorTrackingInfo).also { _editorTrackingInfo = it }
    /**
     * Cache for editorTrackingInfo. It stays null while the service reports none, so each read
     * then repeats the conversion.
     */
    private var _editorTrackingInfo: EditorTrackingInfo? = null

    /**
     * Indicates whether the service allows geometry updates to feature geometries. This only
     * applies to services that allow updating (an update capability is returned in the
     * [FeatureServiceCapabilities]). The default is true.
     *
     */
    val allowGeometryUpdates: Boolean
        get() = coreArcGISFeatureServiceInfo.allowGeometryUpdates

    /**
     * Indicates whether the service layers allow true curve geometries. The default is true.
     *
     */
    val allowTrueCurvesUpdates: Boolean
        get() = coreArcGISFeatureServiceInfo.allowTrueCurvesUpdates

    /**
     * Specifies the copyright text information for the service. Map maintainers can ensure
     * appropriate attribution is applied to their maps by displaying the contents of
     * this property in their application.
     *
     */
    val attribution: String
        get() = coreArcGISFeatureServiceInfo.attribution

    /**
     * This property is true if the web service exposes a multiuser geodatabase and supports
     * the versioning API's ApplyEdits() operation. If this property returns `false`,
     * applyEdits() from the versioning API may not be available on the remote server. However,
     * calls to the traditional _Edits endpoints, such as addFeatures() and deleteFeatures()
     * may still succeed.
     *
     */
    val canUseServiceGeodatabaseApplyEdits: Boolean
        get() = coreArcGISFeatureServiceInfo.canUseServiceGeodatabaseApplyEdits

    /**
     * Information about the capabilities that the service supports based on its settings.
     *
     */
    val featureServiceCapabilities: FeatureServiceCapabilities
        get() {
            // Return the wrapper built on an earlier read, so repeated reads hand back the same
            // instance.
            _featureServiceCapabilities?.let {
                return it
            }

            // The property type is non-null, so the !! turns a null conversion result into a
            // NullPointerException rather than a null capabilities value.
            return FeatureServiceCapabilities.Factory.convertToPublic(
                coreArcGISFeatureServiceInfo.featureServiceCapabilities
            )!!.also {
                // Stored only after a non-null conversion, so a read that throws leaves the cache
                // empty.
                _featureServiceCapabilities = it
            }
        }

    /**
     * No locking guards these caches. Two threads reading at once may each convert, and the later
     * write wins.
     */
    private var _featureServiceCapabilities: FeatureServiceCapabilities? = null

    /**
     * The service description.
     *
     */
    val serviceDescription: String
        get() = coreArcGISFeatureServiceInfo.serviceDescription

    /**
     * The full spatial extent of the service.
     *
     */
    val fullExtent: Envelope?
        get() = _fullExtent
            ?: Envelope.Factory.convertToPublic(coreArcGISFeatureServiceInfo.fullExtent).also { _fullExtent = it }
    /**
     * Cache for fullExtent. A null extent is never stored, so it is looked up again on each read.
     */
    private var _fullExtent: Envelope? = null

    /**
     * Indicates whether this is a static data service.
     *
     */
    val hasStaticData: Boolean
        get() = coreArcGISFeatureServiceInfo.hasStaticData

    /**
     * Indicates whether this is a versioned geodatabase service.
     *
     */
    val hasVersionedData: Boolean
        get() = coreArcGISFeatureServiceInfo.hasVersionedData

    /**
     * The initial spatial extent.
     *
     */
    val initialExtent: Envelope?
        get() = _initialExtent
            ?: Envelope.Factory.convertToPublic(coreArcGISFeatureServiceInfo.initialExtent).also { _initialExtent = it }
    /**
     * Cache for initialExtent. It follows the same rule as fullExtent: null results are not kept.
     */
    private var _initialExtent: Envelope? = null

    /**
     * The collection of information about the layers included in this service.
     *
     */
    val layerInfos: List<IdInfo>
        get() = coreArcGISFeatureServiceInfo.layerInfos.convertToPublic()

    /**
     * Contains the list of client capabilities that the service advertises that it supports in
     * a synchronization operation.
     *
     */
    val syncCapabilities: SyncCapabilities?
        get() = _syncCapabilities ?: SyncCapabilities.Factory.convertToPublic(
            coreArcGISFeatureServiceInfo.syncCapabilities
        ).also { _syncCapabilities = it }

    /**
     * Cache for syncCapabilities. It stays null when the service advertises none, and is then
     * rechecked on every read.
     */
    private var _syncCapabilities: SyncCapabilities? = null

    /**
     * Indicates if the service is synchronization enabled.
     *
     */
    val hasSyncEnabled: Boolean
        get() = coreArcGISFeatureServiceInfo.syncEnabled

    /**
     * The collection of information about the tables included in this service.
     *
     */
    val tableInfos: List<IdInfo>
        get() = coreArcGISFeatureServiceInfo.tableInfos.convertToPublic()

    /**
     * Gets the maximum number of records that can be returned in a query with the service.
     *
     */
    val maxRecordCount: Long
        get() = coreArcGISFeatureServiceInfo.maxRecordCount

    /**
     * Indicates whether the service supports updates for disconnected editing for versioned
     * geodatabase services. The default is true.
     *
     */
    val supportsDisconnectedEditing: Boolean
        get() = coreArcGISFeatureServiceInfo.supportsDisconnectedEditing

    /**
     * Indicates whether the service layers support true curve geometries. The default is true.
     *
     */
    val supportsTrueCurve: Boolean
        get() = coreArcGISFeatureServiceInfo.supportsTrueCurve

    /**
     * If true, only clients that support true curves can update features with true curve geometry.
     * The default is false.
     *
     */
    val onlyAllowTrueCurveUpdatesByTrueCurveClients: Boolean
        get() = coreArcGISFeatureServiceInfo.onlyAllowTrueCurveUpdatesByTrueCurveClients

    /**
     * Returns the default spatial reference of the service when features are added or updated
     * if the client does not specify a spatial reference.
     *
     */
    val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(
            coreArcGISFeatureServiceInfo.spatialReference
        ).also { _spatialReference = it }

    /**
     * The service version.
     *
     */
    val version: String
        get() = coreArcGISFeatureServiceInfo.version

    /**
     * The default z value when 3D features are created.
     *
     */
    val zDefault: Double
        get() = coreArcGISFeatureServiceInfo.zDefault

    /**
     * Indicates whether the service allows default z values when 3D features are created. The
     * default is false.
     *
     */
    val zDefaultsEnabled: Boolean
        get() = coreArcGISFeatureServiceInfo.zDefaultsEnabled

    /**
     * The units of the service.
     *
     */
    val unit: MeasurementUnit
        get() {
            // As with featureServiceCapabilities, a cached unit is returned before the core object
            // is touched.
            _unit?.let {
                return it
            }

            // unit is non-null, so a null conversion throws NullPointerException here instead of
            // returning null.
            return MeasurementUnit.Factory.convertToPublic(coreArcGISFeatureServiceInfo.unit)!!.also {
                _unit = it
            }
        }

    /**
     * Cache for unit, written only after a non-null conversion.
     */
    private var _unit: MeasurementUnit? = null

    /**
     * The REST URL of the service.
     *
     */
    val url: String?
        get() = coreArcGISFeatureServiceInfo.url

    /**
     * Backing cache for spatialReference, declared apart from its getter. A null result is not
     * stored, so that case converts on each read.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The companion is the factory that wraps a CoreArcGISFeatureServiceInfo by calling this
     * constructor.
     */
    companion object Factory : WrappingFactory<CoreArcGISFeatureServiceInfo, ArcGISFeatureServiceInfo>(::ArcGISFeatureServiceInfo)
}
