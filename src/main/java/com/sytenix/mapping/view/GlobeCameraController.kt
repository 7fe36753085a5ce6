/*
 * Wraps a core globe camera controller, handing the same core object to the camera controller base
 * class.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGlobeCameraController
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [CameraController] backed by a [CoreGlobeCameraController].
 */
public class GlobeCameraController(
    internal val coreGlobeCameraController: CoreGlobeCameraController
) : CameraController(coreGlobeCameraController) {

    /**
     * Creates a new core controller to wrap.
     */
    public constructor() : this(CoreGlobeCameraController())

    internal object Factory :
        WrappingFactory<CoreGlobeCameraController, GlobeCameraController>(::GlobeCameraController)
}
