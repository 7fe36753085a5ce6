package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGeometryType
import unnamed.ErrorReporter

/**
 * Indicates the type of KmlGeometry.
 */
public sealed class KmlGeometryType constructor(
    internal val coreKmlGeometryType: CoreKMLGeometryType
) {
    /** Represents a geometry type which is not known by this API. */
    public object Unknown : KmlGeometryType(CoreKMLGeometryType.UNKNOWN)

    /** Represents a point geometry type. */
    public object Point : KmlGeometryType(CoreKMLGeometryType.POINT)

    /** Represents a polyline geometry type. */
    public object Polyline : KmlGeometryType(CoreKMLGeometryType.POLYLINE)

    /** Represents a polygon geometry type. */
    public object Polygon : KmlGeometryType(CoreKMLGeometryType.POLYGON)

    /** Represents a 3D model geometry type. */
    public object Model : KmlGeometryType(CoreKMLGeometryType.MODEL)

    /** Represents a multi-geometry geometry type. */
    public object MultiGeometry : KmlGeometryType(CoreKMLGeometryType.MULTIGEOMETRY)

    /** Represents a track geometry type. */
    public object Track : KmlGeometryType(CoreKMLGeometryType.TRACK)

    /** Represents a multi-track geometry type. */
    public object MultiTrack : KmlGeometryType(CoreKMLGeometryType.MULTITRACK)

    /**
     * @suppress
     */
    internal object Factory {

        /**
         * This is the shape type exposed by KmlGeometry.type. KmlGeometryFactory picks wrappers by
         * object type, not by this value.
         */
        fun convertToPublic(coreKmlGeometryType: CoreKMLGeometryType): KmlGeometryType {
            // Each branch matches one distinct core value, so branch order does not matter.
            // UNKNOWN maps to Unknown. Only values outside this list reach
            // ErrorReporter.reportError.
            return when (coreKmlGeometryType) {
                CoreKMLGeometryType.POINT -> Point
                CoreKMLGeometryType.POLYLINE -> Polyline
                CoreKMLGeometryType.POLYGON -> Polygon
                CoreKMLGeometryType.MODEL -> Model
                CoreKMLGeometryType.MULTIGEOMETRY -> MultiGeometry
                CoreKMLGeometryType.TRACK -> Track
                CoreKMLGeometryType.MULTITRACK -> MultiTrack
                CoreKMLGeometryType.UNKNOWN -> Unknown
                else -> ErrorReporter.reportError("Could not convert internal CoreKMLGeometryType enum value to public type.")
            }
        }
    }
}
