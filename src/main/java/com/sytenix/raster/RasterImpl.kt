package com.sytenix.raster

import com.sytenix.internal.jni.CoreRaster

/**
 * Internal Raster functions for internal usages.
 */
internal class RasterImpl : Raster {

    /**
     * Constructs a Raster using a [RasterFunction].
     */
    constructor(rasterFunction: RasterFunction) : this(CoreRaster(rasterFunction.coreRasterFunction))

    /**
     * Constructs a Raster with a path to the raster dataset.
     */
    constructor(path: String) : this(CoreRaster(path))

    /**
     * Constructs a Raster with a [CoreRaster].
     */
    constructor(coreRaster: CoreRaster) : super(coreRaster)
}
