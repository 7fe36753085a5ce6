package com.sytenix.mapping.view

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreCamera
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A camera whose position is defined by a location, a heading, pitch and roll.
 */
public class Camera
/**
 * Wraps an existing core camera; the public constructors build one and delegate here. The
 * operations below never change this camera: each returns a new Camera from Factory, with NaN
 * inputs replaced by 0 before they reach the core.
 */
internal constructor(
    internal val coreCamera: CoreCamera
) {
    /**
     * Constructs a camera with location expressed as a distance, heading and pitch from a target point.
     *
     * @param lookAtPoint A target point the camera is looking at.
     * @param distance Distance to the target point.
     * @param heading Heading angle.
     * @param pitch Pitch angle.
     * @param roll Roll angle.
     */
    public constructor(lookAtPoint: Point, distance: Double, heading: Double, pitch: Double, roll: Double) :
        this(CoreCamera(lookAtPoint.corePoint, distance, heading, pitch, roll))

    /**
     * Constructs a camera with location expressed as latitude longitude and altitude and orientation as heading, pitch and roll.
     *
     * @param latitude Location latitude.
     * @param longitude Location longitude.
     * @param altitude Location altitude.
     * @param heading Heading angle.
     * @param pitch Pitch angle.
     * @param roll Roll angle.
     */
    public constructor(latitude: Double, longitude: Double, altitude: Double, heading: Double, pitch: Double, roll: Double) :
        this(CoreCamera(latitude, longitude, altitude, heading, pitch, roll))

    /**
     * Constructs a camera with location expressed by a point and orientation as a heading, pitch and roll from that point.
     *
     * @param locationPoint Location of the camera.
     * @param heading Heading angle.
     * @param pitch Pitch angle.
     * @param roll Roll angle.
     */
    public constructor(locationPoint: Point, heading: Double, pitch: Double, roll: Double) :
        this(CoreCamera(locationPoint.corePoint, heading, pitch, roll))

    /**
     * Constructs a camera from the specified transformation matrix.
     *
     * @param transformationMatrix The transformation to be applied to the camera.
     */
    public constructor(transformationMatrix: TransformationMatrix) :
        this(CoreCamera(transformationMatrix.coreTransformationMatrix)) {
        // Seeds the cache with the caller's matrix, so transformationMatrix returns this same
        // instance instead of converting it back from the core camera.
        _transformationMatrix = transformationMatrix
    }

    /**
     * Returns a cached location.
     */
    private var _location: Point? = null
    // Converted from the core camera on first read, then reused. No member shown changes the core
    // camera, so the cached value stays valid. The !! assumes the core always yields a location.
    public val location: Point
        get() = _location ?: Point.Factory.convertToPublic(coreCamera.location)!!.also {
            // Stored so later reads return the same Point instance.
            _location = it
        }

    /**
     * Elevates the camera by deltaAltitude. A NaN value is treated as 0.
     *
     * @param deltaAltitude Altitude incremental value.
     * @return A new camera with the changed altitude.
     */
    public fun elevate(deltaAltitude: Double): Camera =
        Factory.convertToPublic(coreCamera.elevate(if (deltaAltitude.isNaN()) 0.0 else deltaAltitude))!!

    /**
     * Returns current heading.
     */
    public val heading: Double
        get() = coreCamera.heading

    /**
     * Moves the camera forward along the view direction. A NaN value is treated as 0.
     *
     * @param distance Distance to move forward.
     * @return A new camera with the moved location.
     */
    public fun moveForward(distance: Double): Camera =
        Factory.convertToPublic(coreCamera.moveForward(if (distance.isNaN()) 0.0 else distance))!!

    /**
     * Returns a camera with a new location located at location.
     *
     * @param location Destination location.
     * @return A new camera with a new location.
     */
    public fun moveTo(location: Point): Camera =
        Factory.convertToPublic(coreCamera.moveTo(location.corePoint))!!

    /**
     * Moves the camera towards a target point. A NaN distance is treated as 0.
     *
     * @param targetPoint Point of interest (location).
     * @param distance Distance to move.
     * @return A new camera with a new location changed along the direction to the target point.
     */
    public fun moveToward(targetPoint: Point, distance: Double): Camera =
        Factory.convertToPublic(coreCamera.moveToward(targetPoint.corePoint, if (distance.isNaN()) 0.0 else distance))!!

    /**
     * Returns current pitch.
     */
    public val pitch: Double
        get() = coreCamera.pitch

    /**
     * Rotates the camera around a target point. NaN values are treated as 0.
     *
     * @param targetPoint The point to rotate around.
     * @param deltaHeading The heading change.
     * @param deltaPitch The pitch change.
     * @param deltaRoll The roll change.
     * @return A new rotated camera.
     */
    public fun rotateAround(
        targetPoint: Point,
        deltaHeading: Double,
        deltaPitch: Double,
        deltaRoll: Double
    ): Camera = Factory.convertToPublic(
        coreCamera.rotateAround(
            targetPoint.corePoint,
            if (deltaHeading.isNaN()) 0.0 else deltaHeading,
            if (deltaPitch.isNaN()) 0.0 else deltaPitch,
            if (deltaRoll.isNaN()) 0.0 else deltaRoll
        )
    )!!

    /**
     * Sets the camera orientation. NaN values are treated as 0.
     *
     * @param heading The heading to rotate to.
     * @param pitch The pitch to rotate to.
     * @param roll The roll to rotate to.
     * @return A new Camera with a new orientation.
     */
    public fun rotateTo(heading: Double, pitch: Double, roll: Double): Camera =
        Factory.convertToPublic(coreCamera.rotateTo(if (heading.isNaN()) 0.0 else heading, if (pitch.isNaN()) 0.0 else pitch, if (roll.isNaN()) 0.0 else roll))!!

    /**
     * Returns current roll.
     */
    public val roll: Double
        get() = coreCamera.roll

    /**
     * Returns a cached transformationMatrix.
     */
    private var _transformationMatrix: TransformationMatrix? = null
    // Same caching as location; already filled when the camera was built from a matrix.
    public val transformationMatrix: TransformationMatrix
        get() = _transformationMatrix ?: TransformationMatrix.Factory.convertToPublic(coreCamera.transformationMatrix)!!.also {
            // Stored so later reads return the same TransformationMatrix instance.
            _transformationMatrix = it
        }

    /**
     * Factory for making Camera objects.
     */
    public object Factory : WrappingFactory<CoreCamera, Camera>(::Camera)

    /**
     * Zooms the camera toward a target point by a factor. A NaN factor is treated as 0.
     *
     * @param targetPoint Point of interest.
     * @param factor Zoom factor.
     * @return A new zoomed camera.
     */
    public fun zoomToward(targetPoint: Point, factor: Double): Camera =
        Factory.convertToPublic(coreCamera.zoomToward(targetPoint.corePoint, if (factor.isNaN()) 0.0 else factor))!!
}
