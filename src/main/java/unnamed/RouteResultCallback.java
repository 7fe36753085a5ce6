package unnamed;

/**
 * A walk segment's link back to the PedestrianRouteBuilder that made it (kind 23,
 * PedestrianRouteBuilder.createSegment): the builder (listener) is told when the segment's walk has
 * been shown or its fetch failed (NetworkCall, PedestrianRouteContinuation).
 */
public final class RouteResultCallback {
    public final PedestrianRouteBuilder listener;
    public final NetworkCall call;
    public final byte kind;

    public RouteResultCallback(PedestrianRouteBuilder listener, NetworkCall call, byte kind) {
        this.listener = listener;
        this.call = call;
        this.kind = kind;
    }
}
