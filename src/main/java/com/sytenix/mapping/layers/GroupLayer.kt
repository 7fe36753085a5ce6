package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGroupLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A GroupLayer allows the user to combine and display several map layers as a group.
 *
 * You can construct a group layer and add layers to it. See the [layers] property.
 *
 * @see [Layer]
 */
public class GroupLayer internal constructor(
    internal val coreGroupLayer: CoreGroupLayer,
    addToCache: Boolean
) : Layer(coreGroupLayer) {

    /**
     * Builds a core vector from the given layers. The default empty list creates an empty group.
     */
    public constructor(layers: Iterable<Layer> = mutableListOf()) : this(
        CoreGroupLayer(layers.createCoreVector(CoreElementType.LAYER)),
        true
    )

    /**
     * Public construction passes true, so a later convertToPublic of the same core layer can
     * return this instance instead of a second wrapper.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGroupLayer, this)
        }
    }

    private lateinit var _layers: MutableListImpl<Layer>

    /**
     * The layers of the GroupLayer.
     */
    public val layers: MutableList<Layer>
        get() {
            // the public list wrapper is created on first access and reused afterwards
            if (::_layers.isInitialized) return _layers
            // Wraps the core layer collection once. Later reads return this same list object.
            _layers = coreGroupLayer.layers.convertToPublic()
            return _layers
        }

    /**
     * If true, the group children (sublayers) are shown in the `legendInfos` of the group layer.
     * Otherwise, the group layer legend infos will consist of a single entry for itself.
     */
    public var showChildrenInLegend: Boolean
        get() = coreGroupLayer.showChildrenInLegend
        set(value) {
            coreGroupLayer.showChildrenInLegend = value
        }

    /**
     * How visibility of all layers in the group is controlled.
     */
    public var visibilityMode: GroupVisibilityMode
        get() = GroupVisibilityMode.Factory.convertToPublic(coreGroupLayer.visibilityMode)
        set(value) {
            coreGroupLayer.visibilityMode = value.coreGroupVisibilityMode
        }

    /**
     * The core clone is cast back to CoreGroupLayer and wrapped through the factory, so it is
     * cached like any other wrapper.
     */
    override fun clone(): GroupLayer =
        Factory.convertToPublic(coreGroupLayer.clone() as CoreGroupLayer) as GroupLayer

    internal object Factory : WrapperCachingFactory<CoreGroupLayer, GroupLayer>(::GroupLayer)
}
