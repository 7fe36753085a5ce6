/*
 * Exposes native geometry operations as static Java methods and keeps no state of its own. Each
 * method turns its wrapper arguments into handles, sending 0 for any null wrapper, and calls the
 * matching private native method. It then returns the primitive result as it is, or wraps the
 * returned handle in a new wrapper of the declared return type. Enum arguments go in as their int
 * value, so they must be non-null. Collections go in as CoreVector handles, and every result that
 * holds several items comes back as a CoreArray.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * Geometry operations done by the native engine: measurement, relations, overlay, projection and
 * editing of geometries. Every method is static; results are new geometries.
 */
public class CoreGeometryEngine {

  static {
    // Runs at class initialization, so the environment is set up before the first native call made
    // through any of the static methods below.
    ArcGISEnvironment.initialize();
  }

  /**
   * Private and empty because the class has only static members; no instance is ever made.
   */
  private CoreGeometryEngine() {}

  public static double area(CoreGeometry geometry) {
    // A null geometry is not rejected here; it is sent as handle 0, and the native side decides
    // the result.
    return nativeArea(geometry != null ? geometry.getHandle() : 0);
  }

  public static double areaGeodetic(CoreGeometry geometry, CoreAreaUnit unit, CoreGeodeticCurveType curveType) {
    // curveType is dereferenced with getValue and has no null check, so it must be non-null; a
    // null unit is still sent as 0.
    return nativeAreaGeodetic(geometry != null ? geometry.getHandle() : 0, unit != null ? unit.getHandle() : 0, curveType.getValue());
  }

  public static CoreArray autoComplete(CoreVector existingBoundaries, CoreVector newBoundaries) {
    // Both collections go in as CoreVector handles. The native result is a CoreArray handle,
    // wrapped by CoreArray.createFromHandle.
    return CoreArray.createFromHandle(nativeAutoComplete(existingBoundaries != null ? existingBoundaries.getHandle() : 0, newBoundaries != null ? newBoundaries.getHandle() : 0));
  }

  public static CoreGeometry boundary(CoreGeometry geometry) {
    // Typed as the base CoreGeometry; createFromHandle picks the concrete wrapper from the
    // returned handle, so the caller may need to check the subclass.
    return CoreGeometry.createFromHandle(nativeBoundary(geometry != null ? geometry.getHandle() : 0));
  }

  public static CorePolygon buffer(CoreGeometry geometry, double distance) {
    // The result is wrapped directly as a CorePolygon, with no lookup of the native object type,
    // unlike the methods that return CoreGeometry.
    return CorePolygon.createCorePolygonFromHandle(nativeBuffer(geometry != null ? geometry.getHandle() : 0, distance));
  }

  public static CoreArray bufferCollection(CoreVector geometries, CoreVector distances, boolean unionResult) {
    // geometries and distances are separate vectors, passed side by side; unionResult goes through
    // unchanged as a Java boolean.
    return CoreArray.createFromHandle(nativeBufferCollection(geometries != null ? geometries.getHandle() : 0, distances != null ? distances.getHandle() : 0, unionResult));
  }

  public static CorePolygon bufferGeodetic(CoreGeometry geometry, double distance, CoreLinearUnit distanceUnit, double maxDeviation, CoreGeodeticCurveType curveType) {
    // Arguments reach native code in this order: geometry handle, distance, unit handle (0 if
    // null), maxDeviation, then the curve type's int value.
    return CorePolygon.createCorePolygonFromHandle(nativeBufferGeodetic(geometry != null ? geometry.getHandle() : 0, distance, distanceUnit != null ? distanceUnit.getHandle() : 0, maxDeviation, curveType.getValue()));
  }

