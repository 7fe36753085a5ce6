/*
 * Wraps a core raster elevation source so it can be built from raster file paths and its file list
 * and full extent read. The public constructor turns the paths into a core string vector and asks
 * for caching, which the init block carries out through the factory. Both properties convert the
 * core value on first read and reuse it afterwards.
 */
package com.sytenix.mapping

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRasterElevationSource
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Generates elevation data from one or more cached raster files.
 */
public class RasterElevationSource internal constructor(
    internal val coreRasterElevationSource: CoreRasterElevationSource,
    addToCache: Boolean
) : ElevationSource(coreRasterElevationSource) {

    /**
     * Generate an elevation source.
     *
     * @param filePaths A list of cached raster files.
     */
    public constructor(filePaths: Iterable<String> = mutableListOf()) : this(
        CoreRasterElevationSource(
            filePaths.createCoreVector(CoreElementType.STRING)
        ), addToCache = true
    )

    /**
     * Only the public constructor is shown passing true here.
     */
    init {
        if (addToCache) {
            Factory.cache(coreRasterElevationSource, this)
        }
    }

    private lateinit var _filePaths: MutableListImpl<String>

    /**
     * A null conversion is not kept, so later reads ask the core again until an extent exists.
     */
    private var _fullExtent: Envelope? = null

    /**
     * A list of cached raster files.
     */
    public val filePaths: List<String>
        get() {
            // A lateinit field throws if read before assignment, so this check comes first.
            if (::_filePaths.isInitialized) {
                return _filePaths
            }
            _filePaths = coreRasterElevationSource.filePaths.convertToPublic()
            return _filePaths
        }

    /**
     * Full extent of raster files.
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreRasterElevationSource.fullExtent).also { _fullExtent = it }

    internal object Factory :
        WrapperCachingFactory<CoreRasterElevationSource, RasterElevationSource>(::RasterElevationSource)
}
