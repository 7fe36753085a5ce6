package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreRouteShapeType
import unnamed.ErrorReporter

/** [RouteShapeType.None], [RouteShapeType.StraightLine], [RouteShapeType.TrueShapeWithMeasures] */
public sealed class RouteShapeType(internal val coreRouteShapeType: CoreRouteShapeType) {

    /**
     * No route geometry is created. This can be specified within
     * [RouteParameters.routeShapeType].
     */
    public object None : RouteShapeType(CoreRouteShapeType.NONE)

    /**
     * A straight line geometry that connects the route stops. This can be specified within
     * [RouteParameters.routeShapeType].
     */
    public object StraightLine : RouteShapeType(CoreRouteShapeType.STRAIGHTLINE)

    /**
     * A geometry shape that follows the true shape of the route and contains measures.
     * This can be specified within [RouteParameters.routeShapeType].
     */
    public object TrueShapeWithMeasures : RouteShapeType(CoreRouteShapeType.TRUESHAPEWITHMEASURES)

    /**
     * Converts a core value to one of the singleton objects, so results can be compared by
     * identity.
     */
    public object Factory {
        public fun convertToPublic(coreRouteShapeType: CoreRouteShapeType): RouteShapeType {
            return when (coreRouteShapeType) {
                CoreRouteShapeType.NONE -> None
                CoreRouteShapeType.STRAIGHTLINE -> StraightLine
                // Any other core value goes to ErrorReporter.report, whose return type must fit
                // RouteShapeType. A new core shape type needs a case above.
                CoreRouteShapeType.TRUESHAPEWITHMEASURES -> TrueShapeWithMeasures
                else -> ErrorReporter.report(
                    "Could not convert internal CoreRouteShapeType enum value to public type."
                )
            }
        }
    }
}
