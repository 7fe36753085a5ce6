package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorFacility
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The floor facility contains level [geometry], boundary [geometry], and associated metadata.
 */
public class FloorFacility internal constructor(
    internal val coreFloorFacility: CoreFloorFacility,
    addToCache: Boolean,
) {

    /**
     * When addToCache is true, this wrapper is registered with Factory under its core facility.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorFacility, this)
        }
    }

    /**
     * Geometry is converted on first read and the same instance is returned afterwards.
     */
    private var _geometry: Geometry? = null

    /**
     * The footprint of the facility.
     */
    public val geometry: Geometry
        get() {
            return _geometry
                ?: Geometry.Factory.convertToPublic(coreFloorFacility.geometry)!!
                    .also {
                        _geometry = it
                    }
        }

    /**
     * The facility ID.
     */
    public val id: String
        get() = coreFloorFacility.facilityId

    /**
     * The list of levels within the facility.
     */
    public val levels: List<FloorLevel>
        get() = coreFloorFacility.levels.convertToPublic()

    /**
     * The full name of the facility.
     */
    public val name: String
        get() = coreFloorFacility.name

    /**
     * Site is converted on first read and kept. Levels, by contrast, convert the core list on
     * every read.
     */
    private var _site: FloorSite? = null

    /**
     * The site within which the facility is located.
     */
    public val site: FloorSite
        get() {
            return _site ?: FloorSite.Factory.convertToPublic(coreFloorFacility.site)!!
                .also {
                    _site = it
                }
        }

    /**
     * Builds and caches FloorFacility wrappers keyed by their core object.
     */
    internal object Factory : WrapperCachingFactory<CoreFloorFacility, FloorFacility>(
        ::FloorFacility
    )
}
