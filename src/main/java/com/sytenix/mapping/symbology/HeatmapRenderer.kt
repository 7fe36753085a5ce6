/*
 * Wraps a native heatmap renderer and, when addToCache is set, registers the new wrapper with its
 * caching factory under the core object.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreHeatmapRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class HeatmapRenderer internal constructor(internal val coreHeatmapRenderer: CoreHeatmapRenderer, addToCache: Boolean): Renderer(coreHeatmapRenderer) {
    init {
        if (addToCache) {
            Factory.cache(coreHeatmapRenderer, this)
        }
    }

    /**
     * Cloning copies the core renderer first, then wraps the copy through the factory.
     */
    public override fun clone(): HeatmapRenderer {
        return Factory.convertToPublic(coreHeatmapRenderer.clone() as CoreHeatmapRenderer)!!
    }

    public object Factory : WrapperCachingFactory<CoreHeatmapRenderer, HeatmapRenderer>(::HeatmapRenderer)
}
