/*
 * Wraps a core tiled sublayer as an ArcGISSublayer, registering itself with its Factory when
 * created.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISTiledSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A sublayer of an [ArcGISTiledLayer].
 */
public class ArcGISTiledSublayer internal constructor(internal val coreArcGISTiledSublayer: CoreArcGISTiledSublayer, addToCache: Boolean) :
    ArcGISSublayer(coreArcGISTiledSublayer) {

    override fun clone(): ArcGISTiledSublayer {
        // Cloning copies the core object and wraps the copy through Factory.
        return Factory.convertToPublic(coreArcGISTiledSublayer.clone() as CoreArcGISTiledSublayer)!!
    }

    internal object Factory : WrapperCachingFactory<CoreArcGISTiledSublayer, ArcGISTiledSublayer>(
        ::ArcGISTiledSublayer
    )

    init {
        /**
         * Passing false for addToCache skips registering this wrapper with Factory.
         */
        if (addToCache) {
            Factory.cache(coreArcGISTiledSublayer, this)
        }
    }
}
