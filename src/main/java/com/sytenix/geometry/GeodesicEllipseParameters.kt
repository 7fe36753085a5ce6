package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodesicEllipseParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The GeodesicEllipseParameters defines the required parameters to create a geodesic ellipse.
 *
 * A geodesic ellipse is defined by its center point, semiaxes and the type of ellipse output geometry.
 * */
public class GeodesicEllipseParameters {

    /**
     * Null units go to the core as null and are not replaced by the defaults. The unit getters
     * later convert whatever the core holds and throw if that conversion yields null.
     */
    public constructor(
        /**
         * Axis direction.
         * */
        axisDirection: Double = 0.0,

        /**
         * Angular unit
         * */
        angularUnit: AngularUnit? = AngularUnit.degrees,

        /**
         * Ellipse center
         * */
        center: Point? = null,

        /**
         * Linear unit
         * */
        linearUnit: LinearUnit? = LinearUnit.meters,

        /**
         * Max number of points
         * */
        maxPointCount: Long = 10,

        /**
         * Max segment length
         * */
        maxSegmentLength: Double = 0.0,

        /**
         * Geometry type.
         * */
        geometryType: GeometryType = GeometryType.Multipoint,

        /**
         * Length of the first radius.
         * */
        semiAxis1Length: Double = 0.0,

        /**
         * Length of the second radius.
         * */
        semiAxis2Length: Double = 0.0
    ) : this(
        CoreGeodesicEllipseParameters(
            axisDirection,
            angularUnit?.coreAngularUnit,
            center?.corePoint,
            linearUnit?.coreLinearUnit,
            maxPointCount,
            maxSegmentLength,
            geometryType.coreGeometryType,
            semiAxis1Length,
            semiAxis2Length
        )
    ) {
        // This runs after the delegated constructor has run the `_center = null` initializer, so
        // it survives. The getter then returns this same Point instead of converting the core
        // point.
        _center = center
    }

    /**
     * Factory uses this to wrap an existing core object. Its caches start empty, so units and
     * center are converted from the core on first read.
     */
    internal constructor(
        coreGeodesicEllipseParameters: CoreGeodesicEllipseParameters
    ) {
        this.coreGeodesicEllipseParameters = coreGeodesicEllipseParameters
    }

    /**
     * Holds every uncached value; the plain setters write straight through to it and keep no copy
     * here.
     */
    internal val coreGeodesicEllipseParameters: CoreGeodesicEllipseParameters

    /**
     * Axis direction.
     * */
    public var axisDirection: Double
        get() {
            return coreGeodesicEllipseParameters.axisDirection
        }
        set(value) {
            coreGeodesicEllipseParameters.axisDirection = value
        }

    /**
     * The angular units used for [axisDirection].
     * */
    public var angularUnit: AngularUnit
        get() {
            // The first read converts the core unit and caches it. The !! throws if the core unit
            // has no public counterpart.
            return _angularUnit
                ?: AngularUnit.Factory.convertToPublic(coreGeodesicEllipseParameters.angularUnit)!!.also {
                    _angularUnit = it
                }
        }
        set(value) {
            // Cache and core are updated together so that later reads match what the core uses.
            _angularUnit = value
            coreGeodesicEllipseParameters.angularUnit = value.coreAngularUnit
        }

    /**
     * Ellipse center
     * */
    public var center: Point?
        get() {
            // A null conversion is not cached, so each read repeats the conversion while the core
            // center is null.
            return _center ?: Point.Factory.convertToPublic(
                coreGeodesicEllipseParameters.center
            ).also {
                _center = it
            }
        }
        set(value) {
            _center = value
            coreGeodesicEllipseParameters.center = value?.corePoint
        }

    /**
     * Geometry type.
     * */
    public val geometryType: GeometryType
        get() {
            // Read-only, so the output type is fixed when the object is built, for example by the
            // create functions below.
            return GeometryType.Factory.convertToPublic(coreGeodesicEllipseParameters.geometryType)!!
        }

    /**
     * The linear units used for all geometry parameters.
     * */
    public var linearUnit: LinearUnit
        get() {
            return _linearUnit ?: LinearUnit.Factory.convertToPublic(
                coreGeodesicEllipseParameters.linearUnit
            )!!.also {
                _linearUnit = it
            }
        }
        set(value) {
            _linearUnit = value
            coreGeodesicEllipseParameters.linearUnit = value.coreLinearUnit
        }

    /**
     * Max number of generated points in the output geometry.
     * */
    public var maxPointCount: Long
        get() {
            return coreGeodesicEllipseParameters.maxPointCount
        }
        set(value) {
            coreGeodesicEllipseParameters.maxPointCount = value
        }

    /**
     * Max segment length.
     * */
    public var maxSegmentLength: Double
        get() {
            return coreGeodesicEllipseParameters.maxSegmentLength
        }
        set(value) {
            coreGeodesicEllipseParameters.maxSegmentLength = value
        }

    /**
     * Length of the first radius.
     * */
    public var semiAxis1Length: Double
        get() {
            return coreGeodesicEllipseParameters.semiAxis1Length
        }
        set(value) {
            coreGeodesicEllipseParameters.semiAxis1Length = value
        }

    /**
     * Length of the second radius.
     * */
    public var semiAxis2Length: Double
        get() {
            return coreGeodesicEllipseParameters.semiAxis2Length
        }
        set(value) {
            coreGeodesicEllipseParameters.semiAxis2Length = value
        }

    /**
     * Caches of public wrappers, refreshed only by the setters in this class.
     */
    private var _angularUnit: AngularUnit? = null

    private var _linearUnit: LinearUnit? = null

    private var _center: Point? = null

    /**
     * Each factory sets only geometryType. The rest keep the constructor defaults: direction 0.0
     * in degrees, meters, no center, 10 points and zero lengths.
     */
    public companion object {
        /**
         * Creates GeodesicEllipseParameters with a multipoint output geometry type
         * */
        public fun createForMultipoint(): GeodesicEllipseParameters {
            return GeodesicEllipseParameters(geometryType = GeometryType.Multipoint)
        }

        /**
         * Creates GeodesicEllipseParameters with a polygon output geometry type
         * */
        public fun createForPolygon(): GeodesicEllipseParameters {
            return GeodesicEllipseParameters(geometryType = GeometryType.Polygon)
        }

        /**
         * Creates GeodesicEllipseParameters with a polyline output geometry type
         * */
        public fun createForPolyline(): GeodesicEllipseParameters {
            return GeodesicEllipseParameters(geometryType = GeometryType.Polyline)
        }
    }

    /**
     * Wraps core objects through the internal constructor, so the caches start empty.
     */
    internal object Factory : WrappingFactory<CoreGeodesicEllipseParameters, GeodesicEllipseParameters>(
        ::GeodesicEllipseParameters
    )
}
