/*
 * Drag-and-fling handling for an AppBarLayout inside a CoordinatorLayout. On ACTION_DOWN,
 * onInterceptTouchEvent decides whether a drag may start, and on later moves past the touch slop
 * it claims the gesture. onTouchEvent then moves the header by finger deltas through scrollClamped
 * and, on release, flings it with an OverScroller. Both methods share activePointerId,
 * lastMotionY, isDragging and one VelocityTracker, which is obtained on a down that starts a drag
 * and recycled on up or cancel. The casts mean this behavior must be an AppBarLayout.BaseBehavior
 * and its child an AppBarLayout.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;

public abstract class HeaderBehavior extends ViewOffsetBehavior {
    /**
     * Pointer followed during a drag; -1 means none, and a move with no matching pointer is then
     * ignored.
     */
    public int activePointerId;
    /**
     * Fling step posted on the child; any older one is removed before a new fling is posted.
     */
    public FinishTask flingRunnable;
    public boolean isDragging;
    /**
     * Y of the last handled event in whole pixels; move deltas are measured from it.
     */
    public int lastMotionY;
    /**
     * Created by the first release fling and reused; a running fling is aborted by a down that
     * starts a drag.
     */
    public OverScroller scroller;
    /**
     * Read from ViewConfiguration whenever the field is found negative.
     */
    public int touchSlop;
    public VelocityTracker velocityTracker;

    public abstract int getTopOffset();

    public abstract int scrollClamped(CoordinatorLayout coordinatorLayout, View view, int offset, int minOffset, int maxOffset);

    /**
     * Passing the whole int range as bounds means only the offset itself decides the move.
     */
    public final void scrollUnbounded(CoordinatorLayout parent, View child, int offset) {
        scrollClamped(parent, child, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // A drag already under way is claimed once the tracked pointer has moved past the slop,
        // e.g. slop 8, last 300, now 290 gives 10 > 8, so lastMotionY becomes 290 and true is
        // returned.
        if (ev.getActionMasked() == 2 && isDragging) {
            if (activePointerId == -1) {
                return false;
            }
            int activePointerIndex = ev.findPointerIndex(activePointerId);
            if (activePointerIndex == -1) {
                return false;
            }
            int y = (int) ev.getY(activePointerIndex);
            if (Math.abs(y - lastMotionY) > touchSlop) {
                lastMotionY = y;
                return true;
            }
        }
        // ACTION_DOWN forgets the old pointer and starts a drag only when the touch lands inside
        // the child's bounds.
        if (ev.getActionMasked() == 0) {
            activePointerId = -1;
            int x = (int) ev.getX();
            int y2 = (int) ev.getY();
            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this;
            Reference reference = baseBehavior.n;
            // A referenced scrolling child must be shown and scrolled to its top before dragging starts.
            boolean canDrag;
            if (reference != null) {
                View scrollingView = (View) reference.get();
                canDrag = scrollingView != null && scrollingView.isShown() && !scrollingView.canScrollVertically(-1);
            } else {
                canDrag = true;
            }
            isDragging = canDrag && parent.isPointInChildBounds(child, x, y2);
            if (isDragging) {
                lastMotionY = y2;
                // The down pointer is at index 0, since a down begins a new gesture.
                this.activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // Touching during a fling stops it and intercepts at once; returning here skips
                // adding this down to the tracker.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }

        // Events reaching this point feed the tracker whose velocity the release fling reads.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        boolean z;

        switch (ev.getActionMasked()) {
            // ACTION_UP turns the tracked velocity into a fling.
            case 1:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                    // Units of 1000 give velocity in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                    AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this;
                    // A total scroll range of 200 lets the fling move between -200 and 0.
                    int minOffset = -((AppBarLayout) child).getTotalScrollRange();
                    if (this.flingRunnable != null) {
                        child.removeCallbacks(this.flingRunnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(child.getContext());
                    }
                    // Only y moves: the x start, x velocity and x bounds are all 0.
                    this.scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, minOffset, 0);
                    // If the scroller still has a step after this first computation, the remaining
                    // frames run through FinishTask posted on the child's animation timing.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new FinishTask(this, parent, child, (byte) 0);
                        child.postOnAnimation(this.flingRunnable);
                    } else {
                        baseBehavior.F(parent, (AppBarLayout) child);
                        if (((AppBarLayout) child).k) {
                            ((AppBarLayout) child).e(((AppBarLayout) child).f(AppBarLayout.BaseBehavior.C(parent)));
                        }
                    }
                    // True marks the release as handled even though isDragging is cleared below.
                    z = true;
                } else {
                    z = false;
                }
                this.isDragging = false;
                this.activePointerId = -1;
                // Recycling here leaves the tracker null, so the addMovement after the switch is
                // skipped.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 2:
                // ACTION_MOVE with the tracked pointer gone from the event returns false.
                int findPointerIndex = ev.findPointerIndex(this.activePointerId);
                if (findPointerIndex == -1) {
                    return false;
                }
                int y = (int) ev.getY(findPointerIndex);
                // dy is positive when the finger moves up, and subtracting it moves the header up:
                // offset -20, last 300, now 290 gives dy 10 and target -30, clamped between
                // minDragOffset and 0.
                int dy = this.lastMotionY - y;
                this.lastMotionY = y;
                AppBarLayout appBarLayout = (AppBarLayout) child;
                // Down nested scroll range 150 and top inset 24 give a lower bound of -126.
                int minDragOffset = -appBarLayout.getDownNestedScrollRange() + appBarLayout.getTopInset();
                scrollClamped(parent, child, getTopOffset() - dy, minDragOffset, 0);
                z = false;
                break;
            // ACTION_CANCEL resets the drag without any fling.
            case 3:
                z = false;
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            // ACTION_POINTER_UP: if index 0 lifted, follow index 1, else index 0, and restart
            // deltas from its y rounded half up for non-negative values.
            case 6:
                int actionIndex = ev.getActionIndex() == 0 ? 1 : 0;
                this.activePointerId = ev.getPointerId(actionIndex);
                this.lastMotionY = (int) (ev.getY(actionIndex) + 0.5f);
                z = false;
                break;
            default:
                z = false;
                break;
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }
        // While dragging, every event is reported consumed.
        return this.isDragging || z;
    }

    public HeaderBehavior() {}

    public HeaderBehavior(int i) {
        super(i);
    }
}
