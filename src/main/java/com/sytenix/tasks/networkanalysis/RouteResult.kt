package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRouteResult
import com.sytenix.internal.wrapping.WrappingFactory

/** A public class representing the results of solving a route. */
public class RouteResult(internal val coreRouteResult: CoreRouteResult) {
    /** The language for the generated directions. */
    public val directionsLanguage: String by coreRouteResult::directionsLanguage

    /** The messages of the Route result. */
    public val messages: List<String?>
        get() = coreRouteResult.messages.convertToPublic()

    /** The point barriers of the Route result. */
    public val pointBarriers: List<PointBarrier?>
        get() = coreRouteResult.pointBarriers.convertToPublic()

    /** The polygon barriers of the Route result. */
    public val polygonBarriers: List<PolygonBarrier?>
        get() = coreRouteResult.polygonBarriers.convertToPublic()

    /** The polyline barriers of the Route result. */
    public val polylineBarriers: List<PolylineBarrier?>
        get() = coreRouteResult.polylineBarriers.convertToPublic()

    /** The routes of the Route result. */
    public val routes: List<Route?>
        get() = coreRouteResult.routes.convertToPublic()

    /**
     * The list properties above convert the core lists on every read. Unlike
     * RouteParameters.accumulateAttributeNames, nothing is cached, so each read can return a new
     * list.
     */
    public object Factory :
        WrappingFactory<CoreRouteResult, RouteResult>(::RouteResult)
}

/**
 * Wraps this result's core object as a CoreElement for use in core collections.
 */
internal val RouteResult.coreElementForRouteResult: CoreElement
    get() = CoreElement.fromRouteResult(coreRouteResult)
