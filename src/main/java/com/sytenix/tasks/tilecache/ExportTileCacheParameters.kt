package com.sytenix.tasks.tilecache

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreExportTileCacheParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Parameters for exporting a tile cache.
 */
public class ExportTileCacheParameters internal constructor(
    internal val coreExportTileCacheParameters: CoreExportTileCacheParameters,
    addToCache: Boolean
) {

    /**
     * The public constructor passes true, so a new default object is registered for its core
     * parameters.
     */
    init {
        if (addToCache) {
            Factory.cache(coreExportTileCacheParameters, this)
        }
    }

    /**
     * Create a default ExportTileCacheParameters object.
     */
    public constructor() : this(CoreExportTileCacheParameters(), true)

    /**
     * Clones this ExportTileCacheParameters object.
     */
    public fun clone(): ExportTileCacheParameters =
        Factory.convertToPublic(coreExportTileCacheParameters.clone()) as ExportTileCacheParameters

    /**
     * Built on first access so that every read returns the same list, and edits to it persist.
     */
    private lateinit var _levelIds: MutableListImpl<Int>

    /**
     * The level IDs to export the tile cache at.
     */
    public val levelIds: MutableList<Int>
        get() {
            if (::_levelIds.isInitialized) return _levelIds
            _levelIds = coreExportTileCacheParameters.levelIds.convertToPublic()
            return _levelIds
        }

    /**
     * Holds the last geometry that was set or read. While it is null, each get reads the core
     * again.
     */
    private var _areaOfInterest: Geometry? = null

    /**
     * The area of interest describing the extent to export the tile cache.
     */
    public var areaOfInterest: Geometry?
        get() = _areaOfInterest ?: Geometry.Factory.convertToPublic(coreExportTileCacheParameters.areaOfInterest).also {
            _areaOfInterest = it
        }
        set(value) {
            // Keep the local copy and the core in step. Setting null clears both.
            _areaOfInterest = value
            coreExportTileCacheParameters.areaOfInterest = value?.coreGeometry
        }

    /**
     * The compression quality of the export tile cache export.
     */
    public var compressionQuality: Float
        get() = coreExportTileCacheParameters.compressionQuality
        set(value) {
            // No local copy is kept, so reads always come from the core.
            coreExportTileCacheParameters.compressionQuality = value
        }

    internal object Factory : WrapperCachingFactory<
            CoreExportTileCacheParameters,
            ExportTileCacheParameters>(::ExportTileCacheParameters)
}
