/*
 * Turns core data-file objects into public wrappers, choosing the class by the core object's
 * reported parameter type: plain data files use the inherited wrapping, rasters go to the raster
 * factory, and other types or a null input give null.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import com.sytenix.internal.jni.CoreGeoprocessingParameterType
import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.wrapping.WrappingFactory

public open class GeoprocessingDataFileFactory : WrappingFactory<CoreGeoprocessingDataFile,
    GeoprocessingDataFile>(::GeoprocessingDataFileImpl) {
    override fun convertToPublic(coreObject: CoreGeoprocessingDataFile?): GeoprocessingDataFile? {
        return coreObject?.run {
            when (objectType) {
                CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE ->
                    super.convertToPublic(coreObject)
                CoreGeoprocessingParameterType.GEOPROCESSINGRASTER -> {
                    // This downcast depends on objectType having reported a raster for this
                    // object.
                    val geoprocessingRaster = coreObject  as CoreGeoprocessingRaster
                    GeoprocessingRaster.Factory.convertToPublic(geoprocessingRaster) as GeoprocessingDataFile
                }
                else -> null
            }
        }
    }
}
