package hk.gov.teldavia.mymaphk.ui.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * This is an extension of [ViewPager] class with the ability to disable and enable the SWIPE mechanism.
 *
 */
class NonSwipeViewPager : ViewPager {

    /**
     * this flag described the capability of the SWIPE mechanism
     *  @see onInterceptTouchEvent
     *  @see onTouchEvent
     **/
    var swipeEnabled = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * While swiping is disabled, both methods return false. Drags then go to child views and never
     * page the pager.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) super.onTouchEvent(event) else false
    }
}
