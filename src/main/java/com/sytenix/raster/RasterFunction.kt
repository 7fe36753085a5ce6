package com.sytenix.raster

import com.sytenix.internal.jni.CoreRasterFunction
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A raster function is a server side operation on a raster dataset that is performed before visualization.
 */
public class RasterFunction internal constructor(internal val coreRasterFunction: CoreRasterFunction) {
    /**
     * Create a raster function by providing the file path to a JSON file containing a raster function definition.
     *
     * @param path The raster function file path.
     */
    public constructor(path: String) : this(CoreRasterFunction(path)) {
    }

    private var _arguments: RasterFunctionArguments? = null

    /**
     * Gets the raster function arguments associated with the current raster function.
     * If the raster function does not contain any arguments this property is null.
     */
    public val arguments: RasterFunctionArguments?
        get() {
            // Only a non-null wrapper is cached, so repeated reads return the same object. A null
            // result is not cached, and the core is asked again on the next read.
            return _arguments ?: RasterFunctionArguments.Factory.convertToPublic(coreRasterFunction.arguments).also { _arguments = it }
        }

    public companion object {
        /**
         * Returns a [RasterFunction] created from a raster function JSON string,
         * or null if deserialization fails.
         *
         * @param json A JSON representation of the raster function as a string.
         */
        public fun fromJsonOrNull(json: String): RasterFunction? {
            // Catches every Throwable, including errors, so a bad or unparsable JSON string gives
            // null and never an exception.
            return try {
                // try to instantiate a RasterFunction from the provided json
                Factory.convertToPublic(CoreRasterFunction.fromJSON(json))
            } catch (e: Throwable) {
                // return null if any exceptions are thrown
                null
            }
        }
    }


    /**
     * Wraps a core raster function in the public class through its internal constructor.
     */
    internal object Factory : WrappingFactory<CoreRasterFunction, RasterFunction>(::RasterFunction)
}
