/*
 * Keeps SwipeState in step with one row's swipes. In mode 2 it adds or removes this row's position
 * in the open set. In any other mode it tracks a single open position and closes the other shown
 * rows when this row opens. position is mutable so a recycled row can take its new index.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

/** Remembers a row opened or closed by a swipe; in mode 1 opening one row closes the others. */
public final class SwipeCloseListener implements SwipeLayout.SwipeListener {
    public final SwipeState state;
    public int position;

    public SwipeCloseListener(SwipeState state, int position) {
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClose(SwipeLayout layout) {
        if (state.mode == 2) {
            state.openPositions.remove(position);
        } else {
            // This resets to -1 even when the recorded position belongs to another row.
            state.openPosition = -1;
        }
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        if (state.mode == 1) {
            state.closeAllExcept(layout);
        }
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        if (state.mode == 2) {
            state.openPositions.add(position);
        } else {
            state.closeAllExcept(layout);
            state.openPosition = position;
        }
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }
}
