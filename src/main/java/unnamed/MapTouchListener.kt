package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Touches on a map inside a scrolling panel (FeedbackConfirmPanel): while a finger is down the
 * panel's parents don't take the gesture, so the map pans instead of the page scrolling.
 */
class MapTouchListener : View.OnTouchListener {
    var panel: View? = null

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val up = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        panel?.parent?.requestDisallowInterceptTouchEvent(!up)
        return false
    }
}
