package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date formats of the facility details: dateFormat a day (a trail's closure dates), dateTime
 * a day and minute (a UAV flight's start and end), updateTimeFormat the same (a boundary control
 * point's last update).
 */
object DateFormats {
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @JvmField
    val dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    @JvmField
    val updateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
}
