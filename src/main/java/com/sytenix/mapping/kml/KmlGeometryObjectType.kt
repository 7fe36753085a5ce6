/*
 * Mirrors the native KML geometry object type enum as sealed singleton objects, each holding its
 * native value. Factory maps a native value back to the matching singleton and hands any value
 * outside the six listed cases to ErrorReporter.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGeometryObjectType
import unnamed.ErrorReporter

/**
 * Indicates the KmlGeometry object type.
 */
public sealed class KmlGeometryObjectType private constructor(
    internal val coreKmlGeometryObjectType: CoreKMLGeometryObjectType
) {

    public object Unknown : KmlGeometryObjectType(CoreKMLGeometryObjectType.UNKNOWN)

    /**
     * Inside this class, the name KmlGeometry refers to this object, not to the geometry class of
     * the same package.
     */
    public object KmlGeometry : KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLGEOMETRY)

    public object KmlModel : KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLMODEL)

    public object KmlMultiGeometry :
        KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLMULTIGEOMETRY)

    public object KmlMultiTrack : KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLMULTITRACK)

    public object KmlTrack : KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLTRACK)

    /**
     * @suppress
     */
    internal object Factory {

        /**
         * KmlGeometry.objectType calls this with the native geometry's object type.
         */
        fun convertToPublic(coreKmlGeometryObjectType: CoreKMLGeometryObjectType): KmlGeometryObjectType {
            return when (coreKmlGeometryObjectType) {
                // Unknown is a regular case here, not an error.
                CoreKMLGeometryObjectType.UNKNOWN -> Unknown
                CoreKMLGeometryObjectType.KMLGEOMETRY -> KmlGeometry
                CoreKMLGeometryObjectType.KMLMULTIGEOMETRY -> KmlMultiGeometry
                CoreKMLGeometryObjectType.KMLMODEL -> KmlModel
                CoreKMLGeometryObjectType.KMLTRACK -> KmlTrack
                CoreKMLGeometryObjectType.KMLMULTITRACK -> KmlMultiTrack
                else -> ErrorReporter.reportError("Could not convert internal CoreKMLGeometryObjectType enum value to public type.")
            }
        }
    }
}
