package unnamed

import android.view.View
import android.view.animation.Animation
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.oldmap.OldMapDetailActivity

/**
 * Kind 2: the end of OldMapDetailActivity's slide-down; the description is hidden once the panel
 * has moved out.
 */
class DescriptionCloseListener(val kind: Int, private val activity: OldMapDetailActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        activity.findViewById<View>(R.id.oldmap_details_description).visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
