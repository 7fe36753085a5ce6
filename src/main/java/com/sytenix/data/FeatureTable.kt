package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureTable
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.popup.PopupDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns a CoreElement for a FeatureTable.
 */
internal val FeatureTable.coreElementForFeatureTable: CoreElement
    get() = CoreElement.fromFeatureTable(coreFeatureTable)

/**
 * A feature table encapsulates a collection of features of the same type, all of which have the same set of attributes and same geometry type.
 */
public sealed class FeatureTable : Loadable, PopupSource {

    /**
     * The core feature table.
     */
    internal val coreFeatureTable: CoreFeatureTable

    /**
     * A boolean indicating whether the table is editable or not.
     */
    public val isEditable: Boolean get() = coreFeatureTable.isEditable

    /**
     * Wraps [coreFeatureTable] and registers this table in the factory cache when [addToCache] is true.
     */
    protected constructor(coreFeatureTable: CoreFeatureTable, addToCache: Boolean) {
        // Both helpers wrap the same core table, so load state and popup settings live on the core
        // object rather than in this wrapper.
        loadableImpl = LoadableImplWithCore(coreFeatureTable)
        popupSourceImpl = PopupSourceImpl(coreFeatureTable)
        this.coreFeatureTable = coreFeatureTable
        // Registering last means the cached wrapper already has every field assigned. When
        // addToCache is false, this constructor leaves the cache untouched.
        if (addToCache) Factory.cache(coreFeatureTable, this)
    }

    /**
     * Returns true if adding a new feature to the table is allowed.
     */
    public fun canAdd(): Boolean = coreFeatureTable.canAdd()

    /**
     * Returns true if deleting the [feature] from the table is allowed.
     */
    public fun canDelete(feature: Feature): Boolean = coreFeatureTable.canDelete(feature.coreFeature)

    /**
     * Returns true if editing the geometry is allowed by the table.
     */
    public fun canEditGeometry(): Boolean = coreFeatureTable.canEditGeometry()

    /**
     * Returns true if updating the [feature] is allowed by the table.
     */
    public fun canUpdate(feature: Feature): Boolean = coreFeatureTable.canUpdate(feature.coreFeature)

    /**
     * Cancel loading.
     */
    override fun cancelLoad(): Unit = loadableImpl.cancelLoad()

