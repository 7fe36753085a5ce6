package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared helpers. R8 merged many unrelated static helpers into this object; those waiting on
 * missing types stand in CommonUtils.2.kt.
 */
object CommonUtils {

    /** A wall-clock time in milliseconds as the P5Me notifications show it, e.g. "14:05". */
    @JvmStatic
    fun formatTime(time: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))
}
