package unnamed;

/** The route list adapter's listener (kind 12): the route search request whose rows the list shows. */
public final class RouteItemListener {
    public final RouteSearchSession request;
    public final byte kind;

    public RouteItemListener(RouteSearchSession request, byte kind) {
        this.request = request;
        this.kind = kind;
    }
}
