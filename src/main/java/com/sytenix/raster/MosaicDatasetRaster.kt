package com.sytenix.raster

import com.sytenix.data.Geodatabase
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMosaicDatasetRaster
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Represents a mosaic dataset. The mosaic dataset is used to store and manage multiple raster items.
 */
public class MosaicDatasetRaster internal constructor(
    internal val coreMosaicDatasetRaster: CoreMosaicDatasetRaster
) : Raster(coreMosaicDatasetRaster) {

    /**
     * Creates a [MosaicDatasetRaster].
     */
    public constructor(
        databasePath: String,
        name: String
    ) : this(CoreMosaicDatasetRaster(databasePath, name))

    /**
     * Adds rasters to the mosaic dataset.
     *
     * @param parameters The [AddRastersParameters] object that contains the parameters for adding
     * rasters to the mosaic dataset.
     */
    public suspend fun addRasters(parameters: AddRastersParameters): Result<Unit> {
        // runCatching also catches CancellationException, which is why onFailure rethrows it. Any
        // other error from the core call, the cast or await becomes the failed Result.
        return runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreMosaicDatasetRaster.addRasters(parameters.coreAddRastersParameters)
            ) as CoreTaskWrapper
            // Suspends until the core task finishes. An error from the task is raised here and
            // ends up in the returned Result.
            taskWrapper.await<Unit>()
            // The explicit Unit makes the block yield Result<Unit> whatever await returns.
            Unit
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }
    }

    public companion object {
        /**
         * Retrieves the names of all mosaic datasets in the database.
         *
         * @param databasePath the path of the database to retrieve names from
         */
        public fun getNames(databasePath: String): List<String> {
            return CoreMosaicDatasetRaster.getNames(databasePath).convertToPublic()
        }

        /**
         * Removes a mosaic dataset with the given name from the database.
         *
         * @param geodatabase the Geodatabase to remove the mosaic dataset from
         * @param name the name of the mosaic dataset to remove
         */
        public fun remove(geodatabase: Geodatabase, name: String) {
            // Unlike getNames and the path-based create, this takes a Geodatabase and passes its
            // core object, not a path.
            CoreMosaicDatasetRaster.remove(geodatabase.coreGeodatabase, name)
        }

        /**
         * Creates a mosaic dataset with the given name in the given database with the given
         * spatial reference.
         *
         * @param databasePath The path of the database where the mosaic dataset will be created.
         * @param name The name of the mosaic dataset to create.
         * @param spatialReference The spatial reference of the mosaic dataset.
         */
        public fun create(
            databasePath: String,
            name: String,
            spatialReference: SpatialReference? = null
        ): MosaicDatasetRaster {
            // The cast gives a non-null MosaicDatasetRaster. If the factory result is null or of
            // another type, create throws instead of returning.
            return MosaicDatasetRaster.Factory.convertToPublic(
                CoreMosaicDatasetRaster.createWithDatabasePathAndName(
                    databasePath,
                    name,
                    spatialReference?.coreSpatialReference
                )
            ) as MosaicDatasetRaster
        }

        /**
         * Creates a mosaic dataset with the given name in the given database with the given
         * spatial reference.
         * @param geodatabase The database where the mosaic dataset will be created.
         * @param name The name of the mosaic dataset to create.
         * @param spatialReference The spatial reference of the mosaic dataset.
         */
        public fun create(geodatabase: Geodatabase, name: String, spatialReference: SpatialReference? = null): MosaicDatasetRaster {
            // The cast works as in the path-based overload: a null or wrongly typed result throws.
            return MosaicDatasetRaster.Factory.convertToPublic(
                CoreMosaicDatasetRaster.createWithGeodatabaseAndName(geodatabase.coreGeodatabase, name, spatialReference?.coreSpatialReference)
            ) as MosaicDatasetRaster
        }
    }

    /**
     * Wraps a core mosaic dataset through the internal constructor. create uses this to build its
     * results.
     */
    public object Factory : WrappingFactory<CoreMosaicDatasetRaster, MosaicDatasetRaster>(::MosaicDatasetRaster)
}
