package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.QueryParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreAnnotationLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.labeling.LabelBarrierWeight
import java.util.concurrent.CancellationException

/**
 * An Annotation layer contains Annotation features as elements. Layers of this type can be
 * created from an annotation feature table, from a URI, or from an [Item] and a layer ID.
 */
public class AnnotationLayer internal constructor(
    internal val coreAnnotationLayer: CoreAnnotationLayer,
    addToCache: Boolean
) : Layer(coreAnnotationLayer) {

    /**
     * Preset by the feature-table constructor, otherwise filled on the first getFeatureTable call.
     * A null conversion is not cached and is retried on each call.
     */
    private var _featureTable: ArcGISFeatureTable? = null

    /**
     * Runs before any secondary constructor body, so the layer is already registered when
     * _featureTable or _item is assigned. Every public constructor passes true.
     */
    init {
        // Registers this wrapper so the core layer maps back to this instance.
        if (addToCache) {
            Factory.cache(coreAnnotationLayer, this)
        }
    }

    /**
     * Creates an AnnotationLayer from a feature table.
     */
    public constructor(featureTable: ArcGISFeatureTable) : this(
        CoreAnnotationLayer(
            featureTable.coreArcGISFeatureTable
        ),
        true
    ) {
        // Keeps the caller's table instance, so getFeatureTable returns it rather than a new
        // wrapper.
        _featureTable = featureTable
    }

    /**
     * Creates an AnnotationLayer from a URI to an annotation layer.
     *
     * @param uri the URI to an Annotation Layer.
     */
    public constructor(uri: String) : this(CoreAnnotationLayer(uri), true)

    /**
     * Creates an AnnotationLayer from an [Item] and layer ID.
     *
     * @param item the item containing the layer.
     * @param layerId Layer ID within a feature service.
     */
    public constructor(item: Item, layerId: Long) : this(CoreAnnotationLayer(item.coreItem, layerId), true) {
        _item = item
    }

    /**
     * Clears the selection on the layer.
     */
    public fun clearSelection() {
        return coreAnnotationLayer.clearSelection()

    }

    override fun clone(): AnnotationLayer {
        // The cast assumes the core clone is a CoreAnnotationLayer; anything else throws
        // ClassCastException.
        val clonedAnnotationLayer = coreAnnotationLayer.clone() as CoreAnnotationLayer
        // Wrapping goes through the caching Factory, so the copy is a separate wrapper over the
        // cloned core layer.
        return Factory.convertToPublic(clonedAnnotationLayer) as AnnotationLayer

    }

    /**
     * Returns [LabelBarrierWeight] for the AnnotationLayer. See [LabelBarrierWeight]
     * for more details.
     *
     * @see setBarrierWeight
     */
    public fun getBarrierWeight(): LabelBarrierWeight {
        return LabelBarrierWeight.Factory.convertToPublic(coreAnnotationLayer.barrierWeight)!!

    }

    /**
     * Returns the SQL definition expression.
     */
    public fun getDefinitionExpression(): String {
        return coreAnnotationLayer.definitionExpression

    }

    /**
     * Returns feature table of the annotation layer.
     */
    public fun getFeatureTable(): ArcGISFeatureTable? {
        // Same lazy caching as the field: the first non-null wrapper is kept and returned on every
        // later call.
        return _featureTable ?: ArcGISFeatureTable.Factory.convertToPublic(coreAnnotationLayer.featureTable).also { _featureTable = it }

    }

    /**
     * Returns layer ID when layer is part of a service.
     */
    public fun getLayerId(): Long {
        return coreAnnotationLayer.layerId

    }

    /**
     * Returns the reference scale of the layer.
     */
    public fun getReferenceScale(): Double {
        return coreAnnotationLayer.referenceScale

    }

    /**
     * Asynchronously returns the selected features from the layer.
     */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> =
        try {
            // The !! throws NullPointerException if no task wrapper is produced. That exception,
            // like any from await, becomes Result.failure below.
            CoreTaskWrapper.Factory.convertToPublic(coreAnnotationLayer.selectedFeaturesAsync)!!.await { element ->
                FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult) as FeatureQueryResult
            }.let {
                Result.success(it)
            }

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // Result. Kotlin's CancellationException is an alias of this class.
            throw e
        } catch (e: Throwable) {
            // Every other error is returned, not thrown, so callers must check the Result.
            Result.failure(e)
        }

    /**
     * Returns the URI of the layer.
     */
    public fun getUri(): String {
        return coreAnnotationLayer.getURI()

    }

    /**
     * Resets visibility of features based upon the current filter settings.
     */
    public fun resetFeaturesVisible() {
        return coreAnnotationLayer.resetFeaturesVisible()
    }

    /**
     * Selects a single feature on the layer.
     *
     * @param feature Feature to be selected
     */
    public fun selectFeature(feature: Feature) {
        return coreAnnotationLayer.selectFeature(feature.coreFeature)

    }

    /**
     * Selects multiple features on the layer.
     *
     * @param features Features to be selected
     */
    public fun selectFeatures(features: Iterable<Feature>) {
        // Features are copied into a core array tagged FEATURE, in iteration order.
        return coreAnnotationLayer.selectFeatures(features.createCoreArray(CoreElementType.FEATURE))

    }

    /**
     * Asynchronously selects the features on the layer that match the query parameters.
     * The return value will be the selected features as [FeatureQueryResult].
     *
     * @param parameters Query parameters to select features
     * @param mode Selection mode
     * @return returns the selected features as [FeatureQueryResult]
     */
    public suspend fun selectFeatures(
        parameters: QueryParameters,
        mode: SelectionMode
    ): Result<FeatureQueryResult> =
        try {
            // Same error handling as getSelectedFeatures: cancellation is rethrown, and every
            // other error becomes Result.failure.
            CoreTaskWrapper.Factory.convertToPublic(
                coreAnnotationLayer.selectFeaturesAsync(
                    parameters.coreQueryParameters,
                    mode.coreSelectionMode
                )
            )!!.await { element ->
                FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult) as FeatureQueryResult
            }.let {
                Result.success(it)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    /**
     * Sets visibility of a single feature on the layer.
     *
     * @param feature Feature for which to set visibility
     * @param visible Visible flag
     */
    public fun setFeatureVisible(feature: Feature, visible: Boolean) {
        return coreAnnotationLayer.setFeatureVisible(feature.coreFeature, visible)

    }

    /**
     * Sets the visibility of features on the layer
     *
     * @param features Features
     * @param visible Visible flag
     */
    public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean) {
        // The single visible flag applies to every feature in the collection.
        return coreAnnotationLayer.setFeaturesVisible(
            features.createCoreArray(CoreElementType.FEATURE),
            visible
        )

    }

    /**
     * Sets the [LabelBarrierWeight] for the AnnotationLayer.
     *
     * @see getBarrierWeight
     */
    public fun setBarrierWeight(value: LabelBarrierWeight) {
        coreAnnotationLayer.setBarrierWeight(value.coreLabelBarrierWeight)
    }

    /**
     * Sets a definition expression on the layer.
     *
     * @see getDefinitionExpression
     */
    public fun setDefinitionExpression(value: String) {
        coreAnnotationLayer.setDefinitionExpression(value)
    }

    /**
     * Deselects a single feature on the layer.
     *
     * @param feature Feature to unselect
     */
    public fun unselectFeature(feature: Feature) {
        return coreAnnotationLayer.unselectFeature(feature.coreFeature)

    }

    /**
     * Deselects multiple features on the layer.
     *
     * @param features Features to unselect
     */
    public fun unselectFeatures(features: Iterable<Feature>) {
        return coreAnnotationLayer.unselectFeatures(features.createCoreArray(CoreElementType.FEATURE))

    }

    /**
     * Caching factory: a core layer registered in init maps back to its existing wrapper instead
     * of getting a new one.
     */
    public object Factory :
        WrapperCachingFactory<CoreAnnotationLayer, AnnotationLayer>(::AnnotationLayer)
}
