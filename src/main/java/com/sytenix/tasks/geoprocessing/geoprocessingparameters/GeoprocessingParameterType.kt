/*
 * Mirrors each core parameter-type enum value with one singleton object of a sealed class, so
 * callers can match on the public type exhaustively. Factory.convertToPublic maps a core value to
 * its object and is used by GeoprocessingParameter.getObjectType and
 * GeoprocessingMultiValue.valueParameterType. getCoreGeoprocessingParameterType maps back, so the
 * two directions round-trip for the eleven listed values. Each object exists once, so every
 * conversion of a given value returns the same instance and identity comparison works.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingParameterType
import unnamed.ErrorReporter

/**
 * Describes an com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameterType.
 */
public sealed class GeoprocessingParameterType(coreGeoprocessingParameterType: CoreGeoprocessingParameterType) {
    
    /**
     * Each subclass passes its own fixed enum value here, and getCoreGeoprocessingParameterType
     * returns it for the reverse mapping.
     */
    private val _coreGeoprocessingParameterType = coreGeoprocessingParameterType
    internal fun getCoreGeoprocessingParameterType(): CoreGeoprocessingParameterType =
        _coreGeoprocessingParameterType
	
    /**
     * A plain object rather than an ArcGISFactory subclass: there is no core instance to wrap,
     * only an enum value to look up.
     */
    public object Factory {
    
        /**
         * Takes a non-null enum value, so unlike GeoprocessingParameterFactory there is no
         * null-input case; null comes back only from the else branch.
         */
        public fun convertToPublic(coreGeoprocessingParameterType: CoreGeoprocessingParameterType): GeoprocessingParameterType? {
        return when (coreGeoprocessingParameterType) {
        	
                CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN ->
                GeoprocessingBoolean
            
                CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE ->
                GeoprocessingDataFile
            
                CoreGeoprocessingParameterType.GEOPROCESSINGDATE ->
                GeoprocessingDate
            
                CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE ->
                GeoprocessingDouble
            
                CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES ->
                GeoprocessingFeatures
            
                CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT ->
                GeoprocessingLinearUnit
            
                CoreGeoprocessingParameterType.GEOPROCESSINGLONG ->
                GeoprocessingLong
            
                // Unqualified here, this name resolves to the nested
                // GeoprocessingParameterType.GeoprocessingMultiValue object, not to the wrapper
                // class of the same name in this package; GeoprocessingRaster below resolves the
                // same way.
                CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE ->
                GeoprocessingMultiValue
            
                CoreGeoprocessingParameterType.GEOPROCESSINGRASTER ->
                GeoprocessingRaster
            
                CoreGeoprocessingParameterType.GEOPROCESSINGSTRING ->
                GeoprocessingString
            
                CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER ->
                GeoprocessingUnknownParameter
            
            else -> {
                // A core value without a branch above is reported through ErrorReporter rather
                // than thrown, so callers get null and must handle it, as the nullable return
                // types of getObjectType and valueParameterType allow.
                ErrorReporter.reportError("Could not convert internal CoreGeoprocessingParameterType enum value to public type.")
                null
            }
        }
    }
	
    }

    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingBoolean : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingDataFile : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingDate : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGDATE)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingDouble : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingFeatures : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingLinearUnit : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingLong : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGLONG)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingMultiValue : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingRaster : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGRASTER)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingString : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGSTRING)


    /**
     * @see [GeoprocessingParameter.getObjectType]
     */
    public object GeoprocessingUnknownParameter : GeoprocessingParameterType(CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER)

}
