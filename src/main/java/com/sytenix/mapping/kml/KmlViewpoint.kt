package com.sytenix.mapping.kml

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreKMLViewpoint
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.Viewpoint

import unnamed.ErrorReporter

/**
 * Represents a KML viewpoint.
 */
public class KmlViewpoint internal constructor(@get:JvmSynthetic internal val coreKmlViewpoint: CoreKMLViewpoint) {

    /**
     * Backing cache for location; it stays uninitialized until location is first read.
     */
    private lateinit var _location: Point

    /**
     * The altitude mode.
     */
    public val altitudeMode: KmlAltitudeMode
        get() = KmlAltitudeMode.Factory.convertToPublic(coreKmlViewpoint.altitudeMode)

    /**
     * The heading, in degrees.
     */
    public val heading: Double
        get() = coreKmlViewpoint.heading

    /**
     * The location point.
     */
    public val location: Point
        get() {
            // Converted once from the core location and cached afterwards.
            if (this::_location.isInitialized) {
                return _location
            }
            // The `!!` treats a null conversion of the core location as impossible. The wrapped
            // Point is stored, so later reads return the same instance.
            return Point.Factory.convertToPublic(coreKmlViewpoint.location)!!.also { _location = it }
        }

    /**
     * The pitch, in degrees.
     */
    public val pitch: Double
        get() = coreKmlViewpoint.pitch

    /**
     * The range, in meters.
     */
    public val range: Double
        get() = coreKmlViewpoint.range

    /**
     * The roll, in degrees.
     */
    public val roll: Double
        get() = coreKmlViewpoint.roll

    /**
     * The viewpoint type.
     */
    public val type: KmlViewpointType
        get() = KmlViewpointType.Factory.convertToPublic(coreKmlViewpoint.type)

    public companion object {
        /**
         * Create a camera viewpoint.
         *
         * @param cameraLocation the [Point] that contains the location of the camera
         * @param heading in degrees
         * @param pitch in degrees
         * @param roll in degrees
         * @param altitudeMode a [KmlAltitudeMode]
         */
        public fun createWithCameraViewpoint(
            cameraLocation: Point,
            heading: Double,
            pitch: Double,
            roll: Double,
            altitudeMode: KmlAltitudeMode): KmlViewpoint? {
            // The spatial reference is checked before anything is passed to the core layer, and a
            // missing one is reported through ErrorReporter.fail.
            if (cameraLocation.spatialReference == null) {
                ErrorReporter.fail("Camera location must have a non-null spatial reference.")
            }
            // Only an IllegalStateException from the core creation call becomes a null result;
            // other exceptions propagate. The `!!` assumes the wrapping factory never returns null
            // for a freshly created core viewpoint.
            return try {
                Factory.convertToPublic(CoreKMLViewpoint.createCameraViewpoint(cameraLocation.corePoint, heading, pitch, roll, altitudeMode.coreKmlAltitudeMode))!!
            } catch (e: IllegalStateException) {
                null
            }
        }

        /**
         * Create a 'look at' viewpoint.
         *
         * @param lookAtLocation the [Point] that is the point being viewed
         * @param heading in degrees
         * @param pitch in degrees
         * @param range in meters
         * @param altitudeMode a [KmlAltitudeMode]
         */
        public fun createWithLookAtViewpoint(
            lookAtLocation: Point,
            heading: Double,
            pitch: Double,
            range: Double,
            altitudeMode: KmlAltitudeMode): KmlViewpoint? {
            // Same precondition as the camera variant, applied to the point being viewed.
            if (lookAtLocation.spatialReference == null) {
                ErrorReporter.fail("Look at location must have a non-null spatial reference.")
            }
            return try {
                Factory.convertToPublic(CoreKMLViewpoint.createLookAtViewpoint(lookAtLocation.corePoint, heading, pitch, range, altitudeMode.coreKmlAltitudeMode))!!
            } catch (e: IllegalStateException) {
                null
            }
        }

        /**
         * Create a KML viewpoint from an ArcGIS Maps SDK [Viewpoint].
         *
         * @param viewpoint an ArcGIS Maps SDK [Viewpoint]. The target geometry must have a non-null spatial
         *      reference.
         */
        public fun createWithViewpoint(viewpoint: Viewpoint): KmlViewpoint? {
            // Only the target geometry's spatial reference is checked; the rest of the viewpoint
            // goes to the core call unchecked.
            if (viewpoint.targetGeometry.spatialReference == null) {
                ErrorReporter.fail("Viewpoint must have a non-null spatial reference.")
            }
            return try {
                Factory.convertToPublic(CoreKMLViewpoint.createWithViewpoint(viewpoint.coreViewpoint))!!
            } catch (e: IllegalStateException) {
                null
            }
        }
    }

    /**
     * Wraps a core viewpoint in a KmlViewpoint through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreKMLViewpoint, KmlViewpoint>(::KmlViewpoint)
}
