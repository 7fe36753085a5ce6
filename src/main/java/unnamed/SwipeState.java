package unnamed;

import com.daimajia.swipe.SwipeLayout;

import java.util.Set;

/**
 * Which rows of a swipe list are open (SwipeSearchResultAdapter): mode 1 keeps one open row (openPosition, -1 for
 * none), mode 2 several (openPositions). shownLayouts holds every row layout made, so all can be closed.
 */
public final class SwipeState {
    public int mode;
    public int openPosition;
    public Set openPositions;
    public Set shownLayouts;
    public Object adapter;

    public final boolean isOpen(int position) {
        return mode == 2 ? openPositions.contains(position) : openPosition == position;
    }

    /** Closes every shown row but the given one. */
    public final void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : (Set<SwipeLayout>) shownLayouts) {
            if (s != layout) {
                s.close(true, true);
            }
        }
    }
}
