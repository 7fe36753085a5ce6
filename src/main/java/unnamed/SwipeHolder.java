package unnamed;

/** The two listeners of a swipe row, kept on the row so a recycled row can be given its new position. */
public final class SwipeHolder {
    public SwipeCloseListener closeListener;
    public SwipeOpenListener openListener;
}
