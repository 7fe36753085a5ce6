package unnamed;

/**
 * A route's detail (MapUtils.toRouteCollection): the stops of each ride, one RouteSegment per
 * ride in the journey's order (legs), and segments, which the conversion leaves empty.
 */
public final class RouteCollection {
    public RouteSegment[] legs;
    public RouteSegment[] segments;
}
