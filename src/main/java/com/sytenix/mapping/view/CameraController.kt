package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraController

/**
 * Base class for different implementations of 3D camera controllers.
 *
 * @see Camera
 */
public sealed class CameraController(
    internal val coreCameraController: CoreCameraController
) {
    /**
     * The camera controller type of this [CameraController].
     */
    internal val objectType: CameraControllerType
        get() = CameraControllerType.Factory.convertToPublic(coreCameraController.objectType)!!

    /**
     * The factory for making subtypes of [CameraController].
     */
    internal object Factory : CameraControllerFactory()
}
