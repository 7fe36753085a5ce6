package com.sytenix.raster

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreRaster

/**
 * A raster provides access to a single raster to read a subset of the values from a raster
 * data set.
 */
public sealed class Raster(
    internal val coreRaster: CoreRaster
) : Loadable {

    /**
     * All Loadable members delegate to this helper, which is bound to the same core raster, so
     * load state lives in the core object.
     */
    private val loadableImpl = LoadableImplWithCore(coreRaster)
    private var _function: RasterFunction? = null

    public companion object {
        /**
         * Creates a Raster using a path to the raster data.
         */
        public fun createWithPath(path: String): Raster {
            // Raster is sealed, so callers get a RasterImpl from these factory methods rather than
            // subclassing.
            return RasterImpl(path)
        }

        /**
         * Creates Raster using the raster function definition.
         */
        public fun createWithRasterFunction(rasterFunction: RasterFunction): Raster {
            return RasterImpl(rasterFunction)
        }
    }

    internal object Factory : RasterFactory()

    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }


    /**
     * The function of the raster.
     */
    public val function: RasterFunction?
        get() {
            // Cached after the first non-null conversion. A null result is looked up from the core
            // raster again on every read.
            if (_function == null) {
                _function = RasterFunction.Factory.convertToPublic(coreRaster.function)
            }
            return _function
        }

    override val loadStatus get() = loadableImpl.loadStatus

    /**
     * The type of raster.
     */
    internal val objectType: RasterType get() = RasterType.Factory.convertToPublic(coreRaster.objectType)!!

    /**
     * The raster path.
     */
    public val path: String? get() = coreRaster.path

    /**
     * Handles the response for a request.
     */
    internal fun handleResponse(requestId: Long, data: ByteArray?, userDefinedError: Any?) {
        // The request id and payload go to the core raster unchanged, so the id must match the one
        // the core issued.
        coreRaster.handleResponse(requestId, data, userDefinedError)
    }
    override suspend fun load(): Result<Unit> = loadableImpl.load()

    override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()
}
