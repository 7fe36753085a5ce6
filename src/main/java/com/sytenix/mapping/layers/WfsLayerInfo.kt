package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSLayerInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Contains metadata for a layer configured in WFS, including information about its name and metadata,
 * such as a title and description.
 */
public class WfsLayerInfo internal constructor(
    internal val coreWfsLayerInfo: CoreWFSLayerInfo,
    addToCache: Boolean
) {
    // backing properties for lazy values
    private var _extent: Envelope? = null

    /**
     * The constructor reference takes both the core object and the cache flag.
     */
    public object Factory : WrapperCachingFactory<CoreWFSLayerInfo, WfsLayerInfo>(::WfsLayerInfo)

    init {
        /**
         * Caching in init registers this wrapper against its core object before any caller sees
         * it. With addToCache false, nothing is registered.
         */
        if (addToCache) {
            Factory.cache(coreWfsLayerInfo, this)
        }
    }

    /**
     * The description of a WFS layer.
     */
    public val description: String
        get() = coreWfsLayerInfo.description

    /**
     * The extent of a WFS layer.
     */
    public val extent: Envelope
        get() = _extent
            ?: Envelope.Factory.convertToPublic(coreWfsLayerInfo.extent)!!.also {
                // The first read stores the converted envelope, so later reads return the same
                // Envelope without converting again. This is unsynchronized, so two simultaneous
                // first reads can each convert.
                _extent = it
            }

    /**
     * The keywords of a WFS layer.
     */
    public val keywords: List<String>
        get() = coreWfsLayerInfo.keywords.convertToPublic()

    /**
     * The name of a WFS layer.
     */
    public val name: String
        get() = coreWfsLayerInfo.name

    /**
     * The spatial references available through this WFS layer.
     */
    public val spatialReferences: List<SpatialReference>
        get() = coreWfsLayerInfo.spatialReferences.convertToPublic()

    /**
     * The title of a WFS layer.
     */
    public val title: String
        get() = coreWfsLayerInfo.title
}
