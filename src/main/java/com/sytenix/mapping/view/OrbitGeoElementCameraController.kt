package com.sytenix.mapping.view

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreDistanceChangedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOrbitGeoElementCameraController
import com.sytenix.internal.jni.CorePitchChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Represents a camera controller that always points towards a specified [GeoElement] while orbiting
 * around it.
 */
public class OrbitGeoElementCameraController internal constructor(
    internal val coreOrbitGeoElementCameraController: CoreOrbitGeoElementCameraController
) : CameraController(coreOrbitGeoElementCameraController) {

    /**
     * Creates a camera controller with the given target [GeoElement]
     * and distance from the target.
     *
     * @param targetGeoElement the GeoElement on which this camera will focus
     * @param distance the distance from the target at which to position the camera
     */
    public constructor(targetGeoElement: GeoElement, distance: Double) : this(
        CoreOrbitGeoElementCameraController(targetGeoElement.coreElement, distance)
    ) {
        // This body runs only after every property initializer and the init block, so the flows
        // and callbacks are already registered. Caching the caller's instance here makes
        // targetGeoElement return that same object instead of converting a new wrapper from the
        // core.
        _targetGeoElement = targetGeoElement
    }

    // the cameraDistance of this controller, updated from the core callback
    private val _cameraDistance: MutableStateFlow<Double> =
        MutableStateFlow(coreOrbitGeoElementCameraController.getCameraDistance())
    /**
     * The current distance of the camera from the target.
     */
    public val cameraDistance: StateFlow<Double> = _cameraDistance.asStateFlow()

    /**
     * The callback ignores any payload and re-reads the distance from the core. StateFlow drops a
     * value equal to the current one, so repeated identical distances do not reach collectors.
     */
    private val cameraDistanceChangedCallbackListener = CoreDistanceChangedCallbackListener {
        _cameraDistance.value = coreOrbitGeoElementCameraController.getCameraDistance()
    }

    // the cameraHeadingOffset of this controller, updated from the core callback
    private val _cameraHeadingOffset: MutableStateFlow<Double> =
        MutableStateFlow(coreOrbitGeoElementCameraController.getCameraHeadingOffset())
    /**
     * The current heading offset of the camera.
     */
    public val cameraHeadingOffset: StateFlow<Double> = _cameraHeadingOffset.asStateFlow()

    /**
     * Follows the same re-read pattern as the distance listener. Collectors see only changed
     * heading offsets.
     */
    private val cameraHeadingOffsetChangedCallbackListener = CoreCameraControllerHeadingChangedCallbackListener {
        _cameraHeadingOffset.value = coreOrbitGeoElementCameraController.getCameraHeadingOffset()
    }

    // the cameraPitchOffset of this controller, updated from the core callback
    private val _cameraPitchOffset: MutableStateFlow<Double> =
        MutableStateFlow(coreOrbitGeoElementCameraController.getCameraPitchOffset())
    /**
     * The current pitch offset of the camera.
     */
    public val cameraPitchOffset: StateFlow<Double> = _cameraPitchOffset.asStateFlow()

    /**
     * Follows the same re-read pattern as the distance listener. Collectors see only changed pitch
     * offsets.
     */
    private val cameraPitchOffsetChangedCallbackListener = CorePitchChangedCallbackListener {
        _cameraPitchOffset.value = coreOrbitGeoElementCameraController.getCameraPitchOffset()
    }

    /**
     * This block must stay below the three listener properties. Property initializers and init
     * blocks run in source order, so moving it above them would register listeners that are still
     * null.
     */
    init {
        coreOrbitGeoElementCameraController.setCameraDistanceChangedCallback(
            cameraDistanceChangedCallbackListener
        )
        coreOrbitGeoElementCameraController.setCameraHeadingOffsetChangedCallback(
            cameraHeadingOffsetChangedCallbackListener
        )
        coreOrbitGeoElementCameraController.setCameraPitchOffsetChangedCallback(
            cameraPitchOffsetChangedCallbackListener
        )
    }

    /**
     * Set only by the public constructor. Instances built through the internal constructor, such
     * as those from Factory, leave it unset until the first read of targetGeoElement.
     */
    private lateinit var _targetGeoElement: GeoElement
    /**
     * The target [com.sytenix.mapping.GeoElement] around which this camera controller
     * orbits.
     */
    public val targetGeoElement: GeoElement
        get() {
            // Once set, this field is never reassigned, so every read after the first returns the
            // same wrapper.
            if (::_targetGeoElement.isInitialized) {
                return _targetGeoElement
            }
            // Converts the core target on first access and caches it. If the converted value is
            // not a GeoElement, the cast throws.
            return (coreOrbitGeoElementCameraController.getTargetGeoElement().convertToPublic<GeoElement>()!!).also {
                _targetGeoElement = it
            }
        }

    /**
     * The maximum distance between the camera and its `targetGeoElement`.
     */
    public var maxCameraDistance: Double
        get() = coreOrbitGeoElementCameraController.getMaxCameraDistance()
        set(value) = coreOrbitGeoElementCameraController.setMaxCameraDistance(value)

    /**
     * The maximum allowed offset for the heading of the camera.
     */
    public var maxCameraHeadingOffset: Double
        get() = coreOrbitGeoElementCameraController.getMaxCameraHeadingOffset()
        set(value) = coreOrbitGeoElementCameraController.setMaxCameraHeadingOffset(value)

    /**
     * The maximum allowed offset for the pitch of the camera.
     */
    public var maxCameraPitchOffset: Double
        get() = coreOrbitGeoElementCameraController.getMaxCameraPitchOffset()
        set(value) = coreOrbitGeoElementCameraController.setMaxCameraPitchOffset(value)

    /**
     * The minimum allowed distance between the camera and its `targetGeoElement`.
     */
    public var minCameraDistance: Double
        get() = coreOrbitGeoElementCameraController.getMinCameraDistance()
        set(value) = coreOrbitGeoElementCameraController.setMinCameraDistance(value)

    /**
     * The minimum allowed offset for the heading of the camera.
     */
    public var minCameraHeadingOffset: Double
        get() = coreOrbitGeoElementCameraController.getMinCameraHeadingOffset()
        set(value) = coreOrbitGeoElementCameraController.setMinCameraHeadingOffset(value)

    /**
     * The minimum allowed offset for the pitch of the camera.
     */
    public var minCameraPitchOffset: Double
        get() = coreOrbitGeoElementCameraController.getMinCameraPitchOffset()
        set(value) = coreOrbitGeoElementCameraController.setMinCameraPitchOffset(value)

    /**
     * The target offset in the x-axis direction relative to the origin of the target.
     */
    public var targetOffsetX: Double
        get() = coreOrbitGeoElementCameraController.getTargetOffsetX()
        set(value) = coreOrbitGeoElementCameraController.setTargetOffsetX(value)

    /**
     * The target offset in the y-axis direction relative to the origin of the target.
     */
    public var targetOffsetY: Double
        get() = coreOrbitGeoElementCameraController.getTargetOffsetY()
        set(value) = coreOrbitGeoElementCameraController.setTargetOffsetY(value)

    /**
     * The target offset in the z-axis direction relative to the origin of the target.
     */
    public var targetOffsetZ: Double
        get() = coreOrbitGeoElementCameraController.getTargetOffsetZ()
        set(value) = coreOrbitGeoElementCameraController.setTargetOffsetZ(value)

    /**
     * The target vertical position as a fraction of screen height.
     */
    public var targetVerticalScreenFactor: Float
        get() = coreOrbitGeoElementCameraController.getTargetVerticalScreenFactor()
        set(value) = coreOrbitGeoElementCameraController.setTargetVerticalScreenFactor(value)

    /**
     * Enables or disables automatic heading.
     */
    public var isAutoHeadingEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.getIsAutoHeadingEnabled()
        set(value) = coreOrbitGeoElementCameraController.setIsAutoHeadingEnabled(value)

    /**
     * Enables or disables auto pitch.
     */
    public var isAutoPitchEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.getIsAutoPitchEnabled()
        set(value) = coreOrbitGeoElementCameraController.setIsAutoPitchEnabled(value)

    /**
     * Enables or disables auto roll.
     */
    public var isAutoRollEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.getIsAutoRollEnabled()
        set(value) = coreOrbitGeoElementCameraController.setIsAutoRollEnabled(value)

    /**
     * Enables or disables interactive changes of the camera distance.
     */
    public var isCameraDistanceInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.getIsCameraDistanceInteractive()
        set(value) = coreOrbitGeoElementCameraController.setIsCameraDistanceInteractive(value)

    /**
     * Enables or disables interactive changes of the camera heading offset.
     */
    public var isCameraHeadingOffsetInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.getIsCameraHeadingOffsetInteractive()
        set(value) = coreOrbitGeoElementCameraController.setIsCameraHeadingOffsetInteractive(value)

    /**
     * Enables or disables interactive changes of the camera pitch offset.
     */
    public var isCameraPitchOffsetInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.getIsCameraPitchOffsetInteractive()
        set(value) = coreOrbitGeoElementCameraController.setIsCameraPitchOffsetInteractive(value)

    /**
     * Modifies the `cameraDistance`, `cameraHeadingOffset`, and [cameraPitchOffset]
     * of the camera by the given deltas.
     *
     * @param distanceDelta the change in distance to the target
     * @param headingDelta the change in heading to apply to the camera
     * @param pitchDelta the change in pitch to apply to the camera
     * @param duration the duration of the move
     * @return a result holding a boolean indicating whether the move was successful
     */
    public suspend fun moveCamera(
        distanceDelta: Double,
        headingDelta: Double,
        pitchDelta: Double,
        duration: Float
    ): Result<Boolean> {
        // runCatching turns any exception into a failed Result, including a null conversion hit by
        // the !! below. The onFailure block then rethrows cancellation so the caller's coroutine
        // still cancels.
        return runCatching {
            // The task's result element is read as a Boolean, which becomes the success value of
            // the Result.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitGeoElementCameraController.moveCameraAsync(
                    distanceDelta,
                    headingDelta,
                    pitchDelta,
                    duration
                )
            )!!.await { element: CoreElement -> element.valueAsBool }
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }
    }

    /**
     * Sets the current distance of the camera from `targetGeoElement`.
     *
     * @param cameraDistance the current distance of the camera from `targetGeoElement`.
     */
    public fun setCameraDistance(cameraDistance: Double) {
        // This does not write _cameraDistance directly. cameraDistance changes only when the core
        // fires the distance callback registered in init.
        coreOrbitGeoElementCameraController.setCameraDistance(cameraDistance)
    }

    /**
     * Sets the current heading offset of the camera.
     *
     * @param cameraHeadingOffset the current heading offset of the camera
     */
    public fun setCameraHeadingOffset(cameraHeadingOffset: Double) {
        // cameraHeadingOffset is updated only through the heading callback, not by this call.
        coreOrbitGeoElementCameraController.setCameraHeadingOffset(cameraHeadingOffset)
    }

    /**
     * Sets the current pitch offset of the camera.
     *
     * @param cameraPitchOffset the current pitch offset of the camera
     */
    public fun setCameraPitchOffset(cameraPitchOffset: Double) {
        // cameraPitchOffset is updated only through the pitch callback, not by this call.
        coreOrbitGeoElementCameraController.setCameraPitchOffset(cameraPitchOffset)
    }

    /**
     * Sets the target offsets relative to the origin of the `targetGeoElement`.
     *
     * @param x the target offset in the x-axis direction
     * @param y the target offset in the y-axis direction
     * @param z the target offset in the z-axis direction
     * @param duration the duration of the change
     * @return a result holding true if the offsets are changed, false otherwise
     */
    public suspend fun setTargetOffsets(x: Double, y: Double, z: Double, duration: Float): Result<Boolean> {
        // Uses the same wrapping as moveCamera: core errors and a null task become a failed
        // Result, while cancellation is rethrown.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitGeoElementCameraController.setTargetOffsetsAsync(
                    x,
                    y,
                    z,
                    duration
                )
            )!!.await { element: CoreElement -> element.valueAsBool }
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }
    }

    /**
     * Builds wrappers through the internal constructor. Those instances fetch their target from
     * the core lazily on first access instead of holding it from construction.
     */
    internal object Factory :
        WrappingFactory<CoreOrbitGeoElementCameraController, OrbitGeoElementCameraController>(
            ::OrbitGeoElementCameraController
        )
}
