package com.sytenix.raster

import com.sytenix.internal.jni.CoreFrameCameraAddRastersParameters
import com.sytenix.internal.wrapping.WrappingFactory

/** A set of input parameters with which to add rasters from frame/camera files to a mosaic dataset.
 */
public class FrameCameraAddRastersParameters internal constructor (internal val coreFrameCameraAddRastersParameters: CoreFrameCameraAddRastersParameters) :
        AddRastersParameters(coreFrameCameraAddRastersParameters) {
    /**
     * The one new core object is also handed to the base class, so inherited properties such as
     * filter and the frame/camera properties below act on the same object.
     */
    public constructor() : this(CoreFrameCameraAddRastersParameters())

    /** Gets or sets the frame/camera cameras file.
     */
    public var camerasFile: String?
        get() = coreFrameCameraAddRastersParameters.camerasFile
        set(value) {
            coreFrameCameraAddRastersParameters.camerasFile = value
        }

    /** Gets or sets the frame/camera frames file.
     */
    public var framesFile: String?
        get() = coreFrameCameraAddRastersParameters.framesFile
        set(value) {
            coreFrameCameraAddRastersParameters.framesFile = value
        }

    /** Gets or sets whether to share the ground projection parameters to improve processing speed.
     */
    public var shareRasterInfo: Boolean
        get() = coreFrameCameraAddRastersParameters.shareRasterInfo
        set(value) {
            // Writes through to the core object with no local copy, like the inherited properties.
            coreFrameCameraAddRastersParameters.shareRasterInfo = value
        }

    /**
     * Used by AddRastersParametersFactory for core objects tagged FRAMECAMERAADDRASTERSPARAMETERS.
     */
    public object Factory :
            WrappingFactory<CoreFrameCameraAddRastersParameters, FrameCameraAddRastersParameters>(::FrameCameraAddRastersParameters)

}