    /**
     * Creates a feature with the given [geometry] and attributes specified by [attributes].
     */
    public fun createFeature(attributes: Map<String, Any?>, geometry: Geometry?): Feature {
        // The public return type is non-null, so a null from the conversion throws
        // NullPointerException here instead of being returned. Attributes are passed as a
        // string-to-variant dictionary, and a null geometry is passed through as null.
        return Feature.Factory.convertToPublic(
            coreFeatureTable.createFeatureWithAttributes(
                attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT),
                geometry?.coreGeometry
            )
        )!!
    }

    /**
     * Creates a new feature with no attributes and no geometry.
     */
    public fun createFeature(): Feature = Feature.Factory.convertToPublic(coreFeatureTable.createFeature())!!

    /**
     * Adds a new feature to the table.
     */
    public suspend fun addFeature(feature: Feature): Result<Unit> = runCatching<Unit> {
        // runCatching also catches CancellationException, so it is rethrown here to keep coroutine
        // cancellation working. Every other error, including a null task hitting the !!, comes
        // back as a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.addFeature(feature.coreFeature))!!.await<Unit>()
    }.onFailure {
        // Cancellation is rethrown instead of being returned as a failure.
        if (it is CancellationException) throw it
    }


    /**
     * Adds one or more features to the table.
     */
    public suspend fun addFeatures(features: Iterable<Feature>): Result<Unit> = runCatching<Unit> {
        // The features are copied into a core vector of FEATURE elements before the single core
        // call, so all of them go in one task.
        CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.addFeatures(features.createCoreVector(CoreElementType.FEATURE))
        )!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }


    /**
     * Deletes a feature from the table.
     */
    public suspend fun deleteFeature(feature: Feature): Result<Unit> = runCatching<Unit> {
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.deleteFeature(feature.coreFeature))!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes one or more features from the table.
     */
    public suspend fun deleteFeatures(features: Iterable<Feature>): Result<Unit> = runCatching<Unit> {
        CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.deleteFeatures(features.createCoreVector(CoreElementType.FEATURE))
        )!!
            .await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets a name that can be displayed in user interface elements.
     */
    public val displayName: String get() = coreFeatureTable.displayName

    /**
     * The maximum extent of features in the table.
     */
    public val extent: Envelope? get() = Envelope.Factory.convertToPublic(coreFeatureTable.extent)

    /**
     * Returns the field named [fieldName], or null if there is none.
     * The table must be loaded, otherwise an [IllegalStateException] is thrown.
     */
    public fun getField(fieldName: String): Field? {
        // Any status other than Loaded throws, including Loading and FailedToLoad. The message
        // matches the one Kotlin's check() produces.
        return if (loadStatus.value == LoadStatus.Loaded) {
            // Every exception from the core lookup or the conversion becomes null, so an unknown
            // name and a failed lookup give the same result.
            runCatching { Field.Factory.convertToPublic(coreFeatureTable.getField(fieldName)) }.getOrNull()
        } else {
            throw IllegalStateException("Check failed.")
        }
    }

    /**
     * Gets a read-only collection of the fields in this table.
     */
    public open val fields: List<Field> get() = coreFeatureTable.fields.convertToPublic()

    /**
     * Returns the geometry type of this table.
     */
    public open val geometryType: GeometryType get() = GeometryType.Factory.convertToPublic(coreFeatureTable.geometryType)!!

    /**
     * True if the features of this table have geometry. False otherwise.
     */
    public val hasGeometry: Boolean get() = coreFeatureTable.hasGeometry

    /**
     * True if the geometry type of this feature table has M values. False otherwise.
     */
    public val hasM: Boolean get() = coreFeatureTable.hasM

    /**
     * True if the geometry type of this feature table has Z values. False otherwise.
     */
    public val hasZ: Boolean get() = coreFeatureTable.hasZ

    /**
     * Only a non-null layer is kept. While the core has no layer, each read asks it again. Once a
     * layer is stored, later changes on the core side are not seen here.
     */
    private var _layer: Layer? = null
    /**
     * Returns the layer that the table is associated with, if any.
     */
    public val layer: Layer? get() = _layer ?: Layer.Factory.convertToPublic(coreFeatureTable.layer).also { _layer = it }

    /**
     * Assigned in the constructor, which runs before any member that uses it.
     */
    private val loadableImpl: LoadableImplWithCore

    /**
     * Returns the loadStatus of the Loadable.
     */
    public override val loadStatus: StateFlow<LoadStatus> get() = loadableImpl.loadStatus

    /**
     * Gets the number of features in the feature table.
     */
    public val numberOfFeatures: Long get() = coreFeatureTable.numberOfFeatures

    /**
     * Gets the type of underlying datasource
     */
    internal val objectType: FeatureTableType get() = FeatureTableType.Factory.convertToPublic(coreFeatureTable.objectType)!!

    /**
     * Returns the [PopupDefinition] for a specified [feature] in the table.
     */
    public fun getPopupDefinition(feature: Feature): PopupDefinition? =
        PopupDefinition.Factory.convertToPublic(coreFeatureTable.getPopupDefinitionWithFeature(feature.coreFeature))

    /**
     * Same caching as the layer: a null result is not stored, and a stored reference is never
     * refreshed from the core.
     */
    private var _spatialReference: SpatialReference? = null
    /**
     * Obtains the spatial reference of all features in the feature table.
     */
    public open val spatialReference: SpatialReference? get() = _spatialReference ?:
        SpatialReference.Factory.convertToPublic(coreFeatureTable.spatialReference).also { _spatialReference = it }

    /**
     * The name of the table.
     */
    public val tableName: String get() = coreFeatureTable.tableName

    /**
     * Assigned in the constructor; both popup properties below read and write through it.
     */
    private val popupSourceImpl: PopupSourceImpl

    /**
     * The table's popup definition. Its value is null if one is not defined.
     */
    public override var popupDefinition: PopupDefinition?
        get() = popupSourceImpl.popupDefinition
        set(value) {
            popupSourceImpl.popupDefinition = value
        }

    /**
     * If true, the table can be displayed in a popup.
     */
    public override var isPopupEnabled: Boolean
        get() = popupSourceImpl.isPopupEnabled
        set(value) {
            popupSourceImpl.isPopupEnabled = value
        }

    /**
     * Starts loading the feature table.
     */
    public override suspend fun load(): Result<Unit> = loadableImpl.load()

    /**
     * Returns the minimum extent that contains all features in the table subject to the [queryParameters].
     */
    public suspend fun queryExtent(queryParameters: QueryParameters): Result<Envelope> = runCatching {
        // The cast throws if the element's geometry is null or not an Envelope. Being inside
        // runCatching, that comes back as a failed Result rather than escaping.
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.queryExtent(queryParameters.coreQueryParameters))!!
            .await { element -> Geometry.Factory.convertToPublic(element.valueAsGeometry) as Envelope }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the number of features that match the [queryParameters].
     */
    public suspend fun queryFeatureCount(queryParameters: QueryParameters): Result<Long> = runCatching {
        // The count arrives as the core element's unsigned 64-bit value.
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.queryFeatureCount(queryParameters.coreQueryParameters))!!
            .await { element -> element.valueAsUInt64 }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Performs the query operation defined by the [parameters] on this feature table and returns all
     * features that fulfill the query's criteria.
     */
    public suspend fun queryFeatures(parameters: QueryParameters): Result<FeatureQueryResult> = runCatching {
        // A null query result fails the !! inside runCatching and comes back as a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.queryFeatures(parameters.coreQueryParameters))!!
            .await { element -> FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!! }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries the statistics of the features represented in this FeatureTable based on the definition
     * passed.
     */
    public suspend fun queryStatistics(statisticsQueryParameters: StatisticsQueryParameters): Result<StatisticsQueryResult> =
        runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreFeatureTable.queryStatistics(statisticsQueryParameters.coreStatisticsQueryParameters)
            )!!
                .await { element -> StatisticsQueryResult.Factory.convertToPublic(element.valueAsStatisticsQueryResult)!! }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Retries loading of the feature table.
     */
    public override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

    /**
     * Sets the display name for this table.
     */
    public fun setDisplayName(value: String) {
        // The name is written to the core table only, so displayName reads back this value.
        coreFeatureTable.displayName = value
    }

    /**
     * Updates a feature in the table.
     */
    public suspend fun updateFeature(feature: Feature): Result<Unit> = runCatching<Unit> {
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.updateFeature(feature.coreFeature))!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }


    /**
     * Updates one or more features in the table.
     */
    public suspend fun updateFeatures(features: Iterable<Feature>): Result<Unit> = runCatching<Unit> {
        CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.updateFeatures(features.createCoreVector(CoreElementType.FEATURE))
        )!!
            .await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Holds the cache that the constructor registers wrappers in.
     */
    internal object Factory : FeatureTableFactory()
}
