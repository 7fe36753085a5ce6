package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWebTiledLayer

/**
 * Represents a tiled layer that is modeled from a tiled layer URL template.
 */
public sealed class WebTiledLayer(internal val coreWebTiledLayer: CoreWebTiledLayer) :
    ServiceImageTiledLayer(coreWebTiledLayer) {

    /**
     * Shared with clone so that a copied core object is wrapped again as the matching
     * WebTiledLayer subclass.
     */
    public object Factory : WebTiledLayerFactory()

    /**
     * The list of subdomains used in the template URI.
     */
    public fun getSubDomains(): List<String> = coreWebTiledLayer.subDomains.convertToPublic()

    /**
     * The template URL string to define how the tiles are constructed.
     */
    public fun getUrlTemplate(): String = coreWebTiledLayer.templateURI

    /**
     * Creates a copy of this Web Tiled Layer.
     */
    override fun clone(): WebTiledLayer {
        // The `!!` throws if the factory maps the cloned core object's type to null, which happens
        // for any type other than the two it handles.
        return Factory.convertToPublic(coreWebTiledLayer.clone() as CoreWebTiledLayer)!!
    }

    public companion object {
        /**
         * Creates a new instance of a Web Tiled Layer.
         */
        public fun create(
            urlTemplate: String,
            subDomains: List<String> = emptyList(),
            tileInfo: TileInfo = ImageTiledLayer.defaultTileInfo,
            fullExtent: Envelope = ImageTiledLayer.defaultFullExtent
        ): WebTiledLayer {
            // Always yields a CustomWebTiledLayer, never an OpenStreetMapLayer.
            return CustomWebTiledLayer(
                urlTemplate,
                subDomains,
                tileInfo,
                fullExtent
            )
        }
    }
}
