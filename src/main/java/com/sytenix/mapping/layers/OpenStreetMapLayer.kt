package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A tiled layer with tiles representing OpenStreetMap content, available under Open DataCommons Open
 * Database License (ODbL).
 *
 * When this layer is part of a Map or Scene, all data attribution is automatically shown in the view.
 */
public class OpenStreetMapLayer internal constructor(
    internal val coreOpenStreetMapLayer: CoreOpenStreetMapLayer,
    addToCache: Boolean
) : WebTiledLayer(coreOpenStreetMapLayer) {
    /**
     * The public constructor always registers the new wrapper with the factory cache, keyed by its
     * core layer.
     */
    public constructor() : this(CoreOpenStreetMapLayer(), true)

    init {
        // add this instance of the OpenStreetMapLayer and its corresponding SDK layer
        // to the factory's cache
        if (addToCache) {
            Factory.cache(coreOpenStreetMapLayer, this)
        }
    }

    /**
     * The clone gets its wrapper from the factory, not from the public constructor, so only the
     * factory's caching rules decide how it is registered.
     */
    public override fun clone(): OpenStreetMapLayer = Factory.convertToPublic(coreOpenStreetMapLayer.clone() as CoreOpenStreetMapLayer)!!

    internal object Factory : WrapperCachingFactory<CoreOpenStreetMapLayer, OpenStreetMapLayer>(
        ::OpenStreetMapLayer
    )
}
