package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGraphicType
import unnamed.ErrorReporter

/**
 * Enumerates the types of KmlGraphic objects.
 */
public sealed class KmlGraphicType private constructor(
    internal val coreKmlGraphicType: CoreKMLGraphicType
) {

    /**
     * The kml graphic has no geometry.
     */
    public object None : KmlGraphicType(CoreKMLGraphicType.NONE)

    /**
     * The kml graphic contains a point.
     */
    public object Point : KmlGraphicType(CoreKMLGraphicType.POINT)

    /**
     * The kml graphic contains a polyline.
     */
    public object Polyline : KmlGraphicType(CoreKMLGraphicType.POLYLINE)

    /**
     * The kml graphic contains a polygon.
     */
    public object Polygon : KmlGraphicType(CoreKMLGraphicType.POLYGON)

    /**
     * The kml graphic contains an extruded point.
     */
    public object ExtrudedPoint : KmlGraphicType(CoreKMLGraphicType.EXTRUDEDPOINT)

    /**
     * The kml graphic contains an extruded polyline.
     */
    public object ExtrudedPolyline : KmlGraphicType(CoreKMLGraphicType.EXTRUDEDPOLYLINE)

    /**
     * The kml graphic contains an extruded polygon.
     */
    public object ExtrudedPolygon : KmlGraphicType(CoreKMLGraphicType.EXTRUDEDPOLYGON)

    /**
     * The kml graphic contains a 3D model.
     */
    public object Model : KmlGraphicType(CoreKMLGraphicType.MODEL)

    /**
     * The kml graphic contains a KmlMultiGeometry.
     */
    public object MultiGeometry : KmlGraphicType(CoreKMLGraphicType.MULTIGEOMETRY)

    /**
     * The kml graphic type is not known by this API.
     */
    public object Unknown : KmlGraphicType(CoreKMLGraphicType.UNKNOWN)

    /**
     * @suppress
     */
    internal object Factory {

        /**
         * Maps each core graphic type to its singleton. NONE (no geometry) and UNKNOWN (not known
         * to this API) are distinct results. Any other core value goes to
         * ErrorReporter.reportError instead of falling back to Unknown.
         */
        fun convertToPublic(coreKmlGraphicType: CoreKMLGraphicType): KmlGraphicType {
            return when (coreKmlGraphicType) {
                CoreKMLGraphicType.NONE -> None
                CoreKMLGraphicType.POINT -> Point
                CoreKMLGraphicType.POLYLINE -> Polyline
                CoreKMLGraphicType.POLYGON -> Polygon
                // Extruded shapes are separate results, not Point, Polyline or Polygon with a
                // flag.
                CoreKMLGraphicType.EXTRUDEDPOINT -> ExtrudedPoint
                CoreKMLGraphicType.EXTRUDEDPOLYLINE -> ExtrudedPolyline
                CoreKMLGraphicType.EXTRUDEDPOLYGON -> ExtrudedPolygon
                CoreKMLGraphicType.MODEL -> Model
                // This mapping has no track or multi-track entry, unlike KmlGeometryType.
                CoreKMLGraphicType.MULTIGEOMETRY -> MultiGeometry
                CoreKMLGraphicType.UNKNOWN -> Unknown
                else -> ErrorReporter.reportError("Could not convert internal CoreKMLGraphicType enum value to public type.")
            }
        }
    }
}
