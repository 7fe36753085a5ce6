package unnamed;

import com.daimajia.swipe.SwipeLayout;

/** Lays a recycled row out open or closed as the list remembers its position. */
public final class SwipeOpenListener implements SwipeLayout.OnLayout {
    public final SwipeState state;
    public int position;

    public SwipeOpenListener(SwipeState state, int position) {
        this.state = state;
        this.position = position;
    }

    @Override
    public void onLayout(SwipeLayout v) {
        if (state.isOpen(position)) {
            v.open(false, false);
        } else {
            v.close(false, false);
        }
    }
}
