package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * Below API 30 a view that consumes the window insets stops them reaching its siblings; installed
 * on a container, this hands the same insets to every child, so each applies them itself.
 */
class DispatchInsetsListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val applied = v.onApplyWindowInsets(insets)
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                v.getChildAt(i).dispatchApplyWindowInsets(WindowInsets(insets))
            }
        }
        return applied
    }
}
