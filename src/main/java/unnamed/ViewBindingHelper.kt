package unnamed

import android.view.View
import android.view.ViewGroup

/** The view-binding lookup: the first view with the id among root's descendants, or null. */
object ViewBindingHelper {

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }
}
