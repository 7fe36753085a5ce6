package unnamed

import android.view.View
import android.view.WindowInsets

/**
 * Below API 30 a view that consumes the window insets stops them reaching its siblings. Installed
 * on the root (under the tag tag_compat_insets_dispatch), this dispatches the insets down the tree
 * itself with WindowInsetsApplier.dispatchInsets, so each view gets what its parent left over, and
 * reports them consumed to the framework.
 */
class DispatchInsetsListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        WindowInsetsApplier.dispatchInsets(v, insets)
        return WindowInsetsApplier.EMPTY_INSETS
    }
}
