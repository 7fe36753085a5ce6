/*
 * Picks the public wrapper for a core parameters object by its runtime object type, sending
 * frame/camera objects to their own factory and plain ones to the inherited conversion that builds
 * AddRastersParametersImpl.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParameters
import com.sytenix.internal.jni.CoreAddRastersParametersType
import com.sytenix.internal.jni.CoreFrameCameraAddRastersParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Converts internal CoreAddRastersParameters objects to the corresponding public [AddRastersParameters] subclass.
 */
public open class AddRastersParametersFactory :
        WrappingFactory<CoreAddRastersParameters, AddRastersParameters>(::AddRastersParametersImpl) {
    /**
     * A null input, or a type not listed here, yields null.
     */
    override fun convertToPublic(coreObject: CoreAddRastersParameters?): AddRastersParameters? =
        when (coreObject?.objectType) {
            // The cast depends on the type tag matching the core subclass.
            CoreAddRastersParametersType.FRAMECAMERAADDRASTERSPARAMETERS ->
                FrameCameraAddRastersParameters.Factory.convertToPublic(coreObject as CoreFrameCameraAddRastersParameters)!!
            CoreAddRastersParametersType.ADDRASTERSPARAMETERS ->
                super.convertToPublic(coreObject)
            else -> null
        }
}
