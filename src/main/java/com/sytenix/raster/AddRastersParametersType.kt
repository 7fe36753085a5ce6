package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParametersType

/** Describes the parameter used to add rasters to a blank mosaic dataset from an existing dataset.
 */
internal sealed class AddRastersParametersType(
    internal val coreAddRastersParametersType: CoreAddRastersParametersType
) {

    /** Parameter for adding rasters from an existing mosaic dataset to another mosaic dataset.
     */
    object AddRastersParameters : AddRastersParametersType(CoreAddRastersParametersType.ADDRASTERSPARAMETERS)

    /** Parameter for adding rasters from an existing frame/camera dataset to a mosaic dataset.
     */
    object FrameCameraAddRastersParameters : AddRastersParametersType(
        CoreAddRastersParametersType.FRAMECAMERAADDRASTERSPARAMETERS
    )

    internal object Factory {
        /**
         * Each core value maps to one singleton object.
         */
        fun convertToPublic(coreAddRastersParametersType: CoreAddRastersParametersType): AddRastersParametersType {
            return when (coreAddRastersParametersType) {
                CoreAddRastersParametersType.FRAMECAMERAADDRASTERSPARAMETERS -> FrameCameraAddRastersParameters
                CoreAddRastersParametersType.ADDRASTERSPARAMETERS -> AddRastersParameters
                else -> {
                    // Any core value without a branch above throws IllegalStateException. A new
                    // core type must be added here, or the objectType getter fails.
                    error("Could not convert internal CoreAddRastersParametersType enum value to public type.")
                }
            }
        }
    }
}
