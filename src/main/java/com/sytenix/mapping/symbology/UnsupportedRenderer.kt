package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreUnsupportedRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * UnsupportedRenderer is a placeholder class that represents a renderer which is not supported in
 * this API.
 */

public class UnsupportedRenderer internal constructor(
    internal val coreUnsupportedRenderer: CoreUnsupportedRenderer,
    addToCache: Boolean
) : Renderer(coreUnsupportedRenderer) {

    init {
        if (addToCache) {
            Factory.cache(coreUnsupportedRenderer, this)
        }
    }

    /**
     * Returns a copy of this UnsupportedRenderer.
     */
    override fun clone(): UnsupportedRenderer {
        return Factory.convertToPublic(coreUnsupportedRenderer.clone() as CoreUnsupportedRenderer)!!
    }

    public object Factory : WrapperCachingFactory<CoreUnsupportedRenderer, UnsupportedRenderer>(::UnsupportedRenderer)
}
