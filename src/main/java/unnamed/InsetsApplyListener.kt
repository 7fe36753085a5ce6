package unnamed

import android.util.Log
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a screen's content clear of the system bars below and beside it: the view's left, right
 * and bottom padding become the bars' insets (the toolbar above takes the top). As a (Float) -> Unit
 * it is the pedestrian navigation screen's heading callback, which logs each heading the
 * orientation sensor reports.
 */
class InsetsApplyListener : OnApplyWindowInsetsListener, (Float) -> Unit {

    override fun invoke(heading: Float) {
        Log.d("PedestrianNavigation", "heading " + heading)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, v.paddingTop, bars.right, bars.bottom)
        return insets
    }
}
