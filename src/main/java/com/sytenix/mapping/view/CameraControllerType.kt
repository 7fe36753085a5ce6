package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraControllerType
import unnamed.ErrorReporter

/**
 * The `CameraControllerType` represents the types of camera controller.
 */
public sealed class CameraControllerType(internal val coreCameraControllerType: CoreCameraControllerType) {

  /**
   * Camera controller type for a globe camera controller.
   */
  public object GlobeCameraController : CameraControllerType(CoreCameraControllerType.GLOBECAMERACONTROLLER)

  /**
   * Camera controller type for an orbit geoelement camera controller.
   */
  public object OrbitGeoElementCameraController : CameraControllerType(CoreCameraControllerType.ORBITGEOELEMENTCAMERACONTROLLER)

  /**
   * Camera controller type for an orbit location camera controller.
   */
  public object OrbitLocationCameraController : CameraControllerType(CoreCameraControllerType.ORBITLOCATIONCAMERACONTROLLER)

  /**
   * Camera controller type for a transformation matrix camera controller.
   */
  public object TransformationMatrixCameraController : CameraControllerType(CoreCameraControllerType.TRANSFORMATIONMATRIXCAMERACONTROLLER)

  /**
   * Unknown camera controller type.
   */
  public object Unknown : CameraControllerType(CoreCameraControllerType.UNKNOWN)

  /**
   * Maps each core enum value to one singleton object, so results can be compared by identity.
   */
  public object Factory {
    /**
     * Convenience function for converting internal core enum values into public CameraControllerType objects.
     */
    public fun convertToPublic(coreCameraControllerType: CoreCameraControllerType): CameraControllerType? {
      return when (coreCameraControllerType) {
        CoreCameraControllerType.GLOBECAMERACONTROLLER -> GlobeCameraController
        CoreCameraControllerType.ORBITGEOELEMENTCAMERACONTROLLER -> OrbitGeoElementCameraController
        CoreCameraControllerType.ORBITLOCATIONCAMERACONTROLLER -> OrbitLocationCameraController
        CoreCameraControllerType.TRANSFORMATIONMATRIXCAMERACONTROLLER -> TransformationMatrixCameraController
        // UNKNOWN maps to the Unknown object, not null. Null is returned only for values with no
        // public counterpart.
        CoreCameraControllerType.UNKNOWN -> Unknown
        else -> {
          // The warning is logged before null is returned, so new core values show up in logs
          // instead of failing.
          ErrorReporter.logW("Could not convert internal CoreCameraControllerType enum value to public type.")
          null
        }
      }
    }
  }
}
