/*
 * Wraps a core GeoPackage raster: the description is read from the core on every access, while the
 * GeoPackage wrapper is built once and cached.
 */
package com.sytenix.raster

import com.sytenix.data.GeoPackage
import com.sytenix.internal.jni.CoreGeoPackageRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a GeoPackage Raster.
 */
public class GeoPackageRaster internal constructor(internal val coreGeoPackageRaster: CoreGeoPackageRaster) : Raster(coreGeoPackageRaster) {

    /**
     * The description of the raster.
     */
    public val description: String get() = coreGeoPackageRaster.description

    /**
     * The GeoPackage that this raster comes from.
     */
    public val geoPackage: GeoPackage
        get() {
            // The first access converts the core GeoPackage, asserts the result is non-null, and
            // stores it in _geoPackage for reuse.
            return _geoPackage ?: GeoPackage.Factory.convertToPublic(coreGeoPackageRaster.geoPackage)!!.also {
                _geoPackage = it
            }
        }

    private var _geoPackage: GeoPackage? = null

    public object Factory: WrappingFactory<CoreGeoPackageRaster, GeoPackageRaster>(::GeoPackageRaster)
}
