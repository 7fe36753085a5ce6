package com.sytenix.mapping.view

import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreDistanceChangedCallbackListener
import com.sytenix.internal.jni.CoreOrbitLocationCameraController
import com.sytenix.internal.jni.CorePitchChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A camera controller that orbits around a target location at a specified camera distance, heading offset, and pitch
 * offset. The [cameraDistance], [cameraHeadingOffset], and [cameraPitchOffset] can be changed to zoom, orbit
 * horizontally, and orbit vertically through the scene.
 */
public class OrbitLocationCameraController
    /**
     * This wraps an existing core controller, and both public constructors delegate here with a
     * newly built one.
     */
    internal constructor(
        internal val coreOrbitLocationCameraController: CoreOrbitLocationCameraController
    ) : CameraController(coreOrbitLocationCameraController) {

    /**
     * Constructs a camera controller that orbits around [targetPoint] at a distance of [distance] meters.
     */
    public constructor(targetPoint: Point, distance: Double) : this(
        CoreOrbitLocationCameraController(
            targetPoint.corePoint,
            distance
        )
    )

    /**
     * Constructs a camera controller that orbits around [targetPoint], with the camera positioned at [cameraPoint].
     */
    public constructor(
        targetPoint: Point,
        cameraPoint: Point
    ) : this(CoreOrbitLocationCameraController(targetPoint.corePoint, cameraPoint.corePoint))

    private var _targetLocation: Point? = null

    /**
     * The location that the camera orbits around.
     */
    public val targetLocation: Point
        get() {
            // The first read wraps the core target location and caches it. Every later read
            // returns that same cached Point, and the core value is not read again.
            val targetLocationPoint = _targetLocation ?: Point.Factory.convertToPublic(
                coreOrbitLocationCameraController.targetLocation
            )!!.apply {
                _targetLocation = this
            }
            return targetLocationPoint
        }

    // The flow is seeded from the core at construction, so collectors get a value before any
    // change callback has fired.
    private val _cameraDistance: MutableStateFlow<Double> =
        MutableStateFlow(
            coreOrbitLocationCameraController.cameraDistance
        )

    /**
     * The camera distance in meters from the target location.
     */
    public val cameraDistance: StateFlow<Double> = _cameraDistance.asStateFlow()

    /**
     * Sets the camera distance in meters from the target location.
     */
    public fun setCameraDistance(cameraDistance: Double) {
        // This only writes to the core. cameraDistance emits the new value only once the core's
        // distance-changed callback fires.
        coreOrbitLocationCameraController.cameraDistance = cameraDistance
    }

    /**
     * The clamped maximum value for the camera distance, in meters.
     */
    public var maxCameraDistance: Double
        get() = coreOrbitLocationCameraController.maxCameraDistance
        set(value) {
            // The limit is stored only in the core. The getter reads it back each time, so there
            // is no local copy to keep in sync.
            coreOrbitLocationCameraController.maxCameraDistance = value
        }

    /**
     * The clamped maximum value for the camera heading offset, in degrees.
     */
    public var maxCameraHeadingOffset: Double
        get() = coreOrbitLocationCameraController.maxCameraHeadingOffset
        set(value) {
            coreOrbitLocationCameraController.maxCameraHeadingOffset = value
        }

    /**
     * The clamped maximum value for the camera pitch offset, in degrees.
     */
    public var maxCameraPitchOffset: Double
        get() = coreOrbitLocationCameraController.maxCameraPitchOffset
        set(value) {
            coreOrbitLocationCameraController.maxCameraPitchOffset = value
        }

    /**
     * The clamped minimum value for the camera distance, in meters.
     */
    public var minCameraDistance: Double
        get() = coreOrbitLocationCameraController.minCameraDistance
        set(value) {
            coreOrbitLocationCameraController.minCameraDistance = value
        }

    /**
     * The clamped minimum value for the camera heading offset, in degrees.
     */
    public var minCameraHeadingOffset: Double
        get() = coreOrbitLocationCameraController.minCameraHeadingOffset
        set(value) {
            coreOrbitLocationCameraController.minCameraHeadingOffset = value
        }

    /**
     * The clamped minimum value for the camera pitch offset, in degrees.
     */
    public var minCameraPitchOffset: Double
        get() = coreOrbitLocationCameraController.minCameraPitchOffset
        set(value) {
            coreOrbitLocationCameraController.minCameraPitchOffset = value
        }

    // The listener reads the current core value instead of taking it from the callback. Because
    // StateFlow drops values equal to the current one, repeated callbacks with an unchanged
    // distance emit nothing.
    private val cameraDistanceChangedCallbackListener = CoreDistanceChangedCallbackListener {
        // Distance changed callback invoked
        _cameraDistance.value = coreOrbitLocationCameraController.cameraDistance
    }

    private val _cameraHeadingOffset: MutableStateFlow<Double> =
        MutableStateFlow(coreOrbitLocationCameraController.cameraHeadingOffset)

    /**
     * The camera heading offset, in degrees.
     */
    public val cameraHeadingOffset: StateFlow<Double> = _cameraHeadingOffset.asStateFlow()

    /**
     * Sets the camera heading offset, in degrees.
     */
    public fun setCameraHeadingOffset(cameraHeadingOffset: Double) {
        // As with distance, the heading flow updates only through the core callback, not through
        // this write.
        coreOrbitLocationCameraController.cameraHeadingOffset = cameraHeadingOffset
    }

    private val cameraHeadingOffsetChangedCallbackListener =
        CoreCameraControllerHeadingChangedCallbackListener {
            // Heading offset changed callback invoked
            _cameraHeadingOffset.value = coreOrbitLocationCameraController.cameraHeadingOffset
        }

    private val _cameraPitchOffset: MutableStateFlow<Double> =
        MutableStateFlow(coreOrbitLocationCameraController.cameraPitchOffset)

    /**
     * The camera pitch offset in degrees.
     */
    public val cameraPitchOffset: StateFlow<Double> = _cameraPitchOffset.asStateFlow()

    /**
     * Sets the camera pitch offset in degrees.
     */
    public fun setCameraPitchOffset(cameraPitchOffset: Double) {
        // As with distance, the pitch flow updates only through the core callback, not through
        // this write.
        coreOrbitLocationCameraController.cameraPitchOffset = cameraPitchOffset
    }

    private val cameraPitchOffsetChangedCallbackListener = CorePitchChangedCallbackListener {
        // Pitch offset changed callback invoked
        _cameraPitchOffset.value = coreOrbitLocationCameraController.cameraPitchOffset
    }

    /**
     * Whether the user can adjust the camera distance.
     */
    public var isCameraDistanceInteractive: Boolean
        get() = coreOrbitLocationCameraController.isCameraDistanceInteractive
        set(value) {
            coreOrbitLocationCameraController.isCameraDistanceInteractive = value
        }

    /**
     * Whether the user can adjust the camera heading offset.
     */
    public var isCameraHeadingOffsetInteractive: Boolean
        get() = coreOrbitLocationCameraController.isCameraHeadingOffsetInteractive
        set(value) {
            coreOrbitLocationCameraController.isCameraHeadingOffsetInteractive = value
        }

    /**
     * Whether the user can adjust the camera pitch offset.
     */
    public var isCameraPitchOffsetInteractive: Boolean
        get() = coreOrbitLocationCameraController.isCameraPitchOffsetInteractive
        set(value) {
            coreOrbitLocationCameraController.isCameraPitchOffsetInteractive = value
        }

    // Kotlin runs property initializers and init blocks in declaration order. This block therefore
    // has to stay below the three listener properties, or it would register listeners that are
    // still null.
    init {
        // Registering state changed callbacks to monitor changes
        coreOrbitLocationCameraController.setCameraDistanceChangedCallback(
            cameraDistanceChangedCallbackListener
        )
        coreOrbitLocationCameraController.setCameraHeadingOffsetChangedCallback(
            cameraHeadingOffsetChangedCallbackListener
        )
        coreOrbitLocationCameraController.setCameraPitchOffsetChangedCallback(
            cameraPitchOffsetChangedCallbackListener
        )
    }

    /**
     * Adjust the distance between the camera and the target location, camera heading offset, and/or camera pitch
     * offset. Each value has a valid range and is clamped to it.
     */
    public suspend fun moveCamera(
        distanceDelta: Double,
        headingDelta: Double,
        pitchDelta: Double,
        duration: Float
    ): Result<Boolean> {
        return runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitLocationCameraController
                    .moveCameraAsync(distanceDelta, headingDelta, pitchDelta, duration)
            ) as CoreTaskWrapper
            // The task's result element is read as a Boolean. This is what moveCamera returns on
            // success.
            taskWrapper.await { element -> element.valueAsBool } as Boolean
        }.also { result ->
            // Cancellation is passed on to the caller instead of being returned as a failure
            val exception = result.exceptionOrNull()
            // runCatching also catches coroutine cancellation. Rethrowing it lets the caller's
            // cancellation propagate instead of turning into Result.failure. Any other exception
            // stays inside the returned Result.
            if (exception is CancellationException) {
                throw exception
            }
        }
    }

    // The factory wraps core controllers through the internal constructor, which registers the
    // change listeners on each one.
    public object Factory :
        WrappingFactory<CoreOrbitLocationCameraController, OrbitLocationCameraController>(
            ::OrbitLocationCameraController
        )
}
