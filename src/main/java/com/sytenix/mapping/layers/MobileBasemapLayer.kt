package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileBasemapLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A layer that references tiles and vector tile styles offline.
 */
public class MobileBasemapLayer internal constructor(
    internal val coreMobileBasemapLayer: CoreMobileBasemapLayer,
    addToCache: Boolean
) : Layer(coreMobileBasemapLayer) {

    /**
     * Registration with the factory cache happens only when the caller asks for it. The public
     * constructors elsewhere pass true.
     */
    init {
        if (addToCache) Factory.cache(coreMobileBasemapLayer, this)
    }

    /**
     * Create a deep copy of this object.
     */
    override fun clone(): MobileBasemapLayer {
        // Clones the core layer, then wraps the copy through the factory. The cast assumes the
        // factory returns this type for a core mobile basemap layer.
        return Factory.convertToPublic(coreMobileBasemapLayer.clone() as CoreMobileBasemapLayer) as MobileBasemapLayer
    }

    /** Location of the .mspk file. */
    public val path: String
        get() = coreMobileBasemapLayer.path

    /**
     * Returns a list of the sublayer IDs of the vector layers.
     */
    public val sublayerIds: List<Long>
        get() = coreMobileBasemapLayer.sublayerIds.convertToPublic()

    public object Factory :
        WrapperCachingFactory<CoreMobileBasemapLayer, MobileBasemapLayer>(::MobileBasemapLayer)
}
