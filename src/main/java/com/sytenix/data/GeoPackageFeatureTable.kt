package com.sytenix.data

import com.sytenix.internal.jni.CoreGeoPackageFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A table of features in a GeoPackage.
 *
 * The [GeoPackage] the table belongs to can be obtained using the [geoPackage] property.
 */
public class GeoPackageFeatureTable internal constructor(
    internal val coreGeoPackageFeatureTable: CoreGeoPackageFeatureTable,
    addToCache: Boolean
) : FeatureTable(coreGeoPackageFeatureTable, false) {

    /**
     * Filled on the first read of geoPackage, so later reads return the same wrapper without
     * asking the core table again.
     */
    private var _geoPackage: GeoPackage? = null

    // add the object to the cache
    init {
        // The superclass is built with false, so only this subclass registers the wrapper, under
        // its own Factory and core type.
        if (addToCache) {
            Factory.cache(this.coreGeoPackageFeatureTable, this)
        }
    }

    /**
     * The description for the table.
     */
    public val description: String
        get() = this.coreGeoPackageFeatureTable.description

    /**
     * The [GeoPackage] associated with this table.
     */
    public val geoPackage: GeoPackage
        get() = _geoPackage
            ?: GeoPackage.Factory.convertToPublic(this.coreGeoPackageFeatureTable.geoPackage)!!
                .also { _geoPackage = it }

    public object Factory :
        WrapperCachingFactory<CoreGeoPackageFeatureTable, GeoPackageFeatureTable>(::GeoPackageFeatureTable)
}
