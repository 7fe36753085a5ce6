package com.sytenix.mapping.floor

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorManager
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.Layer

/**
 * Gives access to the floor sites, facilities and levels and the layers that hold them.
 */
public class FloorManager internal constructor(
    internal val coreFloorManager: CoreFloorManager,
    addToCache: Boolean,
) : Loadable by LoadableImplWithCore(coreFloorManager) {

    /**
     * When addToCache is true, this manager is registered with Factory under its core object.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorManager, this)
        }
    }

    /**
     * A list of all available facilities references.
     */
    public val facilities: List<FloorFacility>
        get() = coreFloorManager.facilities.convertToPublic()

    /**
     * Facilities, levels and sites convert the core list on every read. The three layer references
     * below are converted once and then kept.
     */
    private var _facilityLayer: Layer? = null

    /**
     * A reference to the layer with the facility boundaries.
     */
    public val facilityLayer: Layer
        get() {
            // The first successful conversion is stored, so later reads return the same Layer
            // instance.
            return _facilityLayer ?: Layer.Factory.convertToPublic(coreFloorManager.facilityLayer)!!
                .also {
                    _facilityLayer = it
                }
        }

    /**
     * Cache for levelLayer, filled on first read.
     */
    private var _levelLayer: Layer? = null

    /**
     * A reference to the layer with the floor level polygons.
     */
    public val levelLayer: Layer
        get() {
            // The first conversion is stored, so later reads return the same Layer instance.
            return _levelLayer ?: Layer.Factory.convertToPublic(coreFloorManager.levelLayer)!!
                .also {
                    _levelLayer = it
                }
        }

    /**
     * A list of all available levels references.
     */
    public val levels: List<FloorLevel>
        get() = coreFloorManager.levels.convertToPublic()

    /**
     * Cache for siteLayer, filled on first read.
     */
    private var _siteLayer: Layer? = null

    /**
     * A reference to the layer with the site boundaries.
     */
    public val siteLayer: Layer
        get() {
            return _siteLayer ?: Layer.Factory.convertToPublic(coreFloorManager.siteLayer)!!
                .also {
                    _siteLayer = it
                }
        }

    /**
     * A list of all available sites references.
     */
    public val sites: List<FloorSite>
        get() = coreFloorManager.sites.convertToPublic()

    /**
     * Builds and caches FloorManager wrappers keyed by their core object.
     */
    internal object Factory : WrapperCachingFactory<CoreFloorManager, FloorManager>(
        ::FloorManager
    )
}
