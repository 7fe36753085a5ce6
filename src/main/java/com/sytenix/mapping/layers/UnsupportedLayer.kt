/*
 * Wraps a CoreUnsupportedLayer as a Layer; clone copies the core layer and converts that copy back
 * into a wrapper through Factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreUnsupportedLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A fallback layer used when the layer type is not supported.
 */
public class UnsupportedLayer internal constructor(
    internal val coreUnsupportedLayer: CoreUnsupportedLayer,
    addToCache: Boolean
) : Layer(
    coreUnsupportedLayer
) {

    init {
        // Registering here lets later Factory.convertToPublic calls with the same
        // coreUnsupportedLayer return this wrapper; when false, each conversion builds a new
        // object.
        if (addToCache) Factory.cache(coreUnsupportedLayer, this)
    }

    public override fun clone(): UnsupportedLayer {
        return Factory.convertToPublic(coreUnsupportedLayer.clone() as CoreUnsupportedLayer) as UnsupportedLayer
    }

    internal object Factory :
        WrapperCachingFactory<CoreUnsupportedLayer, UnsupportedLayer>(::UnsupportedLayer)
}
