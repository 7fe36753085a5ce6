package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntity
import com.sytenix.internal.jni.CoreDynamicEntityLayer
import com.sytenix.internal.jni.CoreDynamicEntityObservation
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLabelDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.LayerSceneProperties
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityDataSource
import com.sytenix.realtime.DynamicEntityObservation

/**
 * A dynamic entity layer displays dynamic entities and their observations.
 */
public class DynamicEntityLayer
/**
 * addToCache decides whether this wrapper is registered in Factory. Both public constructors pass
 * true.
 */
internal constructor(
    internal val coreDynamicEntityLayer: CoreDynamicEntityLayer,
    addToCache: Boolean
) : Layer(coreDynamicEntityLayer), PopupSource by PopupSourceImpl(coreDynamicEntityLayer) {

    // Wraps core layers that have no wrapper yet through the internal constructor, with no data
    // source preset.
    internal object Factory : WrapperCachingFactory<CoreDynamicEntityLayer, DynamicEntityLayer>(::DynamicEntityLayer)
    // These fields hold wrappers fetched or set through this layer. Getters fill them on first use
    // so later calls return the same object.
    private var _dataSource: DynamicEntityDataSource? = null
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null
    private var _renderer: Renderer? = null
    private var _sceneProperties: LayerSceneProperties? = null
    private var _trackDisplayProperties: TrackDisplayProperties? = null

    /**
     * Creates a dynamic entity layer from the given data source.
     *
     * @param dataSource the dynamic entity data source
     */
    public constructor(dataSource: DynamicEntityDataSource) : this(CoreDynamicEntityLayer(dataSource.coreDynamicEntityDataSource), true) {
        // Keeps the caller's data source so getDataSource returns that instance instead of
        // wrapping the core one again.
        this._dataSource = dataSource
    }

    /**
     * Creates a dynamic entity layer from a portal item.
     *
     * @param portalItem the portal item
     */
    public constructor(portalItem: PortalItem) :
        this(CoreDynamicEntityLayer(portalItem.corePortalItem), true)

    /**
     * Caches the layer when addToCache is true.
     */
    init {
        // Registered in init so both public constructors are covered. A later
        // Factory.convertToPublic on this core layer then returns this wrapper.
        if (addToCache) {
            Factory.cache(coreDynamicEntityLayer, this)
        }
    }

    /**
     *  Clears the current selection.
     */
    public fun clearSelection(): Unit {
        coreDynamicEntityLayer.clearSelection()
    }

    /**
     * Creates a copy of this dynamic entity layer.
     *
     * @return A copy of this dynamic entity layer.
     */
    override fun clone(): DynamicEntityLayer {
        // The core layer is cloned first and the result wrapped by Factory. The copy has its own
        // wrapper and empty cached fields.
        return Factory.convertToPublic(coreDynamicEntityLayer.clone() as CoreDynamicEntityLayer) as DynamicEntityLayer
    }

    /**
     * Gets the data source of the dynamic entity layer.
     */
    public fun getDataSource(): DynamicEntityDataSource {
        // The !! throws NullPointerException if the core layer reports no data source.
        return _dataSource ?: DynamicEntityDataSource.Factory.convertToPublic(coreDynamicEntityLayer.dataSource)!!.also {
            _dataSource = it
        }
    }

    /**
     * The label definitions of the dynamic entity layer.
     */
    public fun getLabelDefinitions(): List<LabelDefinition> {
        // Converted once and reused, so every call returns the same list object.
        return _labelDefinitions ?: coreDynamicEntityLayer.labelDefinitions.convertToPublic<LabelDefinition>().also {
            _labelDefinitions = it
        }
    }

    /**
     * A boolean value indicating whether labels are enabled.
     */
    public fun getLabelsEnabled(): Boolean {
        return coreDynamicEntityLayer.labelsEnabled
    }

    /**
     * A boolean value indicating whether labels are enabled.
     */
    public fun setLabelsEnabled(value: Boolean) {
        coreDynamicEntityLayer.labelsEnabled = value
    }

    /**
     * The renderer of the dynamic entity layer.
     */
    public fun getRenderer(): Renderer? {
        // A null result is not remembered. While the core renderer is null, each call converts
        // again.
        return _renderer ?: Renderer.Factory.convertToPublic(coreDynamicEntityLayer.renderer).also {
            _renderer = it
        }
    }

    /**
     * The renderer of the dynamic entity layer.
     */
    public fun setRenderer(value: Renderer?) {
        // Null clears both the cached wrapper and the core renderer.
        _renderer = value
        coreDynamicEntityLayer.renderer = value?.let { it.coreRenderer }
    }

    /**
     * Options to control the layer's display in a scene.
     */
    public fun getSceneProperties(): LayerSceneProperties {
        // The !! throws NullPointerException if the core layer has no scene properties.
        return _sceneProperties ?: LayerSceneProperties.Factory.convertToPublic(coreDynamicEntityLayer.sceneProperties)!!.also {
            _sceneProperties = it
        }
    }

    /**
     * Options to control the layer's display in a scene.
     */
    public fun setSceneProperties(value: LayerSceneProperties) {
        // The cache is set before the core, so the getter returns this exact object afterwards.
        _sceneProperties = value
        coreDynamicEntityLayer.sceneProperties = value.coreLayerSceneProperties
    }

    /**
     * A collection of dynamic entities that have been selected using [selectDynamicEntity] or
     * [selectDynamicEntities] on [DynamicEntityLayer].
     */
    public fun getSelectedDynamicEntities(): List<DynamicEntity> {
        // Not cached. Each call builds a new list from the core selection, so it reflects
        // selection changes.
        return coreDynamicEntityLayer.selectedDynamicEntities.convertToPublic<DynamicEntity>()
    }

    /**
     * A collection of dynamic entity observations that have been selected using [selectDynamicEntityObservation]
     * or [selectDynamicEntityObservations].
     */
    public fun getSelectedDynamicEntityObservations(): List<DynamicEntityObservation> {
        // Not cached, like the selected entities, so each call builds a new list.
        return coreDynamicEntityLayer.selectedDynamicEntityObservations.convertToPublic<DynamicEntityObservation>()
    }

    /**
     * The track display properties of the dynamic entity layer.
     */
    public fun getTrackDisplayProperties(): TrackDisplayProperties {
        // There is no setter, so once cached this wrapper stays for the layer's lifetime.
        return _trackDisplayProperties ?: TrackDisplayProperties.Factory.convertToPublic(coreDynamicEntityLayer.trackDisplayProperties)!!.also {
            _trackDisplayProperties = it
        }
    }

    /**
     * Selects the given dynamic entities.
     *
     * @param dynamicEntities the dynamic entities that will be selected
     */
    public fun selectDynamicEntities(dynamicEntities: Iterable<DynamicEntity>) {
        // The iterable is copied into a core vector of DYNAMICENTITY elements before the core
        // call.
        coreDynamicEntityLayer.selectDynamicEntities(dynamicEntities.createCoreVector(CoreElementType.DYNAMICENTITY))
    }

    /**
     * Selects the given dynamic entity.
     *
     * @param dynamicEntity the dynamic entity that will be selected
     */
    public fun selectDynamicEntity(dynamicEntity: DynamicEntity) {
        coreDynamicEntityLayer.selectDynamicEntity(dynamicEntity.coreDynamicEntity)
    }

    /**
     * Selects the given dynamic entity observation.
     *
     * @param dynamicEntityObservation the dynamic entity observation that will be selected
     */
    public fun selectDynamicEntityObservation(dynamicEntityObservation: DynamicEntityObservation) {
        coreDynamicEntityLayer.selectDynamicEntityObservation(dynamicEntityObservation.coreDynamicEntityObservation)
    }

    /**
     * Selects the given dynamic entity observations.
     *
     * @param dynamicEntityObservations the dynamic entity observations that will be selected
     */
    public fun selectDynamicEntityObservations(dynamicEntityObservations: Iterable<DynamicEntityObservation>) {
        // The iterable is copied into a core vector of DYNAMICENTITY_OBSERVATION elements.
        coreDynamicEntityLayer.selectDynamicEntityObservations(dynamicEntityObservations.createCoreVector(CoreElementType.DYNAMICENTITYOBSERVATION))
    }

    /**
     * The unselectDynamicEntities operation removes features from the current selection of the dynamic entity layer that are matched
     * by the supplied DynamicEntities.
     *
     * @param dynamicEntities The dynamicEntities to deselect
     */
    public fun unselectDynamicEntities(dynamicEntities: Iterable<DynamicEntity>) {
        // Same conversion as selectDynamicEntities, so the core layer matches these against its
        // selection.
        coreDynamicEntityLayer.unselectDynamicEntities(dynamicEntities.createCoreVector(CoreElementType.DYNAMICENTITY))
    }

    /**
     * The unselectDynamicEntity operation removes features from the current selection of the dynamic entity layer that are matched
     * by the supplied DynamicEntity.
     *
     * @param dynamicEntity The dynamicEntity to deselect
     */
    public fun unselectDynamicEntity(dynamicEntity: DynamicEntity) {
        coreDynamicEntityLayer.unselectDynamicEntity(dynamicEntity.coreDynamicEntity)
    }

    /**
     * The unselectDynamicEntityObservation operation removes features from the current selection of the dynamic entity layer that are matched
     * by the supplied DynamicEntityObservation.
     *
     * @param dynamicEntityObservation the dynamicEntityObservation to deselect
     */
    public fun unselectDynamicEntityObservation(dynamicEntityObservation: DynamicEntityObservation) {
        coreDynamicEntityLayer.unselectDynamicEntityObservation(dynamicEntityObservation.coreDynamicEntityObservation)
    }

    /**
     * The unselectDynamicEntityObservations operation removes features from the current selection of the dynamic entity layer that are matched
     * by the supplied DynamicEntityObservations.
     *
     * @param dynamicEntityObservations the dynamicEntityObservations to deselect
     */
    public fun unselectDynamicEntityObservations(dynamicEntityObservations: Iterable<DynamicEntityObservation>) {
        coreDynamicEntityLayer.unselectDynamicEntityObservations(dynamicEntityObservations.createCoreVector(CoreElementType.DYNAMICENTITYOBSERVATION))
    }


}