  public static CoreArray bufferGeodeticCollection(CoreVector geometries, CoreVector distances, CoreLinearUnit distanceUnit, double maxDeviation, CoreGeodeticCurveType curveType, boolean unionResult) {
    // Combines the collection form of bufferCollection with the geodetic arguments of
    // bufferGeodetic. Both vectors, and the unit, are sent as 0 when null.
    return CoreArray.createFromHandle(nativeBufferGeodeticCollection(geometries != null ? geometries.getHandle() : 0, distances != null ? distances.getHandle() : 0, distanceUnit != null ? distanceUnit.getHandle() : 0, maxDeviation, curveType.getValue(), unionResult));
  }

  public static CoreGeometry clip(CoreGeometry geometry, CoreEnvelope envelope) {
    // A null envelope is sent as 0, in the same way as a null geometry.
    return CoreGeometry.createFromHandle(nativeClip(geometry != null ? geometry.getHandle() : 0, envelope != null ? envelope.getHandle() : 0));
  }

  public static CoreEnvelope combineExtents(CoreGeometry geometry1, CoreGeometry geometry2) {
    // Each handle is computed on its own, so either geometry may be null and is then sent as 0,
    // independently of the other.
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeCombineExtents(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static CoreEnvelope combineExtentsCollection(CoreVector geometries) {
    // Takes the whole collection as a single vector handle and returns a single envelope wrapper,
    // not an array.
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeCombineExtentsCollection(geometries != null ? geometries.getHandle() : 0));
  }

  public static boolean contains(CoreGeometry geometry1, CoreGeometry geometry2) {
    // Predicates such as this one return the native boolean directly. No wrapper is created, so
    // the call leaves nothing to close.
    return nativeContains(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static CoreGeometry convexHull(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeConvexHull(geometry != null ? geometry.getHandle() : 0));
  }

  public static CoreArray convexHullCollection(CoreVector geometries, boolean merge) {
    // merge is passed through as given; the result is always wrapped as a CoreArray, whatever its
    // value.
    return CoreArray.createFromHandle(nativeConvexHullCollection(geometries != null ? geometries.getHandle() : 0, merge));
  }

  public static CorePoint createPointAlong(CorePolyline polyline, double distance) {
    // The parameter type is CorePolyline, so from Java only a polyline handle or 0 can reach this
    // native call.
    return CorePoint.createCorePointFromHandle(nativeCreatePointAlong(polyline != null ? polyline.getHandle() : 0, distance));
  }

  public static boolean crosses(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeCrosses(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static CoreArray cut(CoreGeometry geometry, CorePolyline cutter) {
    // The result is a CoreArray handle; the cutter is typed as CorePolyline and sent as 0 when
    // null.
    return CoreArray.createFromHandle(nativeCut(geometry != null ? geometry.getHandle() : 0, cutter != null ? cutter.getHandle() : 0));
  }

  public static CoreGeometry densify(CoreGeometry geometry, double maxSegmentLength) {
    // maxSegmentLength is passed through as a raw double; this wrapper does no range check on it.
    return CoreGeometry.createFromHandle(nativeDensify(geometry != null ? geometry.getHandle() : 0, maxSegmentLength));
  }

  public static CoreGeometry densifyGeodetic(CoreGeometry geometry, double maxSegmentLength, CoreLinearUnit lengthUnit, CoreGeodeticCurveType curveType) {
    // Argument order matches densify with a unit handle and the curve type's int value appended;
    // lengthUnit is sent as 0 when null.
    return CoreGeometry.createFromHandle(nativeDensifyGeodetic(geometry != null ? geometry.getHandle() : 0, maxSegmentLength, lengthUnit != null ? lengthUnit.getHandle() : 0, curveType.getValue()));
  }

  public static CoreGeometry difference(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreGeometry.createFromHandle(nativeDifference(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static boolean disjoint(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeDisjoint(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static double distance(CoreGeometry geometry1, CoreGeometry geometry2) {
    // Returns the native double directly; no unit argument is taken here, unlike distanceGeodetic.
    return nativeDistance(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static CoreGeodeticDistanceResult distanceGeodetic(CorePoint point1, CorePoint point2, CoreLinearUnit distanceUnit, CoreAngularUnit azimuthUnit, CoreGeodeticCurveType curveType) {
    // Returns a result wrapper rather than a number. distanceUnit and azimuthUnit are separate
    // arguments, each sent as 0 when null; curveType must be non-null.
    return CoreGeodeticDistanceResult.createCoreGeodeticDistanceResultFromHandle(nativeDistanceGeodetic(point1 != null ? point1.getHandle() : 0, point2 != null ? point2.getHandle() : 0, distanceUnit != null ? distanceUnit.getHandle() : 0, azimuthUnit != null ? azimuthUnit.getHandle() : 0, curveType.getValue()));
  }

  public static CoreGeometry ellipseGeodesic(CoreGeodesicEllipseParameters parameters) {
    // All settings travel in one parameters object, sent as a single handle.
    return CoreGeometry.createFromHandle(nativeEllipseGeodesic(parameters != null ? parameters.getHandle() : 0));
  }

  public static boolean equals(CoreGeometry geometry1, CoreGeometry geometry2) {
    // Static, with two CoreGeometry parameters, so it overloads Object.equals rather than
    // overriding it; callers must call CoreGeometryEngine.equals(a, b) explicitly.
    return nativeEquals(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static CorePolyline extend(CorePolyline polyline, CorePolyline extender, int extendOptions) {
    // extendOptions is a raw int, not an enum, so it is passed to native code without any
    // conversion.
    return CorePolyline.createCorePolylineFromHandle(nativeExtend(polyline != null ? polyline.getHandle() : 0, extender != null ? extender.getHandle() : 0, extendOptions));
  }

  public static double fractionAlong(CorePolyline line, CorePoint point, double tolerance) {
    // Returns the native double directly; tolerance is passed through as given.
    return nativeFractionAlong(line != null ? line.getHandle() : 0, point != null ? point.getHandle() : 0, tolerance);
  }

  public static CoreGeometry generalize(CoreGeometry geometry, double maxDeviation, boolean removeDegenerateParts) {
    // removeDegenerateParts is passed through unchanged; the result goes through
    // CoreGeometry.createFromHandle like the other geometry results.
    return CoreGeometry.createFromHandle(nativeGeneralize(geometry != null ? geometry.getHandle() : 0, maxDeviation, removeDegenerateParts));
  }

  public static CoreGeometry intersection(CoreGeometry geometry1, CoreGeometry geometry2) {
    // Returns a single geometry, while intersections below returns a CoreArray for the same pair
    // of arguments.
    return CoreGeometry.createFromHandle(nativeIntersection(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static CoreArray intersections(CoreGeometry geometry1, CoreGeometry geometry2) {
    // The plural form returns a CoreArray handle wrapped by CoreArray.createFromHandle.
    return CoreArray.createFromHandle(nativeIntersections(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static boolean intersects(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeIntersects(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static boolean isSimple(CoreGeometry geometry) {
    // Takes a single geometry and returns the native boolean as it is.
    return nativeIsSimple(geometry != null ? geometry.getHandle() : 0);
  }

  public static CorePoint labelPoint(CorePolygon polygon) {
    // Accepts only a CorePolygon and wraps the result directly as a CorePoint.
    return CorePoint.createCorePointFromHandle(nativeLabelPoint(polygon != null ? polygon.getHandle() : 0));
  }

  public static double length(CoreGeometry geometry) {
    return nativeLength(geometry != null ? geometry.getHandle() : 0);
  }

  public static double lengthGeodetic(CoreGeometry geometry, CoreLinearUnit lengthUnit, CoreGeodeticCurveType curveType) {
    // lengthUnit is sent as 0 when null; curveType must be non-null because getValue is called on
    // it.
    return nativeLengthGeodetic(geometry != null ? geometry.getHandle() : 0, lengthUnit != null ? lengthUnit.getHandle() : 0, curveType.getValue());
  }

  public static CoreGeometry move(CoreGeometry geometry, double deltaX, double deltaY) {
    // deltaX and deltaY are raw doubles passed in that order.
    return CoreGeometry.createFromHandle(nativeMove(geometry != null ? geometry.getHandle() : 0, deltaX, deltaY));
  }

  public static CoreArray moveGeodetic(CoreVector pointCollection, double distance, CoreLinearUnit distanceUnit, double azimuth, CoreAngularUnit azimuthUnit, CoreGeodeticCurveType curveType) {
    // Takes a vector of points and returns a CoreArray. distance and azimuth are raw doubles, each
    // followed by its own unit handle, and both units are sent as 0 when null.
    return CoreArray.createFromHandle(nativeMoveGeodetic(pointCollection != null ? pointCollection.getHandle() : 0, distance, distanceUnit != null ? distanceUnit.getHandle() : 0, azimuth, azimuthUnit != null ? azimuthUnit.getHandle() : 0, curveType.getValue()));
  }

  public static CoreProximityResult nearestCoordinate(CoreGeometry geometry, CorePoint point) {
    // Results are wrapped as CoreProximityResult through its own factory, not through
    // CoreGeometry.
    return CoreProximityResult.createCoreProximityResultFromHandle(nativeNearestCoordinate(geometry != null ? geometry.getHandle() : 0, point != null ? point.getHandle() : 0));
  }

  public static CoreProximityResult nearestCoordinateGeodetic(CoreGeometry geometry, CorePoint point, double maxDeviation, CoreLinearUnit deviationUnit) {
    // Adds maxDeviation and its unit to the arguments of nearestCoordinate; the unit is sent as 0
    // when null.
    return CoreProximityResult.createCoreProximityResultFromHandle(nativeNearestCoordinateGeodetic(geometry != null ? geometry.getHandle() : 0, point != null ? point.getHandle() : 0, maxDeviation, deviationUnit != null ? deviationUnit.getHandle() : 0));
  }

  public static CoreProximityResult nearestVertex(CoreGeometry geometry, CorePoint point) {
    // Same argument handling and result type as nearestCoordinate, but a different native method.
    return CoreProximityResult.createCoreProximityResultFromHandle(nativeNearestVertex(geometry != null ? geometry.getHandle() : 0, point != null ? point.getHandle() : 0));
  }

  public static CoreGeometry normalizeCentralMeridian(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeNormalizeCentralMeridian(geometry != null ? geometry.getHandle() : 0));
  }

  public static CoreGeometry offset(CoreGeometry geometry, double distance, CoreGeometryOffsetType offsetType, double bevelRatio, double flattenError) {
    // offsetType must be non-null because getValue is called on it; bevelRatio and flattenError
    // are passed through as raw doubles.
    return CoreGeometry.createFromHandle(nativeOffset(geometry != null ? geometry.getHandle() : 0, distance, offsetType.getValue(), bevelRatio, flattenError));
  }

  public static boolean overlaps(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeOverlaps(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static CoreGeometry project(CoreGeometry geometry, CoreSpatialReference spatialReference) {
    // A null spatialReference is sent as 0, in the same way as a null geometry.
    return CoreGeometry.createFromHandle(nativeProject(geometry != null ? geometry.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public static CoreGeometry projectWithTransformation(CoreGeometry geometry, CoreSpatialReference outputSpatialReference, CoreDatumTransformation datumTransformation) {
    // Same as project, plus a datumTransformation handle, which is sent as 0 when null.
    return CoreGeometry.createFromHandle(nativeProjectWithTransformation(geometry != null ? geometry.getHandle() : 0, outputSpatialReference != null ? outputSpatialReference.getHandle() : 0, datumTransformation != null ? datumTransformation.getHandle() : 0));
  }

  public static boolean relate(CoreGeometry geometry1, CoreGeometry geometry2, String relation) {
    // relation is the only argument passed as a Java object rather than a handle, so it reaches
    // native code with no null substitution.
    return nativeRelate(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0, relation);
  }

  public static CoreGeometry removeM(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeRemoveM(geometry != null ? geometry.getHandle() : 0));
  }

  public static CoreGeometry removeZ(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeRemoveZ(geometry != null ? geometry.getHandle() : 0));
  }

  public static CoreGeometry removeZAndM(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeRemoveZAndM(geometry != null ? geometry.getHandle() : 0));
  }

  public static CoreMultipart reshape(CoreMultipart geometry, CorePolyline reshaper) {
    // Typed as CoreMultipart both in and out; the result is wrapped by CoreMultipart's own
    // factory.
    return CoreMultipart.createCoreMultipartFromHandle(nativeReshape(geometry != null ? geometry.getHandle() : 0, reshaper != null ? reshaper.getHandle() : 0));
  }

  public static CoreGeometry rotate(CoreGeometry geometry, double angle, CorePoint origin) {
    // angle is a raw double; a null origin is sent as 0.
    return CoreGeometry.createFromHandle(nativeRotate(geometry != null ? geometry.getHandle() : 0, angle, origin != null ? origin.getHandle() : 0));
  }

  public static CoreGeometry scale(CoreGeometry geometry, double scaleX, double scaleY, CorePoint origin) {
    // scaleX and scaleY are passed in that order, then the origin handle, which is 0 when null.
    return CoreGeometry.createFromHandle(nativeScale(geometry != null ? geometry.getHandle() : 0, scaleX, scaleY, origin != null ? origin.getHandle() : 0));
  }

  public static CoreGeometry sectorGeodesic(CoreGeodesicSectorParameters parameters) {
    // Like ellipseGeodesic, all settings come in one parameters object sent as a single handle.
    return CoreGeometry.createFromHandle(nativeSectorGeodesic(parameters != null ? parameters.getHandle() : 0));
  }

  public static CoreGeometry setM(CoreGeometry geometry, double m) {
    return CoreGeometry.createFromHandle(nativeSetM(geometry != null ? geometry.getHandle() : 0, m));
  }

  public static CoreGeometry setZ(CoreGeometry geometry, double z) {
    return CoreGeometry.createFromHandle(nativeSetZ(geometry != null ? geometry.getHandle() : 0, z));
  }

  public static CoreGeometry setZAndM(CoreGeometry geometry, double z, double m) {
    // z comes before m, matching the order of the native declaration.
    return CoreGeometry.createFromHandle(nativeSetZAndM(geometry != null ? geometry.getHandle() : 0, z, m));
  }

  public static CoreGeometry simplify(CoreGeometry geometry) {
    // Takes a single geometry and returns the result through CoreGeometry.createFromHandle.
    return CoreGeometry.createFromHandle(nativeSimplify(geometry != null ? geometry.getHandle() : 0));
  }

  public static CoreGeometry symmetricDifference(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreGeometry.createFromHandle(nativeSymmetricDifference(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static boolean touches(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeTouches(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static CoreGeometry union(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreGeometry.createFromHandle(nativeUnion(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static CoreGeometry unionCollection(CoreVector geometries) {
    // Unlike the other methods that take a CoreVector, this one returns a single CoreGeometry
    // rather than a CoreArray.
    return CoreGeometry.createFromHandle(nativeUnionCollection(geometries != null ? geometries.getHandle() : 0));
  }

  public static boolean within(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeWithin(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  /**
   * Each public method above calls exactly one of these. Every wrapper argument arrives as a long
   * handle, every enum as an int, and every wrapped result leaves as a long handle.
   */
  private static native double nativeArea(long geometry);
  private static native double nativeAreaGeodetic(long geometry, long unit, int curveType);
  private static native long nativeAutoComplete(long existingBoundaries, long newBoundaries);
  private static native long nativeBoundary(long geometry);
  private static native long nativeBuffer(long geometry, double distance);
  private static native long nativeBufferCollection(long geometries, long distances, boolean unionResult);
  private static native long nativeBufferGeodetic(long geometry, double distance, long distanceUnit, double maxDeviation, int curveType);
  private static native long nativeBufferGeodeticCollection(long geometries, long distances, long distanceUnit, double maxDeviation, int curveType, boolean unionResult);
  private static native long nativeClip(long geometry, long envelope);
  private static native long nativeCombineExtents(long geometry1, long geometry2);
  private static native long nativeCombineExtentsCollection(long geometries);
  private static native boolean nativeContains(long geometry1, long geometry2);
  private static native long nativeConvexHull(long geometry);
  private static native long nativeConvexHullCollection(long geometries, boolean merge);
  private static native long nativeCreatePointAlong(long polyline, double distance);
  private static native boolean nativeCrosses(long geometry1, long geometry2);
  private static native long nativeCut(long geometry, long cutter);
  private static native long nativeDensify(long geometry, double maxSegmentLength);
  private static native long nativeDensifyGeodetic(long geometry, double maxSegmentLength, long lengthUnit, int curveType);
  private static native long nativeDifference(long geometry1, long geometry2);
  private static native boolean nativeDisjoint(long geometry1, long geometry2);
  private static native double nativeDistance(long geometry1, long geometry2);
  private static native long nativeDistanceGeodetic(long point1, long point2, long distanceUnit, long azimuthUnit, int curveType);
  private static native long nativeEllipseGeodesic(long parameters);
  private static native boolean nativeEquals(long geometry1, long geometry2);
  private static native long nativeExtend(long polyline, long extender, int extendOptions);
  private static native double nativeFractionAlong(long line, long point, double tolerance);
  private static native long nativeGeneralize(long geometry, double maxDeviation, boolean removeDegenerateParts);
  private static native long nativeIntersection(long geometry1, long geometry2);
  private static native long nativeIntersections(long geometry1, long geometry2);
  private static native boolean nativeIntersects(long geometry1, long geometry2);
  private static native boolean nativeIsSimple(long geometry);
  private static native long nativeLabelPoint(long polygon);
  private static native double nativeLength(long geometry);
  private static native double nativeLengthGeodetic(long geometry, long lengthUnit, int curveType);
  private static native long nativeMove(long geometry, double deltaX, double deltaY);
  private static native long nativeMoveGeodetic(long pointCollection, double distance, long distanceUnit, double azimuth, long azimuthUnit, int curveType);
  private static native long nativeNearestCoordinate(long geometry, long point);
  private static native long nativeNearestCoordinateGeodetic(long geometry, long point, double maxDeviation, long deviationUnit);
  private static native long nativeNearestVertex(long geometry, long point);
  private static native long nativeNormalizeCentralMeridian(long geometry);
  private static native long nativeOffset(long geometry, double distance, int offsetType, double bevelRatio, double flattenError);
  private static native boolean nativeOverlaps(long geometry1, long geometry2);
  private static native long nativeProject(long geometry, long spatialReference);
  private static native long nativeProjectWithTransformation(long geometry, long outputSpatialReference, long datumTransformation);
  /**
   * The only native method here that takes a Java String; all other arguments are primitives.
   */
  private static native boolean nativeRelate(long geometry1, long geometry2, String relation);
  private static native long nativeRemoveM(long geometry);
  private static native long nativeRemoveZ(long geometry);
  private static native long nativeRemoveZAndM(long geometry);
  private static native long nativeReshape(long geometry, long reshaper);
  private static native long nativeRotate(long geometry, double angle, long origin);
  private static native long nativeScale(long geometry, double scaleX, double scaleY, long origin);
  private static native long nativeSectorGeodesic(long parameters);
  private static native long nativeSetM(long geometry, double m);
  private static native long nativeSetZ(long geometry, double z);
  private static native long nativeSetZAndM(long geometry, double z, double m);
  private static native long nativeSimplify(long geometry);
  private static native long nativeSymmetricDifference(long geometry1, long geometry2);
  private static native boolean nativeTouches(long geometry1, long geometry2);
  private static native long nativeUnion(long geometry1, long geometry2);
  private static native long nativeUnionCollection(long geometries);
  private static native boolean nativeWithin(long geometry1, long geometry2);
}
