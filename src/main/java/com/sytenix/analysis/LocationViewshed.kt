package com.sytenix.analysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.view.Camera

/**
 * A LocationViewshed is a [Viewshed] placed at a specific location.
 */
public class LocationViewshed internal constructor(
    internal val coreLocationViewshed: CoreLocationViewshed,
    addToCache: Boolean
) : Viewshed(coreLocationViewshed) {

    /**
     * Holds the Point wrapper for the core location. It stays null until the location is first
     * read or set, so the core point is converted only once.
     */
    private var _location: Point? = null

    /**
     * The public constructors pass true, so the new core object is registered with Factory along
     * with this wrapper.
     */
    init {
        // add the core object to the cache
        if (addToCache) Factory.cache(coreLocationViewshed, this)
    }

    /**
     * This constructor explicitly sets the viewshed parameters.
     */
    public constructor(
        location: Point,
        heading: Double,
        pitch: Double,
        horizontalAngle: Double,
        verticalAngle: Double,
        minDistance: Double? = null,
        maxDistance: Double? = null
    ) : this(
        coreLocationViewshed = CoreLocationViewshed(
            /* location = */ location.corePoint,
            /* heading = */ heading,
            /* pitch = */ pitch,
            /* horizontalAngle = */ horizontalAngle,
            /* verticalAngle = */ verticalAngle,
            /* minDistance = */ minDistance.takeIf { it != null && !it.isNaN() && it >= 0.0 } ?: 0.0,
            /* maxDistance = */ maxDistance.takeIf { it != null && !it.isNaN() && it >= 0.0 } ?: 0.0,
        ),
        addToCache = true
    ) {
        // Keeps the caller's Point, so reading location returns this same instance instead of a
        // fresh conversion of corePoint.
        _location = location
    }

    /**
     * This constructor uses the provided [camera] together with the minimum and maximum distances [minDistance]
     * and [maxDistance].
     */
    public constructor(camera: Camera, minDistance: Double? = null, maxDistance: Double? = null) : this(
        coreLocationViewshed = CoreLocationViewshed(
            /* camera = */ camera.coreCamera,
            /* minDistance = */ minDistance.takeIf { it != null && !it.isNaN() && it >= 0.0 } ?: 0.0,
            /* maxDistance = */ maxDistance.takeIf { it != null && !it.isNaN() && it >= 0.0 } ?: 0.0
        ),
        addToCache = true
    )

    /**
     * The geographic anchor point of the viewshed.
     */
    public var location: Point
        get() = _location ?: Point.Factory.convertToPublic(coreLocationViewshed.location)!!.also {
            _location = it
        }
        set(value) {
            // Update the cached point and the core together. The getter prefers _location, so
            // setting only the core would leave reads returning a stale point.
            _location = value
            coreLocationViewshed.location = value.corePoint
        }

    /**
     * The heading of the visualization direction in degrees.
     */
    public var heading: Double
        get() = coreLocationViewshed.heading
        set(value) {
            coreLocationViewshed.heading = value
        }

    /**
     * The tilt angle of the visualization direction in degrees.
     */
    public var pitch: Double
        get() = coreLocationViewshed.pitch
        set(value) {
            coreLocationViewshed.pitch = value
        }

    /**
     * Updates this viewshed to match the current viewpoint of the provided [camera].
     *
     * @param camera the camera to set as the current viewpoint
     */
    public fun updateFromCamera(camera: Camera) {
        coreLocationViewshed.updateFromCamera(camera.coreCamera)
    }

    /**
     * Builds LocationViewshed wrappers through the internal constructor.
     */
    internal object Factory :
        WrapperCachingFactory<CoreLocationViewshed, LocationViewshed>(
            creator = ::LocationViewshed
        )
}
