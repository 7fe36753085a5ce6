package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.jni.CoreKMLLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.kml.KmlDataset

/**
 * Represents a layer that displays KML data.
 *
 * @param coreKmlLayer the core KML layer object.
 * @param addToCache whether the new layer is added to the [Factory] cache.
 */
public class KmlLayer internal constructor(
    internal val coreKmlLayer: CoreKMLLayer,
    addToCache: Boolean
) : Layer(coreKmlLayer), TimeAware by TimeAwareImpl(coreKmlLayer) {

    /**
     * Creates a KmlLayer from a [KmlDataset].
     */
    public constructor(kmlDataset: KmlDataset) : this(CoreKMLLayer(kmlDataset.coreKmlDataset), true)

    /**
     * Creates a KmlLayer from an [Item].
     */
    public constructor(item: Item) : this(CoreKMLLayer(item.coreItem), true) {
        // Keeps the Item passed in, so [item] returns this same instance instead of converting the
        // core item again.
        _item = item
    }

    /**
     * Creates a duplicate of this layer.
     */
    override fun clone(): KmlLayer = Factory.convertToPublic(coreKmlLayer.clone() as CoreKMLLayer)!!

    // backing property for [dataset]
    private var _dataset: KmlDataset? = null

    /**
     * The dataset associated with the layer.
     */
    public val dataset: KmlDataset
        get() {
            // return the previously converted dataset
            _dataset?.let { return it }
            // convert and cache the core dataset
            return KmlDataset.Factory.convertToPublic(coreKmlLayer.dataset)!!.also { _dataset = it }
        }

    // registers this wrapper for the core KML layer when requested
    init {
        // The public constructors pass true, so later Factory lookups for this core layer can
        // return this wrapper rather than building a second one.
        if (addToCache) Factory.cache(coreKmlLayer, this)
    }

    /**
     * Creates and caches KmlLayer wrappers for core KML layers.
     */
    internal object Factory : WrapperCachingFactory<CoreKMLLayer, KmlLayer>(::KmlLayer)
}
