package unnamed

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts sizes given in dp to pixels for the screen density of a context.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** Shows a result's name or address, which may carry HTML (highlighted words, line breaks). */
    @JvmStatic
    fun applyText(view: android.widget.TextView, text: String) {
        view.text = android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_COMPACT)
    }
}
