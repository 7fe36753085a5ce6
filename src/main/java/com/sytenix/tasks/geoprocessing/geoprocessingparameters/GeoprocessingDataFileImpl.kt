package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDataFile

/**
 * A data parameter for geoprocessing tasks that contains a file to be uploaded, such as a CSV file.
 */
internal class GeoprocessingDataFileImpl internal constructor(
    coreGeoprocessingDataFile: CoreGeoprocessingDataFile
) : GeoprocessingDataFile(coreGeoprocessingDataFile) {

    /**
     * Create a [GeoprocessingDataFile] for supplying data files such as a CSV file to a geoprocessing task.
     */
    constructor() : this(CoreGeoprocessingDataFile())

    /**
     * Create a [GeoprocessingDataFile] for supplying data files such as a CSV file to a geoprocessing task.
     *
     * @param url The URL to be used for the parameter.
     */
    constructor(url: String) : this(CoreGeoprocessingDataFile(url))
}
