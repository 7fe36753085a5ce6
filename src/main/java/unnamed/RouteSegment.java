package unnamed;

import java.util.ArrayList;

/**
 * One ride of a route's detail: its stops in order (MapUtils.toRouteCollection fills it from the
 * detail service's answer; RouteDetailLoader adds the boarding and alighting stops of a railway
 * ride). Its callers also name it RouteStopList.
 */
public final class RouteSegment extends ArrayList<RouteStop> {
}
