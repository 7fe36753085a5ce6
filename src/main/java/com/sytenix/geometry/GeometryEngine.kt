/*
 * Offers geometry operations as a singleton with no fields of its own, so calls share no state
 * here and need no set order. Each method takes the core handle from its public arguments
 * (coreGeometry, corePoint, corePolyline and so on), calls the matching CoreGeometryEngine
 * function, and wraps the result back through a Factory.convertToPublic or a collection
 * convertToPublic(). Failures are handled by naming convention: OrNull methods catch any Throwable
 * and return null, try methods return an empty list, and the rest let exceptions escape. Several
 * distance arguments are turned from NaN into 0.0 before they reach the core.
 */
package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeometryEngine
import com.sytenix.internal.platformextensions.createCoreVector
import unnamed.ErrorReporter

public object GeometryEngine {

    /**
     * A null origin is sent to the core as null. The cast to Geometry is outside any try, so a
     * null from convertToPublic throws here rather than returning null.
     */
    public fun rotate(
        geometry: Geometry,
        angle: Double,
        origin: Point? = null,
    ): Geometry = Geometry.Factory.convertToPublic(
        CoreGeometryEngine.rotate(
            geometry.coreGeometry,
            angle,
            origin?.corePoint
        )
    ) as Geometry

    /**
     * Same shape as rotate: scaleX and scaleY go through unchanged, a null origin becomes a null
     * core point, and both a core failure and a null conversion throw to the caller.
     */
    public fun scale(
        geometry: Geometry,
        scaleX: Double,
        scaleY: Double,
        origin: Point? = null,
    ): Geometry {
        return Geometry.Factory.convertToPublic(
            CoreGeometryEngine.scale(
                geometry.coreGeometry,
                scaleX,
                scaleY,
                origin?.corePoint
            )
        ) as Geometry
    }

    /**
     * Returns the core's Double directly with no wrapping; any core exception propagates.
     */
    public fun area(
        geometry: Geometry,
    ): Double {
        return CoreGeometryEngine.area(
            geometry.coreGeometry
        )
    }

    /**
     * A null unit is passed on as null, so the core picks the unit. curveType is non-null and
     * always converted to its core value.
     */
    public fun areaGeodetic(
        geometry: Geometry,
        unit: AreaUnit?,
        curveType: GeodeticCurveType,
    ): Double {
        return CoreGeometryEngine.areaGeodetic(
            geometry.coreGeometry,
            unit?.coreAreaUnit,
            curveType.coreGeodeticCurveType
        )
    }

