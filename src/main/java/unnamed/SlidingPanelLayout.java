/*
 * Stacks its children at full size and moves only the second one up or down. The panel state picks
 * that child's top offset, so changing state just stores the state and requests a layout, which
 * puts the panel in its new place without animation. Listeners hear each state change with the
 * panel view, the old state and the new one.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout of two children: the first fills it, the second (the panel) slides up over it from the
 * bottom. Collapsed the panel shows panelHeight pixels (its handle), anchored the anchorPoint
 * share of the rest, expanded all of it, hidden nothing. A tap on the drag view toggles between
 * collapsed and anchored.
 */
public class SlidingPanelLayout extends ViewGroup {
    public final List<PanelSlideListener> panelListeners = new ArrayList<>();

    private int panelHeight;
    private float anchorPoint = 1f;
    private PanelState panelState = PanelState.COLLAPSED;
    private View scrollableView;
    private int coveredFadeColor;

    public SlidingPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // DRAGGING can never be set from outside. Setting the current state again neither lays out
        // nor notifies.
        if (state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        requestLayout();
        // Listeners get the panel as the view, or this layout itself when it has no second child.
        View panel = getChildAt(1) != null ? getChildAt(1) : this;
        List<PanelSlideListener> listeners;
        // Listeners are copied under the list's lock and called outside it, so a listener may add
        // or remove listeners during its callback.
        synchronized (panelListeners) {
            listeners = new ArrayList<>(panelListeners);
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    /** Values outside (0, 1] are ignored. */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0f && anchorPoint <= 1f) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        if (height != panelHeight) {
            panelHeight = height;
            requestLayout();
        }
    }

    public void setScrollableView(View view) {
        scrollableView = view;
    }

    public void setDragView(View view) {
        // A tap on any state other than COLLAPSED, including EXPANDED or HIDDEN, goes to
        // COLLAPSED.
        view.setOnClickListener(v -> setPanelState(
                panelState == PanelState.COLLAPSED ? PanelState.ANCHORED : PanelState.COLLAPSED));
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    /** The panel's top for the current state. */
    private int panelTop(int height) {
        switch (panelState) {
            case EXPANDED:
                return 0;
            case ANCHORED:
                // The share is taken of the space above the handle. With height 1000, panelHeight
                // 100 and anchorPoint 0.5 the top is 900 - 450 = 450; the default anchorPoint of 1
                // gives 0, the same as EXPANDED.
                return height - panelHeight - (int) ((height - panelHeight) * anchorPoint);
            case HIDDEN:
                return height;
            default:
                return height - panelHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every visible child gets the layout's full size exactly, so the panel is as tall as the
        // layout and only its top decides how much of it shows.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the child at index 1 is offset. Every other child, including any after the
            // second, starts at the top, and the panel's bottom may lie below the layout's.
            int top = i == 1 ? panelTop(height) : 0;
            child.layout(0, top, width, top + child.getMeasuredHeight());
        }
    }
}
