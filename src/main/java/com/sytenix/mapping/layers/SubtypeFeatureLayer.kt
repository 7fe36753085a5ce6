package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.jni.CoreSubtypeSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * A feature layer that filters a subset of features from a single feature table
 * for display based on defined subtypes of the layer.
 *
 * @param coreSubtypeFeatureLayer The internal core subtype feature layer.
 */
public class SubtypeFeatureLayer internal constructor(
    internal val coreSubtypeFeatureLayer: CoreSubtypeFeatureLayer,
    addToCache: Boolean
) : FeatureLayer(coreSubtypeFeatureLayer, false) {

    /**
     * The layer registers itself in this factory's cache under its subtype core object. Wrappers
     * created by the factory pass the factory's own addToCache flag, while public constructors
     * always pass true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSubtypeFeatureLayer, this)
        }
    }

    /**
     * Create a subtype feature layer.
     *
     * @param item The portal item for the layer.
     * @param layerId The index of the subtype feature layer to use.
     */
    public constructor(item: Item, layerId: Long) : this (
        CoreSubtypeFeatureLayer(item.coreItem, layerId), true
    ) {
        // Keeps the same Item instance the caller supplied instead of wrapping a new one later.
        _item = item
    }

    /**
     * Creates a subtype feature layer.
     *
     * @param featureTable The feature table to back this layer.
     */
    public constructor(featureTable: ArcGISFeatureTable) : this(
        CoreSubtypeFeatureLayer(featureTable.coreArcGISFeatureTable), true
    )

    /**
     * Creates a copy of an existing layer.
     */
    public override fun clone(): SubtypeFeatureLayer {
        // Routed through the factory so the cloned core layer gets a wrapper. The cast assumes the
        // core clone is still a subtype feature layer.
        return Factory.convertToPublic(coreSubtypeFeatureLayer.clone() as CoreSubtypeFeatureLayer) as SubtypeFeatureLayer
    }

    /**
     * Gets the [SubtypeSublayer] with a matching subtype [code].
     *
     * If no sublayer is found, returns null.
     */
    public fun getSublayerWithSubtypeCode(
        code: Any
    ): SubtypeSublayer? {
        // The code is converted to a core element first. A core result of null, meaning no match,
        // stays null here.
        return SubtypeSublayer.Factory.convertToPublic(
            coreSubtypeFeatureLayer.getSublayerWithSubtypeCode(code.coreElement)
        )
    }

    /**
     * Gets the [SubtypeSublayer] with a matching subtype [name].
     *
     * If no sublayer is found, returns null.
     */
    public fun getSublayerWithSubtypeName(name: String): SubtypeSublayer? {
        return SubtypeSublayer.Factory.convertToPublic(
            coreSubtypeFeatureLayer.getSublayerWithSubtypeName(name)
        )
    }

    private var _subtypeSublayers: MutableListImpl<SubtypeSublayer>? = null
    /**
     * The sublayers of the subtype feature layer.
     */
    public val subtypeSublayers: List<SubtypeSublayer> get() {
        // The wrapped list is built on first access and then reused, so later reads return the
        // same list object.
        with(_subtypeSublayers){
            if (this != null) return this@with
        }
        val subtypeSublayers =
            coreSubtypeFeatureLayer.subtypeSublayers.convertToPublic<SubtypeSublayer>()
        _subtypeSublayers = subtypeSublayers
        return subtypeSublayers
    }

    /**
     * Creates a wrapper only when the factory has none for this core object, passing the cache
     * flag through to the constructor.
     */
    internal object Factory : WrapperCachingFactory<CoreSubtypeFeatureLayer, SubtypeFeatureLayer>({ coreSubtypeFeatureLayer, addToCache ->
        SubtypeFeatureLayer(coreSubtypeFeatureLayer, addToCache)
    })
}
