package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Ends a fade-out (kind 6: FeedbackMapActivity.crossFadeViews): the faded view is hidden. */
class ErrorHandler(val view: View, val kind: Byte) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
