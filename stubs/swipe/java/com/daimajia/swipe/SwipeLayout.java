package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the swipe layout library's SwipeLayout (com.daimajia.swipe, not served): a row whose surface view
 * slides aside to show the view under it. Only what the search result list calls: its swipe and layout listeners
 * and close. This host has no finger: a row is never swiped open, close only tells the swipe listeners.
 */
public class SwipeLayout extends FrameLayout {
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    /** Opens the row; with notify the swipe listeners hear onStartOpen and onOpen. */
    public void open(boolean smooth, boolean notify) {
        if (notify) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onStartOpen(this);
                l.onOpen(this);
            }
        }
    }

    /** Closes the row; with notify the swipe listeners hear onStartClose and onClose. */
    public void close(boolean smooth, boolean notify) {
        if (notify) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onStartClose(this);
                l.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (OnLayout l : new ArrayList<>(onLayoutListeners)) {
            l.onLayout(this);
        }
    }
}
