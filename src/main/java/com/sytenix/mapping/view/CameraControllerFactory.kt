package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraController
import com.sytenix.internal.jni.CoreCameraControllerType
import com.sytenix.internal.jni.CoreGlobeCameraController
import com.sytenix.internal.jni.CoreOrbitGeoElementCameraController
import com.sytenix.internal.jni.CoreOrbitLocationCameraController
import com.sytenix.internal.jni.CoreTransformationMatrixCameraController
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory class to convert internal [CoreCameraController] to public [CameraController]
 */
internal open class CameraControllerFactory : ArcGISFactory<CoreCameraController, CameraController>() {

  /**
   * A null core object gives null. Each known type is cast to its concrete core class and passed
   * to that class's own factory.
   */
  override fun convertToPublic(coreObject: CoreCameraController?): CameraController? {
    return coreObject?.let {
      // return null for UNKNOWN and any other controller type
      when (it.objectType) {
        // The `!!` on each branch makes a null from a subtype factory throw NullPointerException
        // here instead of returning null.
        CoreCameraControllerType.GLOBECAMERACONTROLLER -> {
          // we are sure that this object can be cast to CoreGlobeCameraController
          GlobeCameraController.Factory.convertToPublic(it as CoreGlobeCameraController)!!
        }

        CoreCameraControllerType.ORBITGEOELEMENTCAMERACONTROLLER -> {
          // we are sure that this object can be cast to CoreOrbitGeoElementCameraController
          OrbitGeoElementCameraController.Factory.convertToPublic(it as CoreOrbitGeoElementCameraController)!!
        }

        CoreCameraControllerType.ORBITLOCATIONCAMERACONTROLLER -> {
          // we are sure that this object can be cast to CoreOrbitLocationCameraController
          OrbitLocationCameraController.Factory.convertToPublic(it as CoreOrbitLocationCameraController)!!
        }

        CoreCameraControllerType.TRANSFORMATIONMATRIXCAMERACONTROLLER -> {
          // we are sure that this object can be cast to CoreTransformationMatrixCameraController
          TransformationMatrixCameraController.Factory.convertToPublic(it as CoreTransformationMatrixCameraController)!!
        }

        // UNKNOWN and any unlisted type give null, not a public wrapper, so callers must handle
        // null.
        CoreCameraControllerType.UNKNOWN -> null
        else -> null
      }
    }
  }
}
