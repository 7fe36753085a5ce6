package com.sytenix.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRasterFunctionArguments
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a collection of raster function arguments.
 *
 * A raster function argument defines the parameters of a [RasterFunction] operation.
 * Rasters or scalar values can be passed as arguments. The [setArgument] method is used to set arguments,
 * and the [setRaster] method is used to pass the rasters.
 *
 * @see RasterFunction
 */
public class RasterFunctionArguments internal constructor(internal val coreRasterFunctionArguments: CoreRasterFunctionArguments) {
    /**
     * Create a raster function arguments object to pass to a raster function.
     *
     *
     * @see RasterFunctionArguments
     *
     * @see RasterFunction
     */
    public constructor() : this(CoreRasterFunctionArguments())

    /**
     * Rebuilt from the core names on every read; no list is kept in this object.
     */
    public val argumentNames: List<String>
        get() = coreRasterFunctionArguments.argumentNames.convertToPublic()

    /**
     * Also rebuilt on every read. Names passed to setRaster are tracked by the core, not here.
     */
    public val rasterNames: List<String>
        get() = coreRasterFunctionArguments.rasterNames.convertToPublic()

    /**
     * Set a raster function argument for a raster function.
     *
     * @param name The name of the argument to set.
     * @param value The argument value as a string.
     */
    public fun setArgument(name: String, value: String) {
        // The value is passed to the core as a string, so numbers and other scalar values must be
        // written as text by the caller.
        coreRasterFunctionArguments.setArgument(name, value)
    }

    /**
     * Set a raster function argument for an input raster.
     */
    public fun setRaster(name: String, raster: Raster) {
        // Only the raster's core object is handed over; this object keeps no reference to the
        // Raster wrapper.
        coreRasterFunctionArguments.setRaster(name, raster.coreRaster)
    }


    internal object Factory : WrappingFactory<CoreRasterFunctionArguments, RasterFunctionArguments>(::RasterFunctionArguments)
}
