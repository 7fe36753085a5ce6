package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorSite
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A site in the floor-awareness object model. It is a group of [FloorFacility] objects located
 * within a certain area.
 *
 */
public class FloorSite internal constructor(
    internal val coreFloorSite: CoreFloorSite,
    addToCache: Boolean
) {

    /**
     * Caching wrapper factory: the init block below registers an instance here only when
     * addToCache is true.
     */
    internal object Factory : WrapperCachingFactory<CoreFloorSite, FloorSite>(::FloorSite)


    /**
     * Caching happens during construction, so the wrapper is registered before any property is
     * read.
     */
    init {
        // cache the instance if the addToCache flag for the wrapped value is true
        if (addToCache) Factory.cache(coreFloorSite, this)
    }

    /**
     * The collection of facilities in the site.
     */
    public val facilities: List<FloorFacility> get() = coreFloorSite.facilities.convertToPublic()

    /**
     * Filled on the first read of geometry; later reads return that same Geometry object without
     * converting the core value again.
     */
    private var _geometry: Geometry? = null

    /**
     * The geometry where the entire site is located.
     */
    public val geometry: Geometry
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFloorSite.geometry)!!.also {
            _geometry = it
        }

    /**
     * The unique identifier of the site.
     */
    public val id: String get() = coreFloorSite.siteId

    /**
     * The site name of the site.
     */
    public val name: String get() = coreFloorSite.name
}
