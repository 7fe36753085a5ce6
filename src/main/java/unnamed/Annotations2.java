package unnamed;

/** The transport search panel's route-detail state, kept on a route search request (onError). */
public final class Annotations2 {
    public final SearchTransportPanel panel;

    public Annotations2(SearchTransportPanel panel) {
        this.panel = panel;
    }
}
