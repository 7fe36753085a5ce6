package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOGC3DTilesLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem

/**
 * A layer with 3D content defined by the OGC 3D Tiles specification.
 */
public class Ogc3DTilesLayer internal constructor(
    internal val coreOgc3DTilesLayer: CoreOGC3DTilesLayer,
    addToCache: Boolean
) : Layer(coreOgc3DTilesLayer) {

    /**
     * Adds this wrapper to the factory cache only when addToCache is true. Both public
     * constructors pass true.
     */
    init {
        if (addToCache) Factory.cache(coreOgc3DTilesLayer, this)
    }

    /**
     * Create a deep copy of this object.
     */
    override fun clone(): Ogc3DTilesLayer {
        // Clones the core layer and wraps the copy via the factory. The result is cast back to
        // this type.
        return Factory.convertToPublic(coreOgc3DTilesLayer.clone() as CoreOGC3DTilesLayer) as Ogc3DTilesLayer
    }

    /** The amount to offset the altitude of the layer. */
    public var altitudeOffset: Double
        get() = coreOgc3DTilesLayer.altitudeOffset
        set(value) {
            // Writes straight to the core layer. The wrapper keeps no copy of the value.
            coreOgc3DTilesLayer.altitudeOffset = value
        }

    /**
     * Set on first read of customParameters. Later reads return this same map instance instead of
     * converting again.
     */
    private var _customParameters: MutableMap<String, String>? = null

    /** The custom parameters for the URL query string. */
    public val customParameters: MutableMap<String, String>
        get() = _customParameters ?: coreOgc3DTilesLayer.customParameters.convertToPublic<String, String>()
            .also { value -> _customParameters = value }

    /** Whether to occlude the surface. */
    public var occludeSurface: Boolean
        get() = coreOgc3DTilesLayer.occludeSurface
        set(value) {
            coreOgc3DTilesLayer.occludeSurface = value
        }

    /** The URI of the OGC 3D Tiles layer. */
    public val uri: String?
        get() = coreOgc3DTilesLayer.uri

    /**
     * @param item as PortalItem to create the [Ogc3DTilesLayer] with.
     *
     * Constructs an [Ogc3DTilesLayer] from a [item].
     */
    public constructor(item: PortalItem) : this(CoreOGC3DTilesLayer(item.corePortalItem), true)

    /**
     * @param uri to create the [Ogc3DTilesLayer] with.
     *
     * Constructs an [Ogc3DTilesLayer] from a [uri].
     */
    public constructor(uri: String) : this(CoreOGC3DTilesLayer(uri), true)

    /**
     * Public constructors always pass true for addToCache, so layers built directly are registered
     * in this factory's cache.
     */
    public object Factory :
        WrapperCachingFactory<CoreOGC3DTilesLayer, Ogc3DTilesLayer>(::Ogc3DTilesLayer)
}
