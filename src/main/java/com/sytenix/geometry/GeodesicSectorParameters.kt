package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodesicSectorParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The GeodesicSectorParameters defines the required parameters to create a geodesic sector.
 *
 * A geodesic sector is defined by its center point, semiaxes, sector angle and the type of sector output geometry.
 * */
public class GeodesicSectorParameters {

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
         * Sector center
         * */
        center: Point? = null,

        /**
         * Linear unit
         * */
        linearUnit: LinearUnit? = LinearUnit.meters,

        /**
         * Max point count
         * */
        maxPointCount: Long = 10,

        /**
         * Max segment length
         * */
        maxSegmentLength: Double = 0.0,

        /**
         * Geometry type
         * */
        geometryType: GeometryType = GeometryType.Multipoint,

        /**
         * Sector angle
         * */
        sectorAngle: Double = 0.0,

        /**
         * Length of the first radius.
         * */
        semiAxis1Length: Double = 0.0,

        /**
         * Length of the second radius.
         * */
        semiAxis2Length: Double = 0.0,

        /**
         * Start direction.
         * */
        startDirection: Double = 0.0
    ) : this(
        CoreGeodesicSectorParameters(
            axisDirection,
            angularUnit?.coreAngularUnit,
            center?.corePoint,
            linearUnit?.coreLinearUnit,
            maxPointCount,
            maxSegmentLength,
            geometryType.coreGeometryType,
            sectorAngle,
            semiAxis1Length,
            semiAxis2Length,
            startDirection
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
        coreGeodesicSectorParameters: CoreGeodesicSectorParameters
    ) {
        this.coreGeodesicSectorParameters = coreGeodesicSectorParameters
    }

    /**
     * Holds every uncached value, including sectorAngle and startDirection; the plain setters
     * write straight through to it.
     */
    internal val coreGeodesicSectorParameters: CoreGeodesicSectorParameters

    /**
     * Axis direction.
     * */
    public var axisDirection: Double
        get() {
            return coreGeodesicSectorParameters.axisDirection
        }
        set(value) {
            coreGeodesicSectorParameters.axisDirection = value
        }

    /**
     * The angular units used for [axisDirection].
     * */
    public var angularUnit: AngularUnit
        get() {
            // The first read converts the core unit and caches it. The !! throws if the core unit
            // has no public counterpart.
            return _angularUnit
                ?: AngularUnit.Factory.convertToPublic(coreGeodesicSectorParameters.angularUnit)!!.also {
                    _angularUnit = it
                }
        }
        set(value) {
            // Cache and core are updated together so that later reads match what the core uses.
            _angularUnit = value
            coreGeodesicSectorParameters.angularUnit = value.coreAngularUnit
        }

    /**
     * Sector center.
     * */
    public var center: Point?
        get() {
            // A null conversion is not cached, so each read repeats the conversion while the core
            // center is null.
            return _center ?: Point.Factory.convertToPublic(
                coreGeodesicSectorParameters.center
            ).also {
                _center = it
            }
        }
        set(value) {
            _center = value
            coreGeodesicSectorParameters.center = value?.corePoint
        }

    /**
     * Geometry type.
     * */
    public val geometryType: GeometryType
        get() {
            // Read-only, so the output type is fixed when the object is built, for example by the
            // create functions below.
            return GeometryType.Factory.convertToPublic(coreGeodesicSectorParameters.geometryType)!!
        }

    /**
     * The linear units used for all geometry parameters.
     * */
    public var linearUnit: LinearUnit
        get() {
            return _linearUnit ?: LinearUnit.Factory.convertToPublic(
                coreGeodesicSectorParameters.linearUnit
            )!!.also {
                _linearUnit = it
            }
        }
        set(value) {
            _linearUnit = value
            coreGeodesicSectorParameters.linearUnit = value.coreLinearUnit
        }

    /**
     * Max number of generated points in the output geometry.
     * */
    public var maxPointCount: Long
        get() {
            return coreGeodesicSectorParameters.maxPointCount
        }
        set(value) {
            coreGeodesicSectorParameters.maxPointCount = value
        }

    /**
     * Max segment length.
     * */
    public var maxSegmentLength: Double
        get() {
            return coreGeodesicSectorParameters.maxSegmentLength
        }
        set(value) {
            coreGeodesicSectorParameters.maxSegmentLength = value
        }

    /**
     * Sector angle.
     * */
    public var sectorAngle: Double
        get() {
            return coreGeodesicSectorParameters.sectorAngle
        }
        set(value) {
            coreGeodesicSectorParameters.sectorAngle = value
        }

    /**
     * Length of the first radius.
     * */
    public var semiAxis1Length: Double
        get() {
            return coreGeodesicSectorParameters.semiAxis1Length
        }
        set(value) {
            coreGeodesicSectorParameters.semiAxis1Length = value
        }

    /**
     * Length of the second radius.
     * */
    public var semiAxis2Length: Double
        get() {
            return coreGeodesicSectorParameters.semiAxis2Length
        }
        set(value) {
            coreGeodesicSectorParameters.semiAxis2Length = value
        }

    /**
     * Start direction.
     * */
    public var startDirection: Double
        get() {
            return coreGeodesicSectorParameters.startDirection
        }
        set(value) {
            coreGeodesicSectorParameters.startDirection = value
        }

    /**
     * Caches of public wrappers, refreshed only by the setters in this class.
     */
    private var _angularUnit: AngularUnit? = null

    private var _linearUnit: LinearUnit? = null

    private var _center: Point? = null

    /**
     * Each factory sets only geometryType. The rest keep the constructor defaults: directions and
     * sector angle 0.0 in degrees, meters, no center, 10 points and zero lengths.
     */
    public companion object {
        /**
         * Creates GeodesicSectorParameters with a multipoint output geometry type
         * */
        public fun createForMultipoint(): GeodesicSectorParameters {
            return GeodesicSectorParameters(geometryType = GeometryType.Multipoint)
        }

        /**
         * Creates GeodesicSectorParameters with a polygon output geometry type
         * */
        public fun createForPolygon(): GeodesicSectorParameters {
            return GeodesicSectorParameters(geometryType = GeometryType.Polygon)
        }

        /**
         * Creates GeodesicSectorParameters with a polyline output geometry type
         * */
        public fun createForPolyline(): GeodesicSectorParameters {
            return GeodesicSectorParameters(geometryType = GeometryType.Polyline)
        }
    }

    /**
     * Wraps core objects through the internal constructor, so the caches start empty.
     */
    internal object Factory : WrappingFactory<CoreGeodesicSectorParameters, GeodesicSectorParameters>(
        ::GeodesicSectorParameters
    )
}
