package unnamed;

/** How a tapped result is zoomed to (ItemClickDispatcher): the map scale it is shown at. */
public final class ZoomOptions {
    public double scale;
}
