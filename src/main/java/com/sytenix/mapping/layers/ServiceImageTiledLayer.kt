package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreServiceImageTiledLayer

/**
 * Displays images from a web service delivered as cached tiles as a tiled layer.
 *
 * @see [ImageTiledLayer]
 * @see [ArcGISTiledLayer]
 */
public sealed class ServiceImageTiledLayer(
    internal val coreServiceImageTiledLayer: CoreServiceImageTiledLayer
) : ImageTiledLayer(coreServiceImageTiledLayer) {

    /**
     * Creates a deep copy of this ServiceImageTiledLayer.
     */
    public override fun clone(): ServiceImageTiledLayer =
        Factory.convertToPublic(coreServiceImageTiledLayer.clone() as CoreServiceImageTiledLayer)!!

    /**
     * Used by clone to wrap the copied core layer back into a ServiceImageTiledLayer.
     */
    internal object Factory : ServiceImageTiledLayerFactory()
}
