package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingParameter

/**
 * Base type for GeoprocessingParameter objects.
 * Use [getObjectType] to get the type of the geoprocessing parameter.
 */
public sealed class GeoprocessingParameter(coreGeoprocessingParameter: CoreGeoprocessingParameter) {
    
    private val _coreGeoprocessingParameter = coreGeoprocessingParameter
    internal fun getCoreGeoprocessingParameter(): CoreGeoprocessingParameter =
        _coreGeoprocessingParameter
	
    /**
     * Picks the concrete subclass from the core object's own type; see
     * GeoprocessingParameterFactory.
     */
    public object Factory : GeoprocessingParameterFactory()
    
    /**
     * Describes the type of the geoprocessing parameter.
     */
    internal fun getObjectType(): GeoprocessingParameterType? {
        /**
         * Null for a core type value with no public mapping.
         */
        return GeoprocessingParameterType.Factory.convertToPublic(
            _coreGeoprocessingParameter.getObjectType())
    }
    
}
