package unnamed

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts sizes given in dp to pixels for the screen density of a context.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