    public fun boundaryOrNull(
        geometry: Geometry,
    ): Geometry? {
        // Any Throwable, Errors included, becomes null. There is no cast, so a null from the
        // converter also passes straight through as null and the caller cannot tell the two cases
        // apart.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.boundary(
                    geometry.coreGeometry
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    public fun bufferGeodeticOrNull(
        geometry: Geometry,
        distance: Double,
        distanceUnit: LinearUnit?,
        maxDeviation: Double,
        curveType: GeodeticCurveType,
    ): Polygon? {
        // The cast to Polygon sits inside the try, so a converter result that is null or not a
        // Polygon raises a cast exception that is caught and turned into null.
        return try {
            Polygon.Factory.convertToPublic(
                CoreGeometryEngine.bufferGeodetic(
                    geometry.coreGeometry,
                    if (distance.isNaN()) 0.0 else distance,
                    distanceUnit?.coreLinearUnit,
                    maxDeviation,
                    curveType.coreGeodeticCurveType
                )
            ) as Polygon
        } catch (e: Throwable) {
            null
        }
    }

    public fun bufferOrNull(
        geometry: Geometry,
        distance: Double,
    ): Polygon? {
        // Planar counterpart of bufferGeodeticOrNull, with the same NaN-to-0.0 rule and the same
        // in-try Polygon cast.
        return try {
            Polygon.Factory.convertToPublic(
                CoreGeometryEngine.buffer(
                    geometry.coreGeometry,
                    if (distance.isNaN()) 0.0 else distance
                )
            ) as Polygon
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Clips the [Geometry] to the given envelope.
     *
     * @param geometry the geometry that is cut by the envelope
     * @param envelope the extent with which to cut with
     *
     * @returns a new geometry or null if the operation fails
     *
     */
    public fun clipOrNull(
        geometry: Geometry,
        envelope: Envelope,
    ): Geometry? {
        // Like boundaryOrNull, a null from the converter is returned as is, alongside the null
        // that any thrown failure produces.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.clip(
                    geometry.coreGeometry,
                    envelope.coreEnvelope
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Creates a single [Envelope] which includes the extents of the two Geometry objects.
     *
     * @param geometry1 the first geometry
     * @param geometry2 the second geometry
     *
     * @returns the combined extents or null if the operation fails
     *
     */
    public fun combineExtentsOrNull(
        geometry1: Geometry,
        geometry2: Geometry,
    ): Envelope? {
        // The Envelope cast is inside the try, so a bad or null conversion also yields null here.
        return try {
            Envelope.Factory.convertToPublic(
                CoreGeometryEngine.combineExtents(geometry1.coreGeometry, geometry2.coreGeometry)
            ) as Envelope
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Argument order is kept as given: geometry1 is the container tested against geometry2.
     * Exceptions from the core are not caught.
     */
    public fun contains(
        geometry1: Geometry,
        geometry2: Geometry,
    ): Boolean {
        return CoreGeometryEngine.contains(
            geometry1.coreGeometry,
            geometry2.coreGeometry
        )
    }

    /**
     * Single-geometry hull. For several inputs see tryConvexHull, which reports failure as an
     * empty list instead.
     */
    public fun convexHullOrNull(geometry: Geometry): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(CoreGeometryEngine.convexHull(geometry.coreGeometry))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * NaN becomes 0.0 before the call. A result that is null or not a Point fails the in-try cast
     * and becomes null.
     */
    public fun createPointAlongOrNull(polyline: Polyline, distance: Double): Point? {
        return try {
            Point.Factory.convertToPublic(
                CoreGeometryEngine.createPointAlong(
                    polyline.corePolyline,
                    if (distance.isNaN()) 0.0 else distance
                )
            ) as Point
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * A null m removes M values, and any number sets them. For example, m = 5.0 calls setM(core,
     * 5.0), while m = null calls removeM(core).
     */
    public fun <T : Geometry> createWithM(geometry: T, m: Double?): T {
        if (m == null) {
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.removeM(geometry.coreGeometry)) as T
        }
        return Geometry.Factory.convertToPublic(CoreGeometryEngine.setM(geometry.coreGeometry, m)) as T
    }

    /**
     * Mirrors createWithM for Z: a null z strips Z and a non-null z sets it.
     */
    public fun <T : Geometry> createWithZ(geometry: T, z: Double?): T {
        if (z == null) {
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.removeZ(geometry.coreGeometry)) as T
        }
        return Geometry.Factory.convertToPublic(CoreGeometryEngine.setZ(geometry.coreGeometry, z)) as T
    }

    /**
     * Covers all four null/non-null pairs of z and m, doing removals before sets so the dimension
     * being dropped is gone before the other is written.
     */
    public fun <T : Geometry> createWithZAndM(geometry: T, z: Double?, m: Double?): T? {
        if (z == null) {
            when {
                // Both null: one core call strips Z and M together.
                m == null -> return Geometry.Factory.convertToPublic(
                    CoreGeometryEngine.removeZAndM(geometry.coreGeometry)
                ) as T
                // Only m given: Z is stripped first and M is then set on that stripped geometry.
                m != null -> return Geometry.Factory.convertToPublic(
                    CoreGeometryEngine.setM(
                        CoreGeometryEngine.removeZ(geometry.coreGeometry),
                        m
                    )
                ) as T
            }
        } else {
            when {
                // Only z given: for example, z = 10.0 runs setZ(removeM(core), 10.0).
                m == null -> return Geometry.Factory.convertToPublic(
                    CoreGeometryEngine.setZ(
                        CoreGeometryEngine.removeM(geometry.coreGeometry),
                        z
                    )
                ) as T
                // Both given: a single core call sets Z and M at once.
                m != null -> return Geometry.Factory.convertToPublic(
                    CoreGeometryEngine.setZAndM(geometry.coreGeometry, z, m)
                ) as T
            }
        }
        ErrorReporter.reportError("Parameters cannot be neither null nor not null")
        return null
    }

    /**
     * Plain pass-through predicate. Exceptions propagate.
     */
    public fun crosses(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.crosses(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    public fun densifyGeodeticOrNull(
        geometry: Geometry,
        maxSegmentLength: Double,
        lengthUnit: LinearUnit?,
        curveType: GeodeticCurveType,
    ): Geometry? {
        // A null lengthUnit is sent as null. Unlike the buffer methods, maxSegmentLength goes to
        // the core without the NaN substitution.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.densifyGeodetic(
                    geometry.coreGeometry,
                    maxSegmentLength,
                    lengthUnit?.coreLinearUnit,
                    curveType.coreGeodeticCurveType
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    public fun densifyOrNull(
        geometry: Geometry,
        maxSegmentLength: Double,
    ): Geometry? {
        // Planar densify. Failures and null conversions both surface as null.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.densify(
                    geometry.coreGeometry,
                    maxSegmentLength
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * geometry1 and geometry2 keep their order into the core call, which matters because
     * difference is not symmetric.
     */
    public fun differenceOrNull(geometry1: Geometry, geometry2: Geometry): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.difference(
                    geometry1.coreGeometry,
                    geometry2.coreGeometry
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Pass-through predicate. Exceptions propagate.
     */
    public fun disjoint(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.disjoint(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    public fun distanceGeodeticOrNull(
        point1: Point,
        point2: Point,
        distanceUnit: LinearUnit?,
        azimuthUnit: AngularUnit?,
        curveType: GeodeticCurveType,
    ): GeodeticDistanceResult? {
        // Both unit arguments may be null and are forwarded as null. The in-try cast turns a
        // missing or mismatched result into null.
        return try {
            GeodeticDistanceResult.Factory.convertToPublic(
                CoreGeometryEngine.distanceGeodetic(
                    point1.corePoint,
                    point2.corePoint,
                    distanceUnit?.coreLinearUnit,
                    azimuthUnit?.coreAngularUnit,
                    curveType.coreGeodeticCurveType,
                )
            ) as GeodeticDistanceResult
        } catch (e: Throwable) {
            null
        }
    }

    public fun distanceOrNull(geometry1: Geometry, geometry2: Geometry): Double? {
        // The Double comes straight from the core, so null here only ever means an exception was
        // caught.
        return try {
            CoreGeometryEngine.distance(geometry1.coreGeometry, geometry2.coreGeometry)
        } catch (e: Throwable) {
            null
        }
    }

    public fun ellipseGeodesicOrNull(parameters: GeodesicEllipseParameters): Geometry? {
        // All ellipse settings travel inside the parameters object's core handle.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.ellipseGeodesic(parameters.coreGeodesicEllipseParameters)
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Takes two parameters, so it is an overload on the object and does not override
     * Any.equals(other).
     */
    public fun equals(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.equals(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * The option set is turned into its core form through coreGeometryExtendOptions. The !! throws
     * NullPointerException if the converter returns null.
     */
    public fun extend(
        polyline: Polyline,
        extender: Polyline,
        extendOptions: Set<GeometryExtendOptions>,
    ): Polyline {
        return Polyline.Factory.convertToPublic(
            CoreGeometryEngine.extend(
                polyline.corePolyline,
                extender.corePolyline,
                extendOptions.coreGeometryExtendOptions
            )
        )!!
    }

    public fun fractionAlong(
        line: Polyline,
        point: Point,
        tolerance: Double,
    ): Double {
        // Returns the core's Double unchanged. tolerance is not checked here.
        return CoreGeometryEngine.fractionAlong(line.corePolyline, point.corePoint, tolerance)
    }

    public fun generalizeOrNull(
        geometry: Geometry,
        maxDeviation: Double,
        removeDegenerateParts: Boolean,
    ): Geometry? {
        // maxDeviation and removeDegenerateParts go to the core unchanged.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.generalize(
                    geometry.coreGeometry,
                    maxDeviation,
                    removeDegenerateParts
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    public fun intersectionOrNull(geometry1: Geometry, geometry2: Geometry): Geometry? {
        // Returns one geometry. tryIntersections returns a list of geometries instead and uses an
        // empty list on failure.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.intersection(
                    geometry1.coreGeometry,
                    geometry2.coreGeometry
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Pass-through predicate. Exceptions propagate.
     */
    public fun intersects(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.intersects(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * Pass-through check on one geometry. Exceptions propagate.
     */
    public fun isSimple(geometry: Geometry): Boolean {
        return CoreGeometryEngine.isSimple(geometry.coreGeometry)
    }

    public fun labelPointOrNull(polygon: Polygon): Point? {
        // Takes the polygon-specific core handle. A result that is not a Point is caught and
        // returned as null.
        return try {
            Point.Factory.convertToPublic(CoreGeometryEngine.labelPoint(polygon.corePolygon)) as Point
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Planar length straight from the core, with no unit conversion here.
     */
    public fun length(geometry: Geometry): Double {
        return CoreGeometryEngine.length(geometry.coreGeometry)
    }

    public fun lengthGeodetic(
        geometry: Geometry,
        lengthUnit: LinearUnit?,
        curveType: GeodeticCurveType,
    ): Double {
        // A null lengthUnit is forwarded as null, as in areaGeodetic.
        return CoreGeometryEngine.lengthGeodetic(
            geometry.coreGeometry,
            lengthUnit?.coreLinearUnit,
            curveType.coreGeodeticCurveType
        )
    }

    /**
     * Deltas are not NaN-checked. The cast outside any try means a null conversion throws.
     */
    public fun move(geometry: Geometry, deltaX: Double, deltaY: Double): Geometry {
        return Geometry.Factory.convertToPublic(
            CoreGeometryEngine.move(geometry.coreGeometry, deltaX, deltaY)
        ) as Geometry
    }

    /**
     * The !! turns a null conversion into a NullPointerException, so the non-null return type
     * holds.
     */
    public fun nearestCoordinate(geometry: Geometry, point: Point): ProximityResult {
        return ProximityResult.Factory.convertToPublic(
            CoreGeometryEngine.nearestCoordinate(geometry.coreGeometry, point.corePoint)
        )!!
    }

    public fun nearestCoordinateGeodetic(
        geometry: Geometry,
        point: Point,
        maxDeviation: Double,
        deviationUnit: LinearUnit?,
    ): ProximityResult {
        // deviationUnit may be null and is forwarded as null. The result is forced non-null with
        // !! like nearestCoordinate.
        return ProximityResult.Factory.convertToPublic(
            CoreGeometryEngine.nearestCoordinateGeodetic(
                geometry.coreGeometry,
                point.corePoint,
                maxDeviation,
                deviationUnit?.coreLinearUnit
            )
        )!!
    }

    /**
     * Same !! handling as nearestCoordinate, but searches vertices only.
     */
    public fun nearestVertex(geometry: Geometry, point: Point): ProximityResult {
        return ProximityResult.Factory.convertToPublic(
            CoreGeometryEngine.nearestVertex(geometry.coreGeometry, point.corePoint)
        )!!
    }

    /**
     * Has neither try nor cast: exceptions escape, yet a null conversion is returned as null.
     */
    public fun normalizeCentralMeridian(geometry: Geometry): Geometry? {
        return Geometry.Factory.convertToPublic(CoreGeometryEngine.normalizeCentralMeridian(geometry.coreGeometry))
    }

    public fun offsetOrNull(
        geometry: Geometry,
        distance: Double,
        offsetType: GeometryOffsetType,
        bevelRatio: Double,
        flattenError: Double,
    ): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.offset(
                    geometry.coreGeometry,
                    if (distance.isNaN()) 0.0 else distance,
                    offsetType.coreGeometryOffsetType,
                    bevelRatio,
                    flattenError
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    public fun overlaps(
        geometry1: Geometry,
        geometry2: Geometry,
    ): Boolean {
        // Pass-through predicate. Exceptions propagate.
        return CoreGeometryEngine.overlaps(
            geometry1.coreGeometry,
            geometry2.coreGeometry
        )
    }

    /**
     * A null datumTransformation is forwarded as null. The overload without that parameter calls
     * project instead of projectWithTransformation.
     */
    public fun <T : Geometry> projectOrNull(
        geometry: T,
        outputSpatialReference: SpatialReference,
        datumTransformation: DatumTransformation?,
    ): T? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.projectWithTransformation(
                    geometry.coreGeometry,
                    outputSpatialReference.coreSpatialReference,
                    datumTransformation?.coreDatumTransformation
                )
            ) as T
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * relation is passed as an uninterpreted string, and the core decides how it is parsed.
     */
    public fun relate(geometry1: Geometry, geometry2: Geometry, relation: String): Boolean {
        return CoreGeometryEngine.relate(geometry1.coreGeometry, geometry2.coreGeometry, relation)
    }

    /**
     * Takes the Multipart core handle, and the !! throws if conversion yields null.
     */
    public fun reshape(geometry: Multipart, reshaper: Polyline): Multipart {
        return Multipart.Factory.convertToPublic(
            CoreGeometryEngine.reshape(
                geometry.coreMultipart,
                reshaper.corePolyline
            )
        )!!
    }

    public fun sectorGeodesicOrNull(parameters: GeodesicSectorParameters): Geometry? {
        // Sector settings travel inside the parameters object's core handle.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.sectorGeodesic(parameters.coreGeodesicSectorParameters)
            )
        } catch (e: Throwable) {
            null
        }
    }

    public fun <T : Geometry> simplifyOrNull(geometry: T): T? {
        return try {
            // The cast is inside the try and targets the caller's T.
            Geometry.Factory.convertToPublic(CoreGeometryEngine.simplify(geometry.coreGeometry)) as T
        } catch (e: Throwable) {
            null
        }
    }

    public fun symmetricDifferenceOrNull(geometry1: Geometry, geometry2: Geometry): Geometry? {
        // Argument order is preserved into the core call, and failures become null.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.symmetricDifference(
                    geometry1.coreGeometry,
                    geometry2.coreGeometry
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Pass-through predicate. Exceptions propagate.
     */
    public fun touches(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.touches(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    public fun tryAutoComplete(
        existingBoundaries: Iterable<Polygon>,
        newBoundaries: Iterable<Polyline>,
    ): List<Polygon> {
        // Both iterables are copied into core vectors tagged GEOMETRY. Any failure returns an
        // empty list, the same value as an empty but successful result.
        return try {
            CoreGeometryEngine.autoComplete(
                existingBoundaries.createCoreVector(CoreElementType.GEOMETRY),
                newBoundaries.createCoreVector(CoreElementType.GEOMETRY)
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    public fun tryBuffer(
        geometries: Iterable<Geometry>,
        distances: Iterable<Double>,
        unionResult: Boolean,
    ): List<Polygon> {
        // Distances are packed into a FLOAT64 vector and, unlike bufferOrNull, are not NaN-checked
        // here. unionResult goes to the core unchanged.
        return try {
            CoreGeometryEngine.bufferCollection(
                geometries.createCoreVector(CoreElementType.GEOMETRY),
                distances.createCoreVector(CoreElementType.FLOAT64),
                unionResult
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    public fun tryBufferGeodetic(
        geometries: Iterable<Geometry>,
        distances: Iterable<Double>,
        distanceUnit: LinearUnit?,
        maxDeviation: Double,
        curveType: GeodeticCurveType,
        unionResult: Boolean,
    ): List<Polygon> {
        // Geodetic form of tryBuffer, adding the unit, which may be null, plus maxDeviation and
        // curveType.
        return try {
            CoreGeometryEngine.bufferGeodeticCollection(
                geometries.createCoreVector(CoreElementType.GEOMETRY),
                distances.createCoreVector(CoreElementType.FLOAT64),
                distanceUnit?.coreLinearUnit,
                maxDeviation,
                curveType.coreGeodeticCurveType,
                unionResult
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    public fun tryConvexHull(geometries: Iterable<Geometry>, merge: Boolean): List<Geometry> {
        // merge is forwarded unchanged, and failure gives an empty list.
        return try {
            CoreGeometryEngine.convexHullCollection(
                geometries.createCoreVector(CoreElementType.GEOMETRY),
                merge
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    public fun tryCut(geometry: Geometry, cutter: Polyline): List<Geometry> {
        // Uses the cutter's polyline handle. Any failure returns an empty list.
        return try {
            CoreGeometryEngine.cut(geometry.coreGeometry, cutter.corePolyline).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    public fun tryIntersections(geometry1: Geometry, geometry2: Geometry): List<Geometry> {
        // Returns a list of intersection geometries, while intersectionOrNull returns a single
        // geometry.
        return try {
            CoreGeometryEngine.intersections(geometry1.coreGeometry, geometry2.coreGeometry)
                .convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    public fun tryMoveGeodetic(
        pointCollection: Iterable<Point>,
        distance: Double,
        distanceUnit: LinearUnit?,
        azimuth: Double,
        azimuthUnit: AngularUnit?,
        curveType: GeodeticCurveType,
    ): List<Point> {
        return try {
            // The points go in as a GEOMETRY vector. Only distance gets the NaN-to-0.0 rule, and
            // azimuth goes through as given.
            CoreGeometryEngine.moveGeodetic(
                pointCollection.createCoreVector(CoreElementType.GEOMETRY),
                if (distance.isNaN()) 0.0 else distance,
                distanceUnit?.coreLinearUnit,
                azimuth,
                azimuthUnit?.coreAngularUnit,
                curveType.coreGeodeticCurveType
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    public fun union(geometry1: Geometry, geometry2: Geometry): Geometry {
        // No try: exceptions escape, and a null conversion fails the Geometry cast.
        return Geometry.Factory.convertToPublic(
            CoreGeometryEngine.union(geometry1.coreGeometry, geometry2.coreGeometry)
        ) as Geometry
    }

    public fun unionOrNull(geometries: Iterable<Geometry>): Geometry? {
        // Collection form of union that catches failures, where the two-argument union throws.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.unionCollection(geometries.createCoreVector(CoreElementType.GEOMETRY))
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Pass-through predicate. Exceptions propagate.
     */
    public fun within(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.within(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    public fun combineExtentsOrNull(geometries: Iterable<Geometry>): Envelope? {
        // Collection overload of combineExtentsOrNull. The Envelope cast inside the try yields
        // null on a bad result.
        return try {
            Envelope.Factory.convertToPublic(
                CoreGeometryEngine.combineExtentsCollection(
                    geometries.createCoreVector(
                        CoreElementType.GEOMETRY
                    )
                )
            ) as Envelope
        } catch (e: Throwable) {
            null
        }
    }

    public fun <T : Geometry> projectOrNull(
        geometry: T,
        spatialReference: SpatialReference,
    ): T? {
        // Projects with no datum transformation argument, by calling the core's project instead of
        // projectWithTransformation.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.project(
                    geometry.coreGeometry,
                    spatialReference.coreSpatialReference
                )
            ) as T
        } catch (e: Throwable) {
            null
        }
    }
}
