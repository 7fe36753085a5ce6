/*
 * Turns a core parameter object into its public wrapper by reading the type the core object
 * reports and passing it to that subtype's own Factory. GeoprocessingParameter.Factory inherits
 * this method, so code holding only the base core type still reaches the right subclass. The
 * result is null for a null input or for a reported type no branch names; otherwise it is
 * non-null, since each branch asserts the subtype factory's result with !!.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingBoolean
import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import com.sytenix.internal.jni.CoreGeoprocessingDate
import com.sytenix.internal.jni.CoreGeoprocessingDouble
import com.sytenix.internal.jni.CoreGeoprocessingFeatures
import com.sytenix.internal.jni.CoreGeoprocessingLinearUnit
import com.sytenix.internal.jni.CoreGeoprocessingLong
import com.sytenix.internal.jni.CoreGeoprocessingMultiValue
import com.sytenix.internal.jni.CoreGeoprocessingParameter
import com.sytenix.internal.jni.CoreGeoprocessingParameterType
import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.jni.CoreGeoprocessingString
import com.sytenix.internal.jni.CoreGeoprocessingUnknownParameter
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The factory for [GeoprocessingParameter]s.
 *
 */
public open class GeoprocessingParameterFactory : ArcGISFactory<CoreGeoprocessingParameter, GeoprocessingParameter>() {
    
    /**
     * Convert internal platform type to public equivalent.
     *
     * @param coreObject
     * @return GeoprocessingParameter
     */
    public override fun convertToPublic(coreObject: CoreGeoprocessingParameter?): GeoprocessingParameter? {
        // A null core object returns here, before getObjectType is called on it.
        if (coreObject == null) return null
        // The branch is chosen by the reported type, not the runtime class, so each cast below
        // assumes the two agree; if they don't, the cast throws ClassCastException.
        return when (coreObject.getObjectType()) {
        	CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN -> GeoprocessingBoolean.Factory.convertToPublic(coreObject as CoreGeoprocessingBoolean)!!
        	CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE -> GeoprocessingDataFile.Factory.convertToPublic(coreObject as CoreGeoprocessingDataFile)!!
        	CoreGeoprocessingParameterType.GEOPROCESSINGDATE -> GeoprocessingDate.Factory.convertToPublic(coreObject as CoreGeoprocessingDate)!!
        	CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE -> GeoprocessingDouble.Factory.convertToPublic(coreObject as CoreGeoprocessingDouble)!!
        	CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES -> GeoprocessingFeatures.Factory.convertToPublic(coreObject as CoreGeoprocessingFeatures)!!
        	CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT -> GeoprocessingLinearUnit.Factory.convertToPublic(coreObject as CoreGeoprocessingLinearUnit)!!
        	CoreGeoprocessingParameterType.GEOPROCESSINGLONG -> GeoprocessingLong.Factory.convertToPublic(coreObject as CoreGeoprocessingLong)!!
        	// A multi-value is wrapped like any other type; its element list is only wrapped
        	// later, when its values property is first read.
        	CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE -> GeoprocessingMultiValue.Factory.convertToPublic(coreObject as CoreGeoprocessingMultiValue)!!
        	// GeoprocessingRaster extends GeoprocessingDataFile, yet a raster that reports
        	// GEOPROCESSINGRASTER comes here rather than to the data-file branch, because matching
        	// is on the enum value.
        	CoreGeoprocessingParameterType.GEOPROCESSINGRASTER -> GeoprocessingRaster.Factory.convertToPublic(coreObject as CoreGeoprocessingRaster)!!
        	CoreGeoprocessingParameterType.GEOPROCESSINGSTRING -> GeoprocessingString.Factory.convertToPublic(coreObject as CoreGeoprocessingString)!!
        	CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER -> GeoprocessingUnknownParameter.Factory.convertToPublic(coreObject as CoreGeoprocessingUnknownParameter)!!
            else -> null
        }
    }
}
