package com.sytenix.mapping.layers

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureTable
import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreArcGISSceneLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.floor.FloorAware
import com.sytenix.mapping.floor.FloorAwareImpl
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.SceneLayerDataType
import com.sytenix.mapping.view.SurfacePlacement
import java.util.concurrent.CancellationException

/**
 * ApiKeyResource and FloorAware are delegated to helpers built on the same core layer as this
 * wrapper.
 */
public class ArcGISSceneLayer internal constructor(
    internal val coreArcGISSceneLayer: CoreArcGISSceneLayer,
    addToCache: Boolean
) : Layer(
    coreArcGISSceneLayer
), ApiKeyResource by ApiKeyResourceImpl(coreArcGISSceneLayer),
    FloorAware by FloorAwareImpl(coreArcGISSceneLayer) {

    /**
     * Runs before the bodies of the secondary constructors, so the layer is already cached when
     * set_item is called.
     */
    init {
        if (addToCache) {
            Factory.cache(coreArcGISSceneLayer, this)
        }
    }

    /**
     * Constructs an instance using the given URI.
     *
     * @param uri the URI of the scene layer
     */
    public constructor(uri: String) : this(CoreArcGISSceneLayer(uri), true)

    /**
     * Constructs an instance using the given item.
     *
     * @param item the portal item
     */
    public constructor(item: Item) : this(CoreArcGISSceneLayer(item.coreItem), true) {
        // Runs after the primary constructor has built the core from item.coreItem, and passes the
        // caller's Item object to set_item.
        _item = item
    }

    /**
     * Clears the current selection.
     */
    public fun clearSelection(): Unit = coreArcGISSceneLayer.clearSelection()

    /**
     * Creates a copy of this Layer.
     *
     * @return a cloned Layer object
     */
    public override fun clone(): ArcGISSceneLayer {
        // The copy gets its own core object and therefore a separate wrapper; the !! asserts that
        // conversion of a non-null core never yields null.
        return Factory.convertToPublic(coreArcGISSceneLayer.clone() as CoreArcGISSceneLayer)!!
    }

    /**
     * The altitude offset of the layer.
     */
    public var altitudeOffset: Double
        get() = coreArcGISSceneLayer.altitudeOffset
        set(value) {
            coreArcGISSceneLayer.altitudeOffset = value
        }

    /**
     * Cached after the first read. The setter replaces the cache and the core value together so
     * the two stay matched.
     */
    private var _altitudeUnit: LinearUnit? = null

    /**
     * The altitude unit.
     */
    internal var altitudeUnit: LinearUnit
        get() = _altitudeUnit ?: LinearUnit.Factory.convertToPublic(
            coreArcGISSceneLayer.altitudeUnit
        )!!.also { _altitudeUnit = it }
        set(value) {
            _altitudeUnit = value
            coreArcGISSceneLayer.altitudeUnit = value.coreLinearUnit
        }

    /**
     * Specifies the type of data used by this layer.
     */
    public val dataType: SceneLayerDataType
        get() = SceneLayerDataType.Factory.convertToPublic(coreArcGISSceneLayer.dataType)!!

    /**
     * Read-only and cached on the first access; the cache is never cleared afterwards.
     */
    private var _featureTable: FeatureTable? = null

    /**
     * The associated feature table.
     */
    public val featureTable: FeatureTable?
        get() = _featureTable ?: FeatureTable.Factory.convertToPublic(
            coreArcGISSceneLayer.featureTable
        ).also { _featureTable = it }

    /**
     * Indicates if labeling is enabled for this layer.
     */
    public var labelsEnabled: Boolean
        get() = coreArcGISSceneLayer.labelsEnabled
        set(value) {
            coreArcGISSceneLayer.labelsEnabled = value
        }

    private var _polygonFilter: SceneLayerPolygonFilter? = null

    /**
     * The polygon filter of this layer, or null if none is set.
     */
    public var polygonFilter: SceneLayerPolygonFilter?
        get() = _polygonFilter ?: SceneLayerPolygonFilter.Factory.convertToPublic(
            coreArcGISSceneLayer.polygonFilter
        ).also { _polygonFilter = it }
        set(value) {
            // Stored locally first so the getter returns the same filter object; assigning null
            // clears the cache.
            _polygonFilter = value
            coreArcGISSceneLayer.polygonFilter = value?.coreSceneLayerPolygonFilter
        }

    private var _renderer: Renderer? = null

    /**
     * The renderer, which controls how features in the layer are drawn.
     */
    public var renderer: Renderer?
        get() = _renderer ?: Renderer.Factory.convertToPublic(coreArcGISSceneLayer.renderer)
            .also { _renderer = it }
        set(value) {
            _renderer = value
            coreArcGISSceneLayer.renderer = value?.coreRenderer
        }

    /**
     * Gets the selected features of the scene layer asynchronously.
     */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> {
        // runCatching catches every Throwable, including the CancellationException thrown when the
        // awaiting coroutine is cancelled.
        val result = runCatching {
            // The !! asserts that the core always supplies a task; a null here becomes a failed
            // Result rather than a crash.
            val task = CoreTaskWrapper.Factory.convertToPublic(coreArcGISSceneLayer.selectedFeatures)!!
            task.await { element ->
                FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!!
            }
        }
        // cancellation is propagated instead of being reported as a failure
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        return result
    }


    /**
     * The surface placement mode of the layer.
     */
    public var surfacePlacement: SurfacePlacement
        get() = SurfacePlacement.Factory.convertToPublic(coreArcGISSceneLayer.surfacePlacement)!!
        set(value) {
            coreArcGISSceneLayer.surfacePlacement = value.coreSurfacePlacement
        }

    /**
     * The URI of the layer.
     */
    public val uri: String
        get() = coreArcGISSceneLayer.uri

    /**
     * This function removes the overriding visible properties of any features previously set with setFeatureVisible().
     */
    public fun resetFeaturesVisible(): Unit = coreArcGISSceneLayer.resetFeaturesVisible()

    /**
     * Select a feature.
     */
    public fun selectFeature(feature: Feature): Unit =
        coreArcGISSceneLayer.selectFeature(feature.coreFeature)

    /**
     * Select features.
     */
    public fun selectFeatures(features: Iterable<Feature>): Unit =
        coreArcGISSceneLayer.selectFeatures(features.createCoreVector(CoreElementType.FEATURE))

    /**
     * This function sets the visibility property of a feature.
     * To reset a feature's overriding visible property, use resetFeaturesVisible().
     */
    public fun setFeatureVisible(feature: Feature, visible: Boolean): Unit =
        coreArcGISSceneLayer.setFeatureVisible(feature.coreFeature, visible)

    /**
     * This function sets the visibility property of features to the specified value.
     * To reset a feature's overriding visible property, use resetFeaturesVisible().
     */
    public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean): Unit =
        coreArcGISSceneLayer.setFeaturesVisible(
            features.createCoreVector(CoreElementType.FEATURE),
            visible
        )

    /**
     * Unselect a feature.
     */
    public fun unselectFeature(feature: Feature): Unit =
        coreArcGISSceneLayer.unselectFeature(feature.coreFeature)

    /**
     * Unselect features.
     */
    public fun unselectFeatures(features: Iterable<Feature>): Unit =
        coreArcGISSceneLayer.unselectFeatures(features.createCoreVector(CoreElementType.FEATURE))

    /**
     * Creates wrappers through the internal (core, addToCache) constructor and caches them per
     * core layer.
     */
    public object Factory : WrapperCachingFactory<CoreArcGISSceneLayer, ArcGISSceneLayer>(
        ::ArcGISSceneLayer
    )
}
