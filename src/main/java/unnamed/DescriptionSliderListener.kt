package unnamed

import android.view.MotionEvent
import android.view.View
import hk.gov.teldavia.mymaphk.theme.oldmap.OldMapDetailActivity

/**
 * Kind 0: the handle of OldMapDetailActivity's description panel; a tap on it (finger lifted)
 * opens or closes the description.
 */
class DescriptionSliderListener(private val activity: OldMapDetailActivity, private val view: View, val kind: Int) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            activity.btnDescHandlerOnClick(view)
        }
        return true
    }
}
