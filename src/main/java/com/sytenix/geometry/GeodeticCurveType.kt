/*
 * Pairs each public curve-type singleton with one core enum constant, which it keeps in
 * coreGeodeticCurveType for passing down, and Factory maps core values back to those singletons.
 * Because every mapping returns the same object instance, results can be compared by identity or
 * matched with an exhaustive when over the sealed subtypes.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodeticCurveType
import unnamed.ErrorReporter

/**
 * The GeodeticCurveType defines the criteria for a geodetic curve.
 */
public sealed class GeodeticCurveType(internal val coreGeodeticCurveType: CoreGeodeticCurveType) {

    /**
     * The Geodesic curve.
     */
    public object Geodesic : GeodeticCurveType(CoreGeodeticCurveType.GEODESIC)

    /**
     * The Loxodrome curve.
     */
    public object Loxodrome : GeodeticCurveType(CoreGeodeticCurveType.LOXODROME)

    /**
     * The GreatElliptic curve.
     */
    public object GreatElliptic : GeodeticCurveType(CoreGeodeticCurveType.GREATELLIPTIC)

    /**
     * The NormalSection curve.
     */
    public object NormalSection : GeodeticCurveType(CoreGeodeticCurveType.NORMALSECTION)

    /**
     * The ShapePreserving curve.
     */
    public object ShapePreserving : GeodeticCurveType(CoreGeodeticCurveType.SHAPEPRESERVING)


    internal object Factory {
        /**
         * Reverses the constructor pairing: each of the five known core constants yields its
         * matching object, while any other value is reported through ErrorReporter and yields
         * null, so callers must handle a null result.
         */
        fun convertToPublic(coreGeodeticCurveType: CoreGeodeticCurveType): GeodeticCurveType? {
            return when (coreGeodeticCurveType) {
                CoreGeodeticCurveType.GEODESIC -> Geodesic
                CoreGeodeticCurveType.LOXODROME -> Loxodrome
                CoreGeodeticCurveType.GREATELLIPTIC -> GreatElliptic
                CoreGeodeticCurveType.NORMALSECTION -> NormalSection
                CoreGeodeticCurveType.SHAPEPRESERVING -> ShapePreserving
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreGeodeticCurveType enum value to public type.")
                    null
                }
            }
        }
    }
}
