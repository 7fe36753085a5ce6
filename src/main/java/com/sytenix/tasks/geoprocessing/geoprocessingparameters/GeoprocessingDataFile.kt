package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import java.util.concurrent.CancellationException

/**
 * A data parameter for geoprocessing tasks that contains a file to be uploaded, such as a CSV file.
 */
public sealed class GeoprocessingDataFile(
    /**
     * Internal Core Geoprocessing DataFile
    */
    internal val coreGeoprocessingDataFile: CoreGeoprocessingDataFile
) : GeoprocessingParameter(coreGeoprocessingDataFile) {

    /**
     * The local or mounted file system path to a file to be uploaded to the geoprocessing service.
     */
    public var inputFilePath: String?
        get() = coreGeoprocessingDataFile.inputFilePath
        set(value) {
            // Writes go straight to the core object, and null is passed through unchanged.
            coreGeoprocessingDataFile.inputFilePath = value
        }

    /**
     * The upload ID of uploaded files.
     */
    public var uploadId: String
        get() = coreGeoprocessingDataFile.uploadId
        set(value) {
            coreGeoprocessingDataFile.uploadId = value
        }

    /**
     * The URL of the file.
     */
    public var url: String?
        get() = coreGeoprocessingDataFile.url
        set(value) {
            coreGeoprocessingDataFile.url = value
        }

    /**
     * Fetches the file of this [GeoprocessingDataFile] to the given path.
     *
     * @param filePath The Full path of the output file to be created.
     * @return The full file path
     */
    public suspend fun fetchFile(filePath: String): Result<String?> {
        val result = runCatching {
            // The `!!` treats a null task as an error. Since it is inside runCatching, that error
            // comes back as a failed Result rather than a crash.
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreGeoprocessingDataFile.fetchFileAsync(filePath))!!
            // The task's element is read as a string. That string is the success value, the full
            // file path, and it may be null.
            wrapper.await { element: CoreElement -> element.valueAsString }
        }
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Every exception other than cancellation, including core errors, is returned inside the
        // Result rather than thrown.
        return result
    }

    public companion object {

        /**
         *  Create a [GeoprocessingDataFile] for supplying data files such as a CSV file to a geoprocessing task.
         */
        public fun create(): GeoprocessingDataFile {
            // The class is sealed, so the internal implementation is what gets built. Callers only
            // ever see the GeoprocessingDataFile type.
            return GeoprocessingDataFileImpl()
        }

        /**
         * Create a [GeoprocessingDataFile] for supplying data files such as a CSV file to a geoprocessing task.
         *
         * @param url The URL to be used for the parameter.
         */
        public fun createWithUrl(url: String): GeoprocessingDataFile {
            return GeoprocessingDataFileImpl(url)
        }
    }

    /**
     * Uses the type-aware factory so a core raster is wrapped as a GeoprocessingRaster rather than
     * as a plain data file.
     */
    public object Factory : GeoprocessingDataFileFactory()

}
