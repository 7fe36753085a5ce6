package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * The outline (and so the elevation shadow) of the map's widget buttons: the shape of the view's
 * current background, or its bounds when the background gives none.
 */
class WidgetOutlineProvider(val view: View, val kind: Byte) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val background = view.background
        if (background != null) {
            background.setBounds(0, 0, view.width, view.height)
            background.getOutline(outline)
        }
        if (outline.isEmpty) {
            outline.setRect(0, 0, view.width, view.height)
        }
        outline.alpha = 1f
    }
}
