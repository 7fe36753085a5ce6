package com.sytenix.data

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoPackage
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.raster.GeoPackageRaster

/**
 * Represents a GeoPackage file.
 */
public class GeoPackage internal constructor(coreGeoPackage: CoreGeoPackage, addToCache: Boolean) :
    Loadable by LoadableImplWithCore(coreGeoPackage) {

    /**
     * Set once in init and never reassigned; every property and close() reads through it.
     */
    internal val coreGeoPackage: CoreGeoPackage

    // add the GeoPackage to the cache
    init {
        // Assigned before caching so the wrapper is complete when Factory stores it.
        this.coreGeoPackage = coreGeoPackage
        if (addToCache) {
            // The public path constructor always passes true, so a GeoPackage built from a path is
            // registered under its core object.
            Factory.cache(coreGeoPackage, this)
        }
    }

    /**
     * Constructs a GeoPackage from the specified file path.
     *
     * @param path path to the GeoPackage file
     */
    public constructor(path: String) : this(CoreGeoPackage(path), true)

    /**
     * Closes the GeoPackage.
     */
    public fun close() {
        // Only the core object is closed; the wrapper and its cache entry stay in place.
        this.coreGeoPackage.close()
    }

    /**
     * A list of GeoPackage feature tables contained in the geopackage file.
     */
    public val geoPackageFeatureTables: List<GeoPackageFeatureTable>
        get() = this.coreGeoPackage.geoPackageFeatureTables.convertToPublic()

    /**
     * The list of GeoPackage rasters contained in the geopackage file.
     */
    public val geoPackageRasters: List<GeoPackageRaster>
        get() = this.coreGeoPackage.geoPackageRasters.convertToPublic()

    /** The path to the GeoPackage file. */
    public val path: String
        get() = this.coreGeoPackage.path

    public object Factory :
        WrapperCachingFactory<CoreGeoPackage, GeoPackage>(::GeoPackage)
}
