package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreFloorLevel
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The floor level has a reference to the floor [facility], and contains [geometry] with associated metadata.
 */
public class FloorLevel internal constructor(
    internal val coreFloorLevel: CoreFloorLevel,
    addToCache: Boolean,
) {

    /**
     * When addToCache is true, this wrapper is registered with Factory under its core level.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorLevel, this)
        }
    }

    /**
     * The owning facility is converted on first read, and the same FloorFacility instance is
     * returned afterwards.
     */
    private var _facility: FloorFacility? = null

    /**
     * The [facility] reference.
     */
    public val facility: FloorFacility
        get() {
            return _facility ?: FloorFacility.Factory.convertToPublic(coreFloorLevel.facility)!!
                .also {
                    _facility = it
                }
        }

    /**
     * Geometry is converted on first read and reused. Visibility, by contrast, is read from and
     * written to the core each time.
     */
    private var _geometry: Geometry? = null

    /**
     * The floor [geometry].
     */
    public val geometry: Geometry
        get() {
            return _geometry
                ?: Geometry.Factory.convertToPublic(coreFloorLevel.geometry)!!
                    .also {
                        _geometry = it
                    }
        }

    /**
     * The floor level ID.
     */
    public val id: String
        get() = coreFloorLevel.levelId

    /**
     * The floor level number.
     */
    public val levelNumber: Int
        get() = coreFloorLevel.levelNumber

    /**
     * The full name of the level.
     */
    public val longName: String
        get() = coreFloorLevel.longName

    /**
     * The short name or abbreviation of the level.
     */
    public val shortName: String
        get() = coreFloorLevel.shortName

    /**
     * The vertical order of the level.
     */
    public val verticalOrder: Int
        get() = coreFloorLevel.verticalOrder

    /**
     * Whether the [FloorLevel] is visible.
     */
    public var isVisible: Boolean
        get() = coreFloorLevel.isVisible
        set(value) { coreFloorLevel.isVisible = value }

    /**
     * Builds and caches FloorLevel wrappers keyed by their core object.
     */
    internal object Factory : WrapperCachingFactory<CoreFloorLevel, FloorLevel>(
        ::FloorLevel
    )
}
