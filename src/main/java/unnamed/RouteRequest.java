/*
 * Immutable holder that groups a session state, a route and its options into one request value.
 */
package unnamed;

public final class RouteRequest {

    public final StateHolder session;
    public final Route route;
    public final RouteOptions options;

    public RouteRequest(StateHolder session, Route route, RouteOptions options) {
        this.session = session;
        this.route = route;
        this.options = options;
    }
}
