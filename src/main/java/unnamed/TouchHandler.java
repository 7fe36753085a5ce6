package unnamed;

/**
 * The transport search panel's touch handler (SearchTransportPanel.touchHandler), whose delegate
 * PedestrianRouteBuilder.onSegmentFinished replaces once a route detail's walks have loaded.
 * Nothing in the tree creates one or tells what it forwards, so the panel's stays null and that
 * branch does not run; only the member the builder sets is here.
 */
public final class TouchHandler {
    public DelegateRelay delegate;
}
