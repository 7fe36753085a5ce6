/*
 * Public mirror of the core builder-type enum: each case object wraps one core constant, and the
 * internal Factory maps a core value back to its singleton. GeometryBuilder.objectType reads
 * through this Factory, so its result is null only when the core value has no branch here.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilderType
import unnamed.ErrorReporter

public sealed class GeometryBuilderType(
    internal val coreGeometryBuilderType: CoreGeometryBuilderType
) {

    public object PointBuilder : GeometryBuilderType(CoreGeometryBuilderType.POINTBUILDER)

    public object EnvelopeBuilder : GeometryBuilderType(CoreGeometryBuilderType.ENVELOPEBUILDER)

    public object PolylineBuilder : GeometryBuilderType(CoreGeometryBuilderType.POLYLINEBUILDER)

    public object PolygonBuilder : GeometryBuilderType(CoreGeometryBuilderType.POLYGONBUILDER)

    public object MultipointBuilder : GeometryBuilderType(CoreGeometryBuilderType.MULTIPOINTBUILDER)

    public object Unknown : GeometryBuilderType(CoreGeometryBuilderType.UNKNOWN)

    internal object Factory {
        /**
         * Returns the shared singleton objects, so callers can compare results with == or test
         * them with is.
         */
        public fun convertToPublic(coreGeometryBuilderType: CoreGeometryBuilderType): GeometryBuilderType? {
            return when (coreGeometryBuilderType) {
                CoreGeometryBuilderType.POINTBUILDER -> PointBuilder
                CoreGeometryBuilderType.ENVELOPEBUILDER -> EnvelopeBuilder
                CoreGeometryBuilderType.POLYLINEBUILDER -> PolylineBuilder
                CoreGeometryBuilderType.POLYGONBUILDER -> PolygonBuilder
                CoreGeometryBuilderType.MULTIPOINTBUILDER -> MultipointBuilder
                CoreGeometryBuilderType.UNKNOWN -> Unknown
                else -> {
                    // Any core constant without a branch is reported through ErrorReporter and
                    // yields null instead of throwing.
                    ErrorReporter.report("Could not convert internal CoreGeometryBuilderType enum value to public type.")
                    null
                }
            }
        }
    }
}
