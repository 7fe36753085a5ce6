/*
 * Mirrors the native raster type enum as a sealed set of singleton objects, each holding its
 * native value so it can be passed back to native calls. Factory maps each native value to its
 * singleton one to one. A native value with no case here is reported through ErrorReporter and
 * turned into null instead of throwing.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreRasterType
import unnamed.ErrorReporter

/**
 * The type of a raster.
 */
public sealed class RasterType private constructor(internal val coreRasterType: CoreRasterType) {

    /**
     * The raster type is unknown/undefined.
     */
    public object Unknown : RasterType(CoreRasterType.UNKNOWN)

    /**
     * A raster dataset.
     */
    public object Raster : RasterType(CoreRasterType.RASTER)

    /**
     * A mosaic dataset.
     */
    public object MosaicDatasetRaster : RasterType(CoreRasterType.MOSAICDATASETRASTER)

    /**
     * A GeoPackage.
     */
    public object GeoPackageRaster : RasterType(CoreRasterType.GEOPACKAGERASTER)

    /**
     * An image service.
     */
    public object ImageServiceRaster : RasterType(CoreRasterType.IMAGESERVICERASTER)

    internal object Factory {
        fun convertToPublic(coreRasterType: CoreRasterType): RasterType? {
            return when (coreRasterType) {
                CoreRasterType.UNKNOWN -> Unknown
                CoreRasterType.RASTER -> Raster
                CoreRasterType.MOSAICDATASETRASTER -> MosaicDatasetRaster
                CoreRasterType.GEOPACKAGERASTER -> GeoPackageRaster
                CoreRasterType.IMAGESERVICERASTER -> ImageServiceRaster
                else -> {
                    // This branch runs only for native values other than the five handled above,
                    // so callers of convertToPublic must allow for a null result.
                    ErrorReporter.reportError("Could not convert internal CoreRasterType enum value to public type.")
                    null
                }
            }
        }
    }
}
