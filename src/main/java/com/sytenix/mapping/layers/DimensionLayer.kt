package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreDimensionLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.labeling.LabelBarrierWeight

import java.util.concurrent.CancellationException

/**
 * A layer that displays dimension features. It is created from an [ArcGISFeatureTable],
 * an [Item] with a layer id, or a URI.
 */
public class DimensionLayer internal constructor(
    internal val coreDimensionLayer: CoreDimensionLayer,
    addToCache: Boolean
) : Layer(coreDimensionLayer) {

    /**
     * Creates a dimension layer based on an existing [featureTable].
     */
    public constructor(featureTable: ArcGISFeatureTable) : this(
        CoreDimensionLayer(featureTable.coreArcGISFeatureTable), true) {
        // The table passed in is kept so getFeatureTable returns this same instance instead of
        // converting the core table again.
        _featureTable = featureTable
    }

    /**
     * Creates a dimension layer based on the provided [item] and [layerId].
     */
    public constructor(item: Item, layerId: Long) : this(
        CoreDimensionLayer(item.coreItem, layerId), true) {
        // The caller's item instance is kept so later reads get the same object.
        _item = item
    }

    /**
     * Creates a dimension layer with the given [uri].
     */
    public constructor(uri: String) : this(CoreDimensionLayer(uri), true)

    /**
     * Public constructors pass true, so the new wrapper is cached against its core layer and
     * conversions of that core layer can return this object.
     */
    init {
        if (addToCache) {
            Factory.cache(coreDimensionLayer, this)
        }
    }

    /**
     * Wraps core layers through the internal constructor. Used by clone, and where a core layer
     * must be turned into a public one.
     */
    internal object Factory :
        WrapperCachingFactory<CoreDimensionLayer, DimensionLayer>(
            ::DimensionLayer
        )

    /**
     * Clears all selected features.
     */
    public fun clearSelection() {
        coreDimensionLayer.clearSelection()
    }

    /**
     * Creates a copy of this dimension layer.
     */
    public override fun clone(): DimensionLayer {
        // The cast relies on the core clone being a CoreDimensionLayer. The !! throws
        // NullPointerException if conversion yields null.
        return Factory.convertToPublic(coreDimensionLayer.clone() as CoreDimensionLayer)!!
    }

    /**
     * Gets or sets the label barrier weight of this layer.
     */
    public var barrierWeight: LabelBarrierWeight
        get() = LabelBarrierWeight.Factory.convertToPublic(coreDimensionLayer.barrierWeight)!!
        set(value) {
            coreDimensionLayer.barrierWeight = value.coreLabelBarrierWeight
        }

    /** The definition expression of this layer. */
    public var definitionExpression: String
        get() = coreDimensionLayer.definitionExpression
        set(value) {
            coreDimensionLayer.definitionExpression = value
        }

    /**
     * Filled by the table constructor or on the first getFeatureTable call. Null until then.
     */
    private var _featureTable: ArcGISFeatureTable? = null

    /**
     * The feature table of the dimension layer.
     */
    public fun getFeatureTable(): ArcGISFeatureTable? {
        // If conversion gives null, null is stored, so the next call tries the conversion again.
        return _featureTable ?: ArcGISFeatureTable.Factory.convertToPublic(coreDimensionLayer.featureTable).also {
            _featureTable = it
        }
    }

    /**
     * The layerId of the DimensionLayer.
     */
    public val layerId: Long
        get() = coreDimensionLayer.layerId

    /** The reference scale of this layer. */
    public val referenceScale: Double
        get() = coreDimensionLayer.referenceScale

    /**
     * Returns all features that are currently selected in this layer.
     */
    public suspend fun getSelectedFeatures(): Result<com.sytenix.data.FeatureQueryResult> = kotlin.runCatching {
        // The !! throws if the task or its result cannot be converted. runCatching turns that into
        // a failed Result, and only cancellation escapes.
        CoreTaskWrapper.Factory.convertToPublic(coreDimensionLayer.getSelectedFeaturesAsync())!!
            .await { element ->
                com.sytenix.data.FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!!
            } as com.sytenix.data.FeatureQueryResult
    }.also { result ->
        // Cancellation is rethrown instead of being returned as a failure.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }

    /** The URI of the layer. */
    public val uri: String
        get() = coreDimensionLayer.uri

    /**
     * Resets the visibility of all features.
     */
    public fun resetFeaturesVisible() {
        coreDimensionLayer.resetFeaturesVisible()
    }

    /**
     * Selects the given [feature].
     */
    public fun selectFeature(
        feature: com.sytenix.data.Feature) {
        coreDimensionLayer.selectFeature(feature.coreFeature)
    }

    /**
     * Selects the given [features].
     */
    public fun selectFeatures(
        features: Iterable<com.sytenix.data.Feature>) {
        // Every feature is copied into one core array. An empty iterable passes an empty array.
        coreDimensionLayer.selectFeatures(features.createCoreArray(CoreElementType.FEATURE))
    }

    /**
     * Selects features based on [parameters]. Applies the selection to the layer
     * based on [mode].
     */
    public suspend fun selectFeatures(
        parameters: com.sytenix.data.QueryParameters,
        mode: SelectionMode
    ): Result<com.sytenix.data.FeatureQueryResult> = kotlin.runCatching {
        // Same failure rules as getSelectedFeatures: conversion errors become a failed Result, and
        // cancellation is rethrown.
        CoreTaskWrapper.Factory.convertToPublic(
            coreDimensionLayer.selectFeaturesAsync(
            parameters.coreQueryParameters,
            mode.coreSelectionMode
            )
        )!!.await { element ->
            com.sytenix.data.FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!!
        } as com.sytenix.data.FeatureQueryResult
    }.also { result ->
        // Cancellation is rethrown instead of being returned as a failure.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }

    /**
     * Sets the visibility of the given [feature].
     */
    public fun setFeatureVisible(feature: com.sytenix.data.Feature, visible: Boolean) {
        coreDimensionLayer.setFeatureVisible(feature.coreFeature, visible)
    }

    /**
     * Sets the visibility of each feature in the given [features].
     */
    public fun setFeaturesVisible(
        features: Iterable<com.sytenix.data.Feature>,
        visible: Boolean
    ) {
        coreDimensionLayer.setFeaturesVisible(
            features.createCoreArray(CoreElementType.FEATURE),
            visible
        )
    }

    /**
     * Un-selects the given [feature].
     */
    public fun unselectFeature(
        feature: com.sytenix.data.Feature) {
        coreDimensionLayer.unselectFeature(feature.coreFeature)
    }

    /**
     * Un-selects the given [features].
     */
    public fun unselectFeatures(features: Iterable<com.sytenix.data.Feature>) {
        coreDimensionLayer.unselectFeatures(features.createCoreArray(CoreElementType.FEATURE))
    }
}
