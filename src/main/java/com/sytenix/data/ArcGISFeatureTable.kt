package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.arcgisservices.ArcGISFeatureLayerInfo
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureTable
import com.sytenix.mapping.featureforms.FeatureFormSource
import com.sytenix.mapping.featureforms.FeatureFormSourceImpl
import java.util.concurrent.CancellationException

/**
 * A feature table backed by a [CoreArcGISFeatureTable].
 *
 * The [FeatureFormSource] members are delegated to a [FeatureFormSourceImpl] built on the same core table.
 */
public sealed class ArcGISFeatureTable(
    internal val coreArcGISFeatureTable: CoreArcGISFeatureTable
) : FeatureTable(coreArcGISFeatureTable, false),
    FeatureFormSource by FeatureFormSourceImpl(coreArcGISFeatureTable) {

    /**
     * Creates a new feature of a specific subtype with the optional [geometry]. By default this function
     * creates a feature with no [geometry] set.
     *
     * @param featureSubtype The subtype of the new feature.
     * @param geometry The geometry of the new feature, or `null`.
     */
    public fun createFeature(featureSubtype: FeatureSubtype, geometry: Geometry? = null): ArcGISFeature =
        ArcGISFeature.Factory.convertToPublic(
            coreArcGISFeatureTable.createFeatureWithSubtypeAndGeometry(
                featureSubtype.coreFeatureSubtype,
                geometry?.coreGeometry
            )
        ) as ArcGISFeature

    /**
     * Creates a new feature from a [FeatureTemplate] with the optionally specified [geometry]. If the [geometry]
     * is not present, this function creates a feature with no [geometry] set.
     *
     * @param featureTemplate The [FeatureTemplate] instance to create a feature from.
     * @param geometry The geometry of the new feature, or `null`.
     */
    public fun createFeature(featureTemplate: FeatureTemplate, geometry: Geometry? = null): ArcGISFeature =
        ArcGISFeature.Factory.convertToPublic(
            coreArcGISFeatureTable.createFeatureWithTemplateAndGeometry(
                featureTemplate.coreFeatureTemplate,
                geometry?.coreGeometry
            )
        ) as ArcGISFeature

    /**
     * Creates a new feature from a [FeatureType] with the optionally specified [geometry]. If the [geometry] is
     * not present, this function creates a feature with no [geometry] set.
     *
     * @param featureType The [FeatureType] instance to create a feature from.
     * @param geometry The geometry of the new feature, or `null`.
     */
    public fun createFeature(featureType: FeatureType, geometry: Geometry? = null): ArcGISFeature =
        ArcGISFeature.Factory.convertToPublic(
            coreArcGISFeatureTable.createFeatureWithTypeAndGeometry(
                featureType.coreFeatureType,
                geometry?.coreGeometry
            )
        ) as ArcGISFeature

    /**
     * Checks if the [ArcGISFeatureTable] has local edits.
     */
    public fun hasLocalEdits(): Boolean =
        coreArcGISFeatureTable.hasLocalEdits()

    /**
     * Gets the added features from the [ArcGISFeatureTable].
     * A [CancellationException] is rethrown instead of being returned as a failure.
     */
    public suspend fun getAddedFeatures(): Result<FeatureQueryResult> = runCatching {
        (CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getAddedFeatures()) as CoreTaskWrapper)
            .await { element ->
                FeatureQueryResult.Factory.convertToPublic(element.getValueAsFeatureQueryResult()) as FeatureQueryResult
            } as FeatureQueryResult
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the count of added features from the [ArcGISFeatureTable].
     */
    public suspend fun getAddedFeaturesCount(): Result<Long> = runCatching {
        (CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getAddedFeaturesCount()) as CoreTaskWrapper)
            .await { element -> element.getValueAsInt64() } as Long
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Whether this is initialized is the cache flag. It is assigned only after a successful
     * conversion and cast, so a failed first read leaves it unset and the next read tries again.
     */
    private lateinit var _contingentValuesDefinition: ContingentValuesDefinition

    /**
     * Gets the contingent values definition, which contains information about the contingent values
     * defined for the table. The value is cached after the first call.
     */
    public val contingentValuesDefinition: ContingentValuesDefinition
        get() {
            // Once set, the definition is never fetched again for the life of this table object.
            if (::_contingentValuesDefinition.isInitialized) {
                return _contingentValuesDefinition
            }
            // The value is stored through also only after the cast to ContingentValuesDefinition
            // succeeds, so a thrown conversion never leaves a half-set cache.
            return (ContingentValuesDefinition.Factory.convertToPublic(
                coreArcGISFeatureTable.getContingentValuesDefinition()
            ) as ContingentValuesDefinition).also { _contingentValuesDefinition = it }
        }

    /**
     * Gets the contingent values for the given field, based on the attributes of the provided feature.
     *
     * @param feature A feature from which the attributes are used to generate the resulting values.
     * @param field The name of a field from the feature table for which the values are defined.
     * @return the [ContingentValuesResult], or `null` if it could not be obtained.
     */
    public fun getContingentValuesOrNull(
        feature: ArcGISFeature,
        field: String
    ): ContingentValuesResult? =
        try {
            // The cast can throw too. Like a core failure, that ends in the catch below.
            ContingentValuesResult.Factory.convertToPublic(
                coreArcGISFeatureTable.getContingentValues(
                    feature.coreArcGISFeature,
                    field
                )
            ) as ContingentValuesResult
        } catch (e: Throwable) {
            // Catching Throwable turns every failure into null, including errors that are not
            // exceptions. Callers see the same null for "no result" and for a failure.
            null
        }

    /**
     * Null marks both "not fetched yet" and "the table has no default subtype code", so the cache
     * cannot tell these apart.
     */
    private var _defaultSubtypeCode: Any? = null

    /**
     * Gets the default subtype code of the feature table.
     */
    public val defaultSubtypeCode: Any?
        get() {
            // When the core reports no code, the field stays null, so every access asks the core
            // again instead of caching the absence.
            if (_defaultSubtypeCode == null) {
                _defaultSubtypeCode = coreArcGISFeatureTable.getDefaultSubtypeCode()?.convertToPublic()
            }
            return _defaultSubtypeCode
        }

    /**
     * Gets the deleted features from the [ArcGISFeatureTable].
     */
    public suspend fun getDeletedFeatures(): Result<FeatureQueryResult> = runCatching {
        (CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getDeletedFeatures()) as CoreTaskWrapper)
            .await { element ->
                FeatureQueryResult.Factory.convertToPublic(element.getValueAsFeatureQueryResult()) as FeatureQueryResult
            } as FeatureQueryResult
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the count of deleted features from the [ArcGISFeatureTable].
     */
    public suspend fun getDeletedFeaturesCount(): Result<Long> = runCatching {
        (CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getDeletedFeaturesCount()) as CoreTaskWrapper)
            .await { element -> element.getValueAsInt64() } as Long
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the editable attribute [Field]s.
     */
    public val editableAttributeFields: List<Field>
        get() = coreArcGISFeatureTable.getEditableAttributeFields().convertToPublic()

    /**
     * Gets a collection of feature subtypes' definitions.
     *
     * @see [FeatureSubtype]
     */
    public val featureSubtypes: List<FeatureSubtype>
        get() = coreArcGISFeatureTable.getFeatureSubtypes().convertToPublic()

    /**
     * Gets a specific [FeatureTemplate] with the provided template name, `null` if it could not be obtained.
     * Throws an [IllegalStateException] if the [ArcGISFeatureTable] is not loaded.
     *
     * @param name name of the [FeatureTemplate].
     * @see [FeatureTemplate]
     */
    public fun getFeatureTemplate(name: String): FeatureTemplate? {
        // The load check sits outside the try, so an unloaded table throws IllegalStateException
        // to the caller instead of returning null. Only failures in the lookup itself become null.
        check(this.loadStatus.value == LoadStatus.Loaded)
        // Any Throwable from the core lookup or the conversion, including an unknown name, becomes
        // null.
        return try {
            FeatureTemplate.Factory.convertToPublic(coreArcGISFeatureTable.getFeatureTemplate(name))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Gets the collection of [FeatureTemplate] objects for this [ArcGISFeatureTable].
     */
    public val featureTemplates: List<FeatureTemplate>
        get() = coreArcGISFeatureTable.getFeatureTemplates().convertToPublic()

    /**
     * Gets a specific [FeatureType] with the provided type name, `null` if it could not be obtained.
     * Throws an [IllegalStateException] if the [ArcGISFeatureTable] is not loaded.
     *
     * @param name name of the [FeatureType].
     * @see [FeatureType]
     */
    public fun getFeatureType(name: String): FeatureType? {
        // As in getFeatureTemplate, the load check throws before the try, so the not-loaded case
        // is never turned into null.
        check(this.loadStatus.value == LoadStatus.Loaded)
        // Any failure in the core lookup or the conversion gives null, so callers cannot tell a
        // missing type from another error.
        return try {
            FeatureType.Factory.convertToPublic(coreArcGISFeatureTable.getFeatureType(name))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Gets the collection of [FeatureType] objects.
     *
     * @see [FeatureType]
     */
    public val featureTypes: List<FeatureType>
        get() = coreArcGISFeatureTable.getFeatureTypes().convertToPublic()

    /**
     * Gets the name of the global ID field.
     */
    public val globalIdField: String
        get() = coreArcGISFeatureTable.getGlobalIdField()

    /**
     * Gets the value indicating whether this [ArcGISFeatureTable] has attachments.
     */
    public val hasAttachments: Boolean
        get() = coreArcGISFeatureTable.getHasAttachments()

    /**
     * As with the default subtype code, null means both "not fetched" and "no layer info".
     */
    private var _layerInfo: ArcGISFeatureLayerInfo? = null

    /**
     * Gets the information associated with the feature layer for this [ArcGISFeatureTable].
     *
     * Caches, on first call, and then returns the cached value if available.
     */
    public val layerInfo: ArcGISFeatureLayerInfo?
        get() {
            // A null result from the conversion is not cached, so each later access calls
            // getLayerInfo on the core again until a non-null value comes back.
            if (_layerInfo == null) {
                _layerInfo = ArcGISFeatureLayerInfo.Factory.convertToPublic(coreArcGISFeatureTable.getLayerInfo())
            }
            return _layerInfo
        }

    /**
     * Gets the local edits of the [ArcGISFeatureTable].
     */
    public suspend fun getLocalEdits(): Result<LocalFeatureEditsResult> = runCatching {
        (CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getLocalEdits()) as CoreTaskWrapper)
            .await { element ->
                LocalFeatureEditsResult.Factory.convertToPublic(element.getValueAsLocalFeatureEditsResult()) as LocalFeatureEditsResult
            } as LocalFeatureEditsResult
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the number of local edits of the [ArcGISFeatureTable].
     */
    public suspend fun getLocalEditsCount(): Result<Long> = runCatching {
        (CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getLocalEditsCount()) as CoreTaskWrapper)
            .await { element -> element.getValueAsInt64() } as Long
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the name of the object ID field.
     */
    public val objectIdField: String
        get() = coreArcGISFeatureTable.getObjectIdField()

    /**
     * Returns a collection (`List`) of related tables.
     */
    public val relatedTables: List<ArcGISFeatureTable>
        get() = coreArcGISFeatureTable.getRelatedTables().convertToPublic()

    /**
     * Gets the ID of this [ArcGISFeatureTable] in the service.
     */
    public val serviceLayerId: Long
        get() = coreArcGISFeatureTable.getServiceLayerId()

    /**
     * Gets the subtype field name of this [ArcGISFeatureTable].
     */
    public val subtypeField: String
        get() = coreArcGISFeatureTable.getSubtypeField()

    /**
     * This cached instance is the list that addSubtypeSubtable and removeSubtypeSubtableAt cast to
     * MutableList and change in place. The getter must keep returning this same object, or those
     * edits would land on a throwaway copy.
     */
    private lateinit var _subtypeSubtables: MutableListImpl<SubtypeSubtable>

    /**
     * Gets all the [SubtypeSubtable]s of this [ArcGISFeatureTable]. The list is created on first access
     * and cached afterwards.
     */
    public val subtypeSubtables: List<SubtypeSubtable>
        get() {
            // If the first access throws during conversion, the field stays uninitialized. Add and
            // remove calls then retry the fetch through this getter.
            if (::_subtypeSubtables.isInitialized) {
                return _subtypeSubtables
            }
            // The core list is converted only once. Later core-side changes are not picked up,
            // because every later read takes the early return above.
            _subtypeSubtables = coreArcGISFeatureTable.getSubtypeSubtables().convertToPublic()
            return _subtypeSubtables
        }

    /**
     * Gets the type ID field name of this [ArcGISFeatureTable].
     *
     * @see [ArcGISFeatureLayerInfo]
     */
    public val typeIdField: String
        get() = coreArcGISFeatureTable.getTypeIdField()

    /**
     * The public property exposes this as a read-only Map, but the cached object is a
     * MutableDictionaryImpl, and every read returns this same instance.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * Any JSON in the feature layer response that corresponds to unmapped members is a part of the "unknown" JSON.
     * The map is created on first access and cached afterwards.
     */
    public val unknownJson: Map<String, Any?>
        get() {
            // After the first read, core-side changes to the unknown JSON are not seen here.
            if (::_unknownJson.isInitialized) {
                return _unknownJson
            }
            // The core dictionary is converted once. If conversion throws, the field stays
            // uninitialized and the next read tries again.
            _unknownJson = coreArcGISFeatureTable.getUnknownJSON().convertToPublic()
            return _unknownJson
        }

    /**
     * This follows the same caching rule as the unknown JSON: it is converted once on first read
     * and then shared by every later read.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * JSON members of the feature layer response that are not supported, stored as key-value pairs.
     * The map is created on first access and cached afterwards.
     */
    public val unsupportedJson: Map<String, Any?>
        get() {
            // After the first read, the cached map is returned without asking the core again.
            if (::_unsupportedJson.isInitialized) {
                return _unsupportedJson
            }
            // If conversion throws, the field stays uninitialized and the next access retries.
            _unsupportedJson = coreArcGISFeatureTable.getUnsupportedJSON().convertToPublic()
            return _unsupportedJson
        }

    /**
     * Gets the updated features from the [ArcGISFeatureTable].
     */
    public suspend fun getUpdatedFeatures(): Result<FeatureQueryResult> = runCatching {
        (CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getUpdatedFeatures()) as CoreTaskWrapper)
            .await { element ->
                FeatureQueryResult.Factory.convertToPublic(element.getValueAsFeatureQueryResult()) as FeatureQueryResult
            } as FeatureQueryResult
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the count of updated features from the [ArcGISFeatureTable].
     */
    public suspend fun getUpdatedFeaturesCount(): Result<Long> = runCatching {
        (CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getUpdatedFeaturesCount()) as CoreTaskWrapper)
            .await { element -> element.getValueAsInt64() } as Long
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Whether advanced symbology is used when displaying features from this [ArcGISFeatureTable].
     */
    public var useAdvancedSymbology: Boolean
        get() = coreArcGISFeatureTable.getUseAdvancedSymbology()
        set(value) = coreArcGISFeatureTable.setUseAdvancedSymbology(value)

    /**
     * Gets the user name of the [ArcGISFeatureTable].
     */
    public val username: String
        get() = coreArcGISFeatureTable.getUsername()

    /**
     * Queries the number of features related to [feature], using [parameters] if given.
     *
     * @param feature The feature whose related features are counted.
     * @param parameters The query parameters for the related query, or `null`.
     * @return A [Result] containing the count. A [CancellationException] is rethrown.
     */
    public suspend fun queryRelatedFeatureCount(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters? = null
    ): Result<Long> = runCatching {
        // Null parameters choose the core call that takes only the feature; they are not replaced
        // with an empty parameters object. Both branches read the count with getValueAsUInt64,
        // while the local edit counts use getValueAsInt64.
        if (parameters != null) {
            (CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.queryRelatedFeatureCountWithParameters(
                    feature.coreArcGISFeature,
                    parameters.coreRelatedQueryParameters
                )
            ) as CoreTaskWrapper).await { element -> element.getValueAsUInt64() } as Long
        } else {
            (CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.queryRelatedFeatureCount(
                    feature.coreArcGISFeature
                )
            ) as CoreTaskWrapper).await { element -> element.getValueAsUInt64() } as Long
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries the features related to [feature], using [parameters] if given.
     *
     * @param feature The feature whose related features are queried.
     * @param parameters The query parameters for the related query, or `null`.
     * @return A [Result] containing the query results. A [CancellationException] is rethrown.
     */
    public suspend fun queryRelatedFeatures(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters? = null
    ): Result<List<RelatedFeatureQueryResult>> = runCatching {
        // Null parameters choose the core call that takes only the feature. Both branches convert
        // the task value with convertToPublicList and cast the result to a list of
        // RelatedFeatureQueryResult.
        if (parameters != null) {
            (CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.queryRelatedFeaturesWithParameters(
                    feature.coreArcGISFeature,
                    parameters.coreRelatedQueryParameters
                )
            ) as CoreTaskWrapper)
                .await { element -> element.valueAsArray.convertToPublic<Any?>() } as List<RelatedFeatureQueryResult>
        } else {
            (CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.queryRelatedFeatures(feature.coreArcGISFeature)
            ) as CoreTaskWrapper)
                .await { element -> element.valueAsArray.convertToPublic<Any?>() } as List<RelatedFeatureQueryResult>
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Removes the subtype subtable at the specified position.
     */
    public fun removeSubtypeSubtableAt(index: Int): SubtypeSubtable =
        (subtypeSubtables as MutableList<SubtypeSubtable>).removeAt(index)

    /**
     * Adds a new subtype subtable at the end of the list.
     */
    public fun addSubtypeSubtable(subtypeSubtable: SubtypeSubtable) {
        (subtypeSubtables as MutableList<SubtypeSubtable>).add(subtypeSubtable)
    }

    /**
     * Adds a new subtype subtable at the position specified.
     */
    public fun addSubtypeSubtable(index: Int, subtypeSubtable: SubtypeSubtable) {
        (subtypeSubtables as MutableList<SubtypeSubtable>).add(index, subtypeSubtable)
    }

    /**
     * Validates the contingency constraints of [feature].
     *
     * @param feature a feature of this table
     *
     * @return list of the contingency constraint violations found in the feature
     */
    public fun validateContingencyConstraints(feature: ArcGISFeature): List<ContingencyConstraintViolation> =
        coreArcGISFeatureTable.validateContingencyConstraints(feature.coreArcGISFeature)
            .convertToPublic()

    /**
     * Asynchronously validates the relationship constraints of a [feature].
     *
     * @param feature the feature to be validated
     *
     * @return a [Result] containing the [RelationshipConstraintViolation]. A [CancellationException] is rethrown.
     */
    public suspend fun validateRelationshipConstraints(feature: ArcGISFeature): Result<RelationshipConstraintViolation> =
        runCatching {
            (CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.validateRelationshipConstraintsAsync(feature.coreArcGISFeature)
            ) as CoreTaskWrapper)
                .await { element ->
                    RelationshipConstraintViolation.Factory.convertToPublic(element.getValueAsRelationshipConstraintViolation())
                } as RelationshipConstraintViolation
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the related `ArcGISFeatureTable`s provided by the relationship info.
     *
     * @param relationshipInfo The [RelationshipInfo] containing the related table information
     * @return the related tables, or an empty list if they could not be obtained.
     */
    public fun tryGetRelatedTables(relationshipInfo: RelationshipInfo): List<ArcGISFeatureTable> =
        runCatching {
            // Every failure yields an empty list, so a bad relationship info looks the same as one
            // with no related tables. This function is not suspend, so swallowing
            // CancellationException here does not break coroutine cancellation.
            coreArcGISFeatureTable.getRelatedTablesWithRelationshipInfo(relationshipInfo.coreRelationshipInfo).convertToPublic<ArcGISFeatureTable>()
        }.getOrElse { emptyList() }

    public object Factory : ArcGISFeatureTableFactory()
}
