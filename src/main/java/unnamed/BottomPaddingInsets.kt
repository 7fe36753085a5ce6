package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a sheet's content above the navigation bar: the view's bottom padding becomes its own
 * layout padding (read once, before the listener is set) plus the system bars' bottom inset.
 */
class BottomPaddingInsets(private val paddingBottom: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, paddingBottom + bars.bottom)
        return insets
    }
}
