package unnamed;

/** Ids of the map layers the app adds and looks up again. */
public final class LayerIds {
    /** The layer a search puts its results in. */
    public static final String SEARCH = "search";

    private LayerIds() {
    }
}
