/*
 * Wraps a CoreUnknownLayer as a Layer; clone copies the core layer and converts that copy back
 * into a wrapper through Factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreUnknownLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A fallback layer used when the layer type is not recognized.
 */
public class UnknownLayer internal constructor(
    internal val coreUnknownLayer: CoreUnknownLayer,
    addToCache: Boolean
) : Layer(
    coreUnknownLayer
) {

    init {
        // Registering here lets later Factory.convertToPublic calls with the same coreUnknownLayer
        // return this wrapper instead of a new one.
        if (addToCache) Factory.cache(coreUnknownLayer, this)
    }

    public override fun clone(): UnknownLayer {
        return Factory.convertToPublic(coreUnknownLayer.clone() as CoreUnknownLayer) as UnknownLayer
    }

    internal object Factory :
        WrapperCachingFactory<CoreUnknownLayer, UnknownLayer>(::UnknownLayer)
}
