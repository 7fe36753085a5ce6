package com.sytenix.mapping

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreViewpoint
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.view.Camera
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * This type represents a snapshot of on-screen location and scale values of a map.
 *
 * The location may either be a center point and scale, or a bounding extent.
 */
public class Viewpoint internal constructor(
    internal val coreViewpoint: CoreViewpoint
) : JsonSerializable by JsonSerializableImpl(coreViewpoint) {

    /**
     * Creates a Viewpoint using the specified latitude, longitude, scale, and optional camera.
     *
     * @param latitude of the viewpoint's location in degrees with respect to WGS84 datum.
     * @param longitude of the viewpoint's location in degrees with respect to WGS84 datum.
     * @param scale of the viewpoint in scaledown.
     * @param camera optional camera in the 3D scene that defines the viewpoint.
     */
    public constructor(latitude: Double, longitude: Double, scale: Double, camera: Camera? = null): this(
        camera?.coreCamera?.let {
            // A null camera, or one with no core camera, selects the core overload that takes no
            // camera.
            CoreViewpoint(latitude, longitude, scale, it)
        } ?: CoreViewpoint(latitude, longitude, scale)
    ) {
        // Keeping the given camera lets the getter return this same instance. When it is null, the
        // getter falls back to the core viewpoint's camera.
        this._camera = camera
    }

    /**
     * Creates a Viewpoint with the specified [center], [scale] and [camera].
     *
     * @param center the viewpoint's target center point.
     * @param scale the viewpoint's target scale.
     * @param camera the viewpoint's camera.
     */
    public constructor(center: Point, scale: Double, camera: Camera): this(
        CoreViewpoint(center.corePoint, scale, camera.coreCamera)
    ) {
        this._camera = camera
    }

    /**
     * Creates a Viewpoint with the specified [center], [scale], an optional [rotation] and an optional [camera].
     *
     * @param center the viewpoint's target center point.
     * @param scale the viewpoint's target scale.
     * @param rotation the viewpoint's rotation in degrees.
     * @param camera the viewpoint's camera.
     */
    public constructor(center: Point, scale: Double, rotation: Double? = null, camera: Camera? = null): this(
        rotation?.let {
            // A null rotation or camera is not passed on. Each combination picks the core overload
            // that leaves that argument out, so the core applies its own default.
            camera?.let {
                CoreViewpoint(center.corePoint, scale, rotation, camera.coreCamera)
            } ?: CoreViewpoint(center.corePoint, scale, rotation)
        } ?: camera?.let {
            CoreViewpoint(center.corePoint, scale, camera.coreCamera)
        } ?: CoreViewpoint(center.corePoint, scale)
    ) {
        this._camera = camera
    }

    /**
     * Creates a Viewpoint with the specified [boundingGeometry] and [camera].
     *
     * @param boundingGeometry the viewpoint's bounding geometry
     *                         (e.g., extent rectangle for 2D, sphere for 3D)
     * @param camera the viewpoint's camera
     */
    public constructor(boundingGeometry: Geometry, camera: Camera): this(
        CoreViewpoint(boundingGeometry.coreGeometry, camera.coreCamera)
    ) {
        this._camera = camera
    }

    /**
     * Creates a Viewpoint with the [boundingGeometry], optional [rotation] and optional [camera].
     *
     * @param boundingGeometry the viewpoint's bounding geometry
     *                         (e.g., extent rectangle for 2D, sphere for 3D).
     * @param rotation the viewpoint's rotation in degrees, the default is 0.0.
     * @param camera the viewpoint's camera.
     */
    public constructor(boundingGeometry: Geometry, rotation: Double? = null, camera: Camera? = null): this(
        rotation?.let {
            // Same selection as the center-and-scale constructor: null arguments choose the
            // shorter core overloads.
            camera?.coreCamera?.let {
                CoreViewpoint(boundingGeometry.coreGeometry, rotation, it)
            } ?: CoreViewpoint(boundingGeometry.coreGeometry, rotation)
        } ?: camera?.coreCamera?.let {
            CoreViewpoint(boundingGeometry.coreGeometry, it)
        } ?: CoreViewpoint(boundingGeometry.coreGeometry)
    ) {
        this._camera = camera
    }

    /**
     * This initializer runs before any secondary constructor body, so the camera assigned in those
     * bodies is not overwritten. A null from the conversion is not cached and is fetched again on
     * the next read.
     */
    private var _camera: Camera? = null
    /**
     * Camera in the 3D scene that defines this viewpoint.
     */
    public val camera: Camera?
        get() = _camera ?: Camera.Factory.convertToPublic(coreViewpoint.camera).also { _camera = it }

    /**
     * The rotation, in degrees, of this viewpoint with respect to North (or, depending on implementation,
     * some other reference angle as set by the current [Map.spatialReference]).
     */
    public val rotation: Double
        get() = coreViewpoint.rotation

    private lateinit var _targetGeometry: Geometry
    /**
     * Bounding geometry of the viewpoint.
     */
    public val targetGeometry: Geometry
        get() {
            // This is converted once on first read and reused afterwards. The !! throws if the
            // core viewpoint has no target geometry.
            if (!::_targetGeometry.isInitialized) {
                _targetGeometry = Geometry.Factory.convertToPublic(coreViewpoint.targetGeometry)!!
            }
            return _targetGeometry
        }

    /**
     * Target scale of the viewpoint.
     */
    public val targetScale: Double
        get() = coreViewpoint.targetScale

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    internal val unknownJson: Map<String, Any?>
        get() {
            // This is converted once on first read; later reads return the same map.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreViewpoint.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // This is converted once on first read; later reads return the same map.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreViewpoint.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    /**
     * The type of this viewpoint, which determines the appropriate fields to use when reading
     * its location.
     */
    public val viewpointType: ViewpointType?
        get() = ViewpointType.Factory.convertToPublic(coreViewpoint.viewpointType)

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        // Equality compares only the core viewpoints. The cached camera and geometry are ignored.
        return (other as? Viewpoint)?.coreViewpoint?.let {
            coreViewpoint == it
        } ?: false
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // This hashes the same core object that equals compares, narrowed to Int.
        return coreViewpoint.hash.toInt()
    }

    public companion object {
        /**
         * Creates a Viewpoint from the specified [json] string.
         *
         * @return a [Viewpoint] for the specified string, or null if the string does not define a valid Viewpoint
         */
        public fun fromJsonOrNull(json: String): Viewpoint? {
            // Any exception thrown while parsing or wrapping becomes null, so invalid JSON never
            // propagates an error to the caller.
            return runCatching { Factory.convertToPublic(CoreViewpoint.fromJSON(json)) }.getOrNull()
        }
    }

    /**
     * @suppress
     */
    internal object Factory : WrappingFactory<CoreViewpoint, Viewpoint>(::Viewpoint)
}
