package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException

/**
 * A feature table backed by a feature service. It can be created from a service URL,
 * from a portal item (optionally with a layer ID), or from a relationship of another
 * service feature table.
 */
public class ServiceFeatureTable public constructor(

    /**
     * The internal core service feature table.
     */
    internal val coreServiceFeatureTable: CoreServiceFeatureTable,

    addToCache: Boolean

) : ArcGISFeatureTable(coreServiceFeatureTable),
    ApiKeyResource by ApiKeyResourceImpl(coreServiceFeatureTable) {

    /**
     * Every public constructor passes addToCache = true, so each table built from a URL, portal
     * item or relationship is registered for its core object.
     */
    init {
        // Registers this wrapper for its core object so the factory hands out the same instance.
        if (addToCache) {
            // After this call, converting the same core table through Factory returns this
            // instance rather than a new wrapper.
            Factory.cache(coreServiceFeatureTable, this)
        }
    }

    /**
     * The service feature table's URL.
     */
    public val uri: String?
        get() = coreServiceFeatureTable.uri

    /**
     * The portal item that provided the service feature table, or null if the table
     * was not created from a portal item.
     */
    public val portalItem: PortalItem?
        get() = _portalItem ?: run {
            // The safe cast yields null when the core item is not a CorePortalItem. A null is not
            // remembered, so every access re-reads the core item until a non-null wrapper is
            // obtained and cached.
            PortalItem.Factory.convertToPublic(coreServiceFeatureTable.item as? CorePortalItem).also {
                _portalItem = it
            }
        }
    /**
     * Holds the first non-null portal item wrapper so later reads return the same instance.
     */
    private var _portalItem: PortalItem? = null

    /**
     * Sets the username used by the underlying table.
     */
    internal fun setUsername(value: String) {
        coreServiceFeatureTable.setUsername(value)
    }

    /**
     * The service geodatabase that owns the service feature table, if any.
     */
    public val serviceGeodatabase: ServiceGeodatabase?
        get() = _serviceGeodatabase ?: run {
            // The same lazy caching as portalItem applies: only a non-null geodatabase wrapper is
            // stored, so a table with no geodatabase queries the core on every access.
            ServiceGeodatabase.Factory.convertToPublic(coreServiceFeatureTable.serviceGeodatabase).also {
                _serviceGeodatabase = it
            }
        }

    private var _serviceGeodatabase: ServiceGeodatabase? = null

    /**
     * The fraction that is used to expand the extent used when populating the table with features.
     */
    public var bufferFactor: Double
        get() {
            return coreServiceFeatureTable.bufferFactor
        }
        set(value) {
            coreServiceFeatureTable.bufferFactor = value
        }
    /**
     * The definition expression used to limit the features of the table.
     */
    public var definitionExpression: String
        get() {
            return coreServiceFeatureTable.definitionExpression
        }
        set(value) {
            coreServiceFeatureTable.definitionExpression = value
        }

    /**
     * The mode in which features are requested from the service.
     */
    public var featureRequestMode: FeatureRequestMode
        get() {
            return FeatureRequestMode.Factory.convertToPublic(coreServiceFeatureTable.featureRequestMode)!!
        }
        set(value) {
            coreServiceFeatureTable.featureRequestMode = value.coreFeatureRequestMode
        }

    /**
     * The geodatabase version the table works with.
     */
    public var geodatabaseVersion: String
        get() {
            return coreServiceFeatureTable.geodatabaseVersion
        }
        set(value) {
            coreServiceFeatureTable.geodatabaseVersion = value
        }
    /**
     * Applies the table's local edits to the service and returns the edit results.
     */
    public suspend fun applyEdits(): Result<List<FeatureEditResult>> = runCatching<List<FeatureEditResult>> {
        // runCatching also catches CancellationException, so it is rethrown here to let coroutine
        // cancellation propagate instead of becoming a failed Result. Any other throwable,
        // including a NullPointerException from the !! on a null task, is returned as a failure.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceFeatureTable.applyEdits())!!.await { element ->
            element.valueAsArray.convertToPublic()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Clears the table's cached features.
     *
     * @param keepLocalEdits true to keep local edits in the cache
     */
    public fun clearCache(keepLocalEdits: Boolean) {
        coreServiceFeatureTable.clearCache(keepLocalEdits)
    }

    /**
     * Loads or refreshes the given features from the service.
     *
     * @param features to be loaded or refreshed
     */
    public suspend fun loadOrRefreshFeatures(features: Iterable<Feature>): Result<Unit> = runCatching<Unit> {
        // The features are copied into a core vector typed as FEATURE before the call. The Result
        // carries no value, only success or failure.
        CoreTaskWrapper.Factory.convertToPublic(
            coreServiceFeatureTable.loadOrRefreshFeatures(features.createCoreVector(CoreElementType.FEATURE))
        )!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }
    /**
     * Populates the table with features from the service that match the given query parameters.
     *
     * @param parameters the query parameters
     * @param clearCache true to clear matching features from the cache before populating the table
     * @param outFields the fields to include
     */
    public suspend fun populateFromService(
        parameters: QueryParameters,
        clearCache: Boolean,
        outFields: Iterable<String>
    ): Result<FeatureQueryResult> = runCatching<FeatureQueryResult> {
        // The out fields go to the core as a STRING-typed vector. The converted query result is
        // asserted non-null, so a null result ends up as a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(
            coreServiceFeatureTable.populateFromService(
                parameters.coreQueryParameters,
                clearCache,
                outFields.createCoreVector(CoreElementType.STRING))
        )!!.await { element ->
            FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries features using the given query parameters and query feature fields.
     *
     * @param parameters the query parameters
     * @param queryFeatureFields limits what data is returned for each feature
     */
    public suspend fun queryFeatures(
        parameters: QueryParameters,
        queryFeatureFields: QueryFeatureFields
    ): Result<FeatureQueryResult> = runCatching<FeatureQueryResult> {
        CoreTaskWrapper.Factory.convertToPublic(
            coreServiceFeatureTable.queryFeaturesWithFieldOptions(
                parameters.coreQueryParameters,
                queryFeatureFields.coreQueryFeatureFields)
        )!!.await { element ->
            FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }
    /**
     * Queries the features related to the given feature using the given query parameters
     * and query feature fields.
     *
     * @param feature that's used to find related features
     * @param parameters the related query parameters
     * @param queryFeatureFields limits what data is returned for each feature
     */
    public suspend fun queryRelatedFeatures(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters,
        queryFeatureFields: QueryFeatureFields
    ): Result<List<RelatedFeatureQueryResult>> = runCatching<List<RelatedFeatureQueryResult>> {
        CoreTaskWrapper.Factory.convertToPublic(
            coreServiceFeatureTable.queryRelatedFeaturesWithFieldOptions(
                feature.coreArcGISFeature,
                parameters.coreRelatedQueryParameters,
                queryFeatureFields.coreQueryFeatureFields)
        )!!.await { element ->
            element.valueAsArray.convertToPublic()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Reverts the table's local edits.
     */
    public suspend fun undoLocalEdits(): Result<Unit> = runCatching<Unit> {
        // Like the other suspend calls, this rethrows cancellation and wraps every other error in
        // the Result.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceFeatureTable.undoLocalEdits())!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    public constructor(portalItem: PortalItem) : this(
        coreServiceFeatureTable = CoreServiceFeatureTable(portalItem.coreItem),
        addToCache = true
    )

    public constructor(portalItem: PortalItem, layerId: Long) : this(
        coreServiceFeatureTable = CoreServiceFeatureTable(portalItem.coreItem, layerId),
        addToCache = true
    )

    /**
     * The new table is created by the core from the given table's core object and the
     * relationship's core info.
     */
    public constructor(table: ServiceFeatureTable, relationshipInfo: RelationshipInfo) : this(
        coreServiceFeatureTable = CoreServiceFeatureTable(
            table.coreServiceFeatureTable,
            relationshipInfo.coreRelationshipInfo
        ),
        addToCache = true
    )

    public constructor(uri: String) : this(
        coreServiceFeatureTable = CoreServiceFeatureTable(uri),
        addToCache = true
    )

    /**
     * A caching factory maps each core table to a single public wrapper, building one with the
     * primary constructor when none is cached.
     */
    public object Factory :
        WrapperCachingFactory<CoreServiceFeatureTable, ServiceFeatureTable>(::ServiceFeatureTable)
}
