package unnamed;

/**
 * Kind 10: the delegate PedestrianRouteBuilder.onSegmentFinished gives the panel's TouchHandler, on
 * the route search's detail state. What it does is written nowhere in the tree (see TouchHandler);
 * it only holds what the builder passes.
 */
public final class DelegateRelay {
    public final RouteDetailState target;
    public final byte kind;

    public DelegateRelay(RouteDetailState target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
