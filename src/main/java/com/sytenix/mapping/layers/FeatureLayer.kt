package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.Item
import com.sytenix.mapping.featureforms.FeatureFormSource
import com.sytenix.mapping.featureforms.FeatureFormSourceImpl
import com.sytenix.mapping.floor.FloorAware
import com.sytenix.mapping.floor.FloorAwareImpl
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.reduction.FeatureReduction
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.LayerSceneProperties
import com.sytenix.mapping.view.geometryeditor.SnapSource
import com.sytenix.mapping.view.geometryeditor.SnapSourceImpl
import unnamed.RawJsonApi
import java.util.concurrent.CancellationException

/**
 * FeatureLayers access feature data.
 *
 * A FeatureLayer displays the features of its [FeatureTable].
 *
 * ## Selecting A FeatureLayer
 * You can select features in FeatureLayer via the [selectFeature], [selectFeatures],
 * [unselectFeature] and [unselectFeatures] methods.
 */
public sealed class FeatureLayer(
    internal val coreFeatureLayer: CoreFeatureLayer,
    addToCache: Boolean
) : Layer(coreFeatureLayer),
    FeatureFormSource by FeatureFormSourceImpl(coreFeatureLayer),
    FloorAware by FloorAwareImpl(coreFeatureLayer),
    PopupSource by PopupSourceImpl(coreFeatureLayer),
    Refreshable by RefreshableImpl(coreFeatureLayer),
    SnapSource by SnapSourceImpl(coreFeatureLayer),
    TimeAware by TimeAwareImpl(coreFeatureLayer) {

    /**
     * Registering here ties this wrapper to coreFeatureLayer in Factory. When addToCache is false,
     * nothing is registered and the caller decides what is cached.
     */
    init {
        if (addToCache)
            Factory.cache(coreFeatureLayer, this)
    }

    public companion object {

        /**
         * Creates a FeatureLayer with a feature table.
         */
        public fun createWithFeatureTable(featureTable: FeatureTable): FeatureLayer =
            FeatureLayerImpl(featureTable)

        /**
         * Creates a FeatureLayer with the portal item.
         *
         * @param item the portal item
         */
        public fun createWithItem(item: Item): FeatureLayer = FeatureLayerImpl(item)

        /**
         * Creates a FeatureLayer with the portal item and layerId.
         *
         * @param item the portal item
         * @param layerId Layer ID.
         */
        public fun createWithItemAndLayerId(item: Item, layerId: Long): FeatureLayer =
            FeatureLayerImpl(item, layerId)
    }

    /**
     * These fields hold public wrappers converted from coreFeatureLayer on first read, so repeated
     * reads return the same instance. Null means nothing is held yet. If the core value is itself
     * null, the getter converts again on every read.
     */
    private var _featureReduction: FeatureReduction? = null
    private var _displayFilterDefinition: DisplayFilterDefinition? = null
    /**
     * There is no setter for featureTable, so within this class only its getter fills this field.
     */
    public var _featureTable: FeatureTable? = null
    private var _renderer: Renderer? = null
    private var _sceneProperties: LayerSceneProperties? = null
    /**
     * labelDefinitions has no setter, so once filled this list is never replaced here.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null
    /**
     * Both JSON maps are read-only views exposed as Map. They are converted once and then kept.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * The feature reducing definition that determines how the features in this layer are reduced as
     * the view changes.
     */
    public var featureReduction: FeatureReduction?
        get() = _featureReduction ?: FeatureReduction.Factory.convertToPublic(coreFeatureLayer.featureReduction)
            .also { _featureReduction = it }
        set(value) {
            // The field is set before the core call so the getter returns the exact object passed
            // in. Assigning null clears it, so the next read converts from the core again.
            _featureReduction = value
            coreFeatureLayer.setFeatureReduction(value?.coreFeatureReduction)
        }

    /**
     * The display filter definition that determines what features in the service are displayed in the layer.
     */
    public var displayFilterDefinition: DisplayFilterDefinition?
        get() = _displayFilterDefinition
            ?: DisplayFilterDefinition.Factory.convertToPublic(coreFeatureLayer.displayFilterDefinition)
                .also { _displayFilterDefinition = it }
        set(value) {
            // As with featureReduction, the field is set first so the getter returns the caller's
            // object. Null clears it.
            _displayFilterDefinition = value
            coreFeatureLayer.setDisplayFilterDefinition(value?.coreDisplayFilterDefinition)
        }

    /**
     * The feature table that this feature layer displays.
     */
    public val featureTable: FeatureTable
        get() = _featureTable ?: FeatureTable.Factory.convertToPublic(coreFeatureLayer.featureTable)!!
            .also { _featureTable = it }

    /**
     * Label definitions in a feature layer. They are used to render feature labels.
     */
    public val labelDefinitions: List<LabelDefinition>
        get() = _labelDefinitions
            ?: coreFeatureLayer.labelDefinitions.convertToPublic<LabelDefinition>()
                .also { _labelDefinitions = it }

    /**
     * Indicates if labels are visible in a feature layer.
     */
    public var labelsEnabled: Boolean
        get() = coreFeatureLayer.labelsEnabled
        set(value) {
            // labelsEnabled has no local field, so the core is the only state and every read goes
            // back to it.
            coreFeatureLayer.labelsEnabled = value
        }

    /**
     * The SQL WHERE clause used to filter features on the client.
     */
    public var definitionExpression: String
        get() = coreFeatureLayer.definitionExpression
        set(value) {
            // The expression is passed to the core as is and is not checked here. Reads always
            // come back from the core.
            coreFeatureLayer.setDefinitionExpression(value)
        }

    /**
     * The Renderer assigned to the FeatureLayer.
     */
    public var renderer: Renderer?
        get() = _renderer ?: Renderer.Factory.convertToPublic(coreFeatureLayer.renderer)
            .also { _renderer = it }
        set(value) {
            // The field is set first so the getter returns the caller's renderer. Null clears it,
            // and the next read converts whatever the core then holds.
            _renderer = value
            coreFeatureLayer.setRenderer(value?.coreRenderer)
        }

    /**
     * The rendering mode of a FeatureLayer.
     */
    public var renderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreFeatureLayer.renderingMode)
        set(value) {
            // Only the core enum value is passed on. The getter converts on every read, so it may
            // return a new instance each time.
            coreFeatureLayer.setRenderingMode(value.coreFeatureRenderingMode)
        }

    /**
     * Indicates whether symbol size and outline widths, if any, scale when zooming in and
     * out.
     */
    public var scaleSymbols: Boolean
        get() = coreFeatureLayer.scaleSymbols
        set(value) {
            // scaleSymbols is not held locally, so reads reflect the core directly.
            coreFeatureLayer.setScaleSymbols(value)
        }

    /** The properties for how this layer displays itself in a Scene. */
    public var sceneProperties: LayerSceneProperties
        get() = _sceneProperties
            ?: LayerSceneProperties.Factory.convertToPublic(coreFeatureLayer.sceneProperties)!!
                .also { _sceneProperties = it }
        set(value) {
            // Unlike the other cached properties this one is non-null. The getter uses !!, so a
            // null conversion result throws rather than being held.
            _sceneProperties = value
            coreFeatureLayer.setSceneProperties(value.coreLayerSceneProperties)
        }

    /**
     * The tiling mode for a FeatureLayer.
     */
    public var tilingMode: FeatureTilingMode
        get() = FeatureTilingMode.Factory.convertToPublic(coreFeatureLayer.tilingMode)
        set(value) {
            // tilingMode is not held locally. Each read converts the core enum again.
            coreFeatureLayer.setTilingMode(value.coreFeatureTilingMode)
        }

    /**
     * A Dictionary of unknown properties found in this layer's JSON.
     */
    @RawJsonApi
    public val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreFeatureLayer.unknownJSON.convertToPublic<String, Any>()
            .also { _unknownJson = it }

    /**
     * A Dictionary of unsupported properties found in this layer's JSON.
     */
    @RawJsonApi
    public val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreFeatureLayer.unsupportedJSON.convertToPublic<String, Any>()
            .also { _unsupportedJson = it }

    /**
     * Clears the selection of all features.
     */
    public fun clearSelection(): Unit = coreFeatureLayer.clearSelection()

    /**
     * Clones this [FeatureLayer] into an identical [FeatureLayer].
     *
     * @return a new instance
     */
    override fun clone(): FeatureLayer =
        Factory.convertToPublic(coreFeatureLayer.clone() as CoreFeatureLayer)!!

    /**
     * Resets the visibility of all features to their default.
     */
    public fun resetFeaturesVisible(): Unit = coreFeatureLayer.resetFeaturesVisible()

    /**
     * Resets the renderer to its default.
     */
    public fun resetRenderer(): Unit = coreFeatureLayer.resetRenderer()

    /**
     * Selects a feature in the feature layer.
     *
     * @param feature the feature to be selected.
     */
    public fun selectFeature(feature: Feature): Unit =
        coreFeatureLayer.selectFeature(feature.coreFeature)

    /**
     * Select a collection of features in the feature layer.
     *
     * @param features the collection of features to be selected.
     */
    public fun selectFeatures(features: Iterable<Feature>): Unit =
        coreFeatureLayer.selectFeatures(features.createCoreVector(CoreElementType.FEATURE))

    /**
     * Selects features using the [QueryParameters] and [SelectionMode].
     *
     * Returns a FeatureQueryResult that can be used to iterate the features.
     */
    public suspend fun selectFeatures(
        parameters: QueryParameters,
        mode: SelectionMode
    ): Result<FeatureQueryResult> =
        runCatching {
            // The !! turns a null task or a null query result into a NullPointerException.
            // runCatching then returns that as a failure instead of throwing it.
            CoreTaskWrapper.Factory.convertToPublic(
                coreFeatureLayer.selectFeaturesWithQuery(parameters.coreQueryParameters, mode.coreSelectionMode)
            )!!
                .await { element ->
                    FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!!
                }
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }

    /**
     * The features currently selected in this layer.
     */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> =
        runCatching {
            // Reading selectedFeatures starts a core task rather than returning a value, so each
            // call waits for a fresh result. The !! failures come back inside the Result, the same
            // as in selectFeatures.
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureLayer.selectedFeatures)!!
                .await { element ->
                    FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!!
                }
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }

    /**
     * Sets whether a feature is visible within a feature layer.
     *
     * @param feature The feature to customize.
     * @param visible Whether the feature is visible or not.
     */
    public fun setFeatureVisible(feature: Feature, visible: Boolean): Unit =
        coreFeatureLayer.setFeatureVisible(feature.coreFeature, visible)

    /**
     * Sets whether a collection of features are visible or hidden.
     *
     * @param features The features to customize.
     * @param visible Whether the features are visible or not.
     */
    public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean): Unit =
        coreFeatureLayer.setFeaturesVisible(
            features.createCoreVector(CoreElementType.FEATURE),
            visible
        )

    /**
     * Unselects a feature in the FeatureLayer.
     *
     * @param feature the feature to be unselected.
     */
    public fun unselectFeature(feature: Feature): Unit =
        coreFeatureLayer.unselectFeature(feature.coreFeature)

    /**
     * Unselects a collection of features in the FeatureLayer.
     *
     * @param features the collection of features to be unselected.
     */
    public fun unselectFeatures(features: Iterable<Feature>): Unit =
        coreFeatureLayer.unselectFeatures(features.createCoreVector(CoreElementType.FEATURE))

    /**
     * A factory to create a FeatureLayer.
     */
    internal object Factory : FeatureLayerFactory()
}
