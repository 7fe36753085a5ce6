/*
 * Lets callers switch off paging by swipe while keeping the pager in place.
 */
package hk.gov.teldavia.mymaphk.theme.hiking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A {@link ViewPager} whose swiping can be turned off.
 */
public class HikingViewPager extends ViewPager {
    /**
     * Starts true; when false, both touch handlers return false without calling the pager's own
     * code.
     */
    public boolean swipeEnabled = true;

    public HikingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // The && skips the call to super when swiping is disabled, so the pager never intercepts
        // touches from its children.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }
}
