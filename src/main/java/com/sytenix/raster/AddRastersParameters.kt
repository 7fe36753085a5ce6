package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParameters

/** A set of input parameters with which to add rasters to a mosaic dataset.
 */
public sealed class AddRastersParameters(internal val coreAddRastersParameters: CoreAddRastersParameters) {
    public companion object {
        /** Create an instance of [AddRastersParameters].
         *
         * @return a new AddRastersParameters
         */
        public fun create(): AddRastersParameters {
            // Always returns the plain implementation, never a FrameCameraAddRastersParameters.
            // Frame/camera input needs that class's own constructor.
            return AddRastersParametersImpl()
        }
    }

    /**
     * Picks the public subclass from the core object's type tag (see AddRastersParametersFactory),
     * so a frame/camera core object is not wrapped as the plain type.
     */
    public object Factory : AddRastersParametersFactory()

    /** Gets or sets the filter string used for the input dataset.
     */
    public var filter: String
        get() = coreAddRastersParameters.filter
        set(value) {
            // Every property here writes straight through to the core object and caches nothing,
            // so reads always show the core's current value.
            coreAddRastersParameters.filter = value
        }

    /** Gets or sets the input directory of the dataset to add to the mosaic dataset.
     */
    public var inputDirectory: String?
        get() = coreAddRastersParameters.inputDirectory
        set(value) {
            coreAddRastersParameters.inputDirectory = value
        }

    /** Gets or sets the input file or virtual location of the dataset to add to the mosaic dataset.
     */
    public var inputFile: String?
        get() = coreAddRastersParameters.inputFile
        set(value) {
            coreAddRastersParameters.inputFile = value
        }

    /** Gets or sets the maximum pixel size in the units of the mosaic dataset spatial reference for which to allow rasters to display.
     */
    public var maxPixelSizeFactor: Double
        get() = coreAddRastersParameters.maxPixelSizeFactor
        set(value) {
            coreAddRastersParameters.maxPixelSizeFactor = value
        }

    /** Gets or sets the minimum pixel size in the units of the mosaic dataset spatial reference for which to allow rasters to display.
     */
    public var minPixelSizeFactor: Double
        get() = coreAddRastersParameters.minPixelSizeFactor
        set(value) {
            coreAddRastersParameters.minPixelSizeFactor = value
        }

    /**
     * Read from the core on every access. An unrecognised core type makes the conversion throw
     * rather than return null.
     */
    internal val objectType: AddRastersParametersType
        get() = AddRastersParametersType.Factory.convertToPublic(coreAddRastersParameters.objectType)

    /** Gets or sets the file for an optional raster function chain template (.rft.xml file) to apply
     * to all added rasters before they are written to the mosaic dataset.
     */
    public var rasterFunctionTemplateFile: String?
        get() = coreAddRastersParameters.rasterFunctionTemplateFile
        set(value) {
            coreAddRastersParameters.rasterFunctionTemplateFile = value
        }
}
