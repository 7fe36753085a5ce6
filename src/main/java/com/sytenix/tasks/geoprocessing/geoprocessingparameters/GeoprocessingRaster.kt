package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds inputs for a Raster parameter. See [url]
 * and [format].
 */
public class GeoprocessingRaster internal constructor(coreGeoprocessingRaster: CoreGeoprocessingRaster) :
    GeoprocessingDataFile(coreGeoprocessingRaster) {
    
    /**
     * Typed for the raster-only format accessors; the GeoprocessingDataFile base holds the same
     * core object.
     */
    private val _coreGeoprocessingRaster = coreGeoprocessingRaster
    internal fun getCoreGeoprocessingRaster(): CoreGeoprocessingRaster =
        _coreGeoprocessingRaster
	
    /**
     * Constructor
     *
     * @param url String
     * @param format String
     */
    public constructor(url: String, format: String) : this(
        CoreGeoprocessingRaster(url, format)
    )
    
    /**
     * A String holding a data format for a Raster input.
     */
    public var format: String
        /**
         * 
         *
         * @return value of CoreGeoprocessingRaster().getFormat()
         */
        get() {
            // Not cached: each read goes to the core object, so it reflects the latest set.
            val publicValue = _coreGeoprocessingRaster.getFormat()
            return publicValue
        }
        
        set(value) {
            val coreValue = value
            // Passed to the core object unchanged, with no check on the string.
            _coreGeoprocessingRaster.setFormat(coreValue)
        }
    
    /**
     * Default Constructor
     */
    public constructor() : this(
        CoreGeoprocessingRaster()
    )
    

    public object Factory : WrappingFactory<CoreGeoprocessingRaster, GeoprocessingRaster>(
        ::GeoprocessingRaster)
    
}
