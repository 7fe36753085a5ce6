/*
 * Turns a native raster handle into the matching public Raster wrapper by branching on the type
 * the handle reports. A plain raster goes through the base WrappingFactory, which builds a
 * RasterImpl. Mosaic dataset, image service and GeoPackage rasters are cast to their own native
 * types and passed to their subclass factories. A null handle, a null type or any other type gives
 * null.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreGeoPackageRaster
import com.sytenix.internal.jni.CoreImageServiceRaster
import com.sytenix.internal.jni.CoreMosaicDatasetRaster
import com.sytenix.internal.jni.CoreRaster
import com.sytenix.internal.jni.CoreRasterType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Implementation of the abstract factory for creating instances of `Raster` subclasses.
 */
internal open class RasterFactory : WrappingFactory<CoreRaster, Raster>(::RasterImpl) {
    override fun convertToPublic(coreObject: CoreRaster?): Raster? {
        if (coreObject == null) {
            return null
        }

        // Each cast relies on objectType agreeing with the handle's native subclass; if they
        // disagree, the cast throws ClassCastException.
        return when (coreObject.objectType) {
            CoreRasterType.RASTER -> super.convertToPublic(coreObject)
            CoreRasterType.MOSAICDATASETRASTER -> MosaicDatasetRaster.Factory.convertToPublic(coreObject as CoreMosaicDatasetRaster) as Raster
            CoreRasterType.IMAGESERVICERASTER -> ImageServiceRaster.Factory.convertToPublic(coreObject as CoreImageServiceRaster) as Raster
            CoreRasterType.GEOPACKAGERASTER -> GeoPackageRaster.Factory.convertToPublic(coreObject as CoreGeoPackageRaster) as Raster
            null -> null
            else -> null
        }
    }
}
